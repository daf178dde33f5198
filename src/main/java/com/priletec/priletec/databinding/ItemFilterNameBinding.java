/*
 * Exposes the underline image and the name text of one filter-name item as final typed fields.
 * Both inflate overloads end in the runtime's inflateInternal for R.layout.item_filter_name. The
 * shorter overload supplies the app-wide default binding component.
 */
package com.priletec.priletec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priletec.priletec.R;

/**
 * Typed handle to the views of R.layout.item_filter_name, one effect category name.
 */
public abstract class ItemFilterNameBinding extends ViewDataBinding {
  /**
   * Set from slot 2 of the subclass's view map; the name text comes from slot 1.
   */
  @NonNull
  public final AppCompatImageView imageViewItemFilterNameUnderline;

  @NonNull
  public final AppCompatTextView textViewItemFilterName;

  protected ItemFilterNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewItemFilterNameUnderline,
      AppCompatTextView textViewItemFilterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewItemFilterNameUnderline = imageViewItemFilterNameUnderline;
    this.textViewItemFilterName = textViewItemFilterName;
  }

  @NonNull
  public static ItemFilterNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterNameBinding>inflateInternal(inflater, R.layout.item_filter_name, root, attachToRoot, component);
  }
}
