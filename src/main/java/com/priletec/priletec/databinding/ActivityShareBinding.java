/*
 * Exposes the share layout's image view and share button as final non-null fields, assigned once
 * by a subclass constructor after it finds them in the inflated view.
 */
package com.priletec.priletec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of R.layout.activity_share, the share screen.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonShare;

  @NonNull
  public final AppCompatImageView imageViewShareImage;

  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonShare,
      AppCompatImageView imageViewShareImage) {
    // The base class receives the root and the number of observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShare = buttonShare;
    this.imageViewShareImage = imageViewShareImage;
  }
}
