/*
 * Exposes the first intro page's skip text view as a final non-null field, set once by a subclass
 * constructor from the inflated page.
 */
package com.priletec.priletec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of R.layout.fragment_intro_1, the first intro page.
 */
public abstract class FragmentIntro1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textViewIntro1Skip;

  protected FragmentIntro1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textViewIntro1Skip) {
    // The base class takes the root and the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewIntro1Skip = textViewIntro1Skip;
  }
}
