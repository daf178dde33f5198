/*
 * Exposes the start-over dialog's cancel and OK text views as final non-null fields, set once by a
 * subclass constructor from the inflated dialog.
 */
package com.priletec.priletec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of R.layout.dialog_start_over, the start-over dialog.
 */
public abstract class DialogStartOverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textViewDialogStartOverCancel;

  @NonNull
  public final AppCompatTextView textViewDialogStartOverOk;

  protected DialogStartOverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textViewDialogStartOverCancel,
      AppCompatTextView textViewDialogStartOverOk) {
    // The root and observed-field count go to ViewDataBinding first; the cancel and OK views are
    // stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewDialogStartOverCancel = textViewDialogStartOverCancel;
    this.textViewDialogStartOverOk = textViewDialogStartOverOk;
  }
}
