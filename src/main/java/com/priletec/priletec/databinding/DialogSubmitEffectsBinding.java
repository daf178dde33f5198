/*
 * Exposes the submit-effects dialog's confetti view, back image and submit button as final
 * non-null fields, each set once by a subclass constructor from the inflated dialog view.
 */
package com.priletec.priletec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Typed handle to the views of R.layout.dialog_submit_effects, the submit-effects dialog.
 */
public abstract class DialogSubmitEffectsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonDialogSubmitEffetsSubmitEffects;

  @NonNull
  public final AppCompatImageView imageViewDialogSubmitEffectBack;

  @NonNull
  public final KonfettiView konfettiView;

  protected DialogSubmitEffectsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonDialogSubmitEffetsSubmitEffects,
      AppCompatImageView imageViewDialogSubmitEffectBack,
      KonfettiView konfettiView) {
    // ViewDataBinding receives the root and observed-field count before the three views are stored
    // in the order the constructor takes them: button, back image, confetti.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDialogSubmitEffetsSubmitEffects = buttonDialogSubmitEffetsSubmitEffects;
    this.imageViewDialogSubmitEffectBack = imageViewDialogSubmitEffectBack;
    this.konfettiView = konfettiView;
  }
}
