/*
 * Exposes the splash layout's single image view as a final non-null field, set once by a subclass
 * constructor.
 */
package com.priletec.priletec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of R.layout.activity_splash, the splash screen.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewSplash;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewSplash) {
    // The root and observed-field count go to ViewDataBinding before the view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewSplash = imageViewSplash;
  }
}
