/*
 * Carries only the busy dialog's root; its constructor forwards the component, root and
 * observed-field count to ViewDataBinding and adds no fields.
 */
package com.priletec.priletec.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of R.layout.dialog_progress_bar, the busy dialog; it names no view.
 */
public abstract class DialogProgressBarBinding extends ViewDataBinding {
  protected DialogProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
