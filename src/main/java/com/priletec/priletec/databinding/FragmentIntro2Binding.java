/*
 * Exposes the second intro page's skip text view as a final non-null field, which a subclass
 * constructor sets once from the inflated page.
 */
package com.priletec.priletec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of R.layout.fragment_intro_2, the second intro page.
 */
public abstract class FragmentIntro2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textViewIntro2Skip;

  protected FragmentIntro2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textViewIntro2Skip) {
    // Root and observed-field count go to ViewDataBinding before the view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewIntro2Skip = textViewIntro2Skip;
  }
}
