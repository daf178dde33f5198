/*
 * Exposes the download dialog's cancel button and percentage label as final non-null fields, which
 * a subclass constructor fills from the inflated dialog view.
 */
package com.priletec.priletec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of R.layout.dialog_download_progress, the effect download dialog.
 */
public abstract class DialogDownloadProgressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonCancelDialogDownload;

  @NonNull
  public final AppCompatTextView textViewPercentageDialogDownload;

  protected DialogDownloadProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonCancelDialogDownload,
      AppCompatTextView textViewPercentageDialogDownload) {
    // ViewDataBinding takes the root and observed-field count first; the two views are then stored
    // and never reassigned, as the fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancelDialogDownload = buttonCancelDialogDownload;
    this.textViewPercentageDialogDownload = textViewPercentageDialogDownload;
  }
}
