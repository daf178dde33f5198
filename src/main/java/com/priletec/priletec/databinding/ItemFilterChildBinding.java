/*
 * Holds the three views of one filter-child list item, so callers reach them as typed fields
 * instead of by lookup. The static inflate methods inflate the layout through the data-binding
 * runtime. The runtime builds the concrete subclass, which passes the views to the protected
 * constructor. The fields are final and set once there.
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
 * Typed handle to the views of R.layout.item_filter_child, one effect of a category.
 */
public abstract class ItemFilterChildBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewItemFilterChildImage;

  @NonNull
  public final AppCompatImageView imageViewItemFilterChildImageBorder;

  @NonNull
  public final AppCompatTextView textViewItemFilterChildName;

  /**
   * The view arguments arrive in this order from the subclass, which casts them out of its slot
   * array; _localFieldCount is the number of observed fields, and the subclass passes zero.
   */
  protected ItemFilterChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewItemFilterChildImage,
      AppCompatImageView imageViewItemFilterChildImageBorder,
      AppCompatTextView textViewItemFilterChildName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewItemFilterChildImage = imageViewItemFilterChildImage;
    this.imageViewItemFilterChildImageBorder = imageViewItemFilterChildImageBorder;
    this.textViewItemFilterChildName = textViewItemFilterChildName;
  }

  @NonNull
  public static ItemFilterChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is also added to root; either way root, when given,
   * supplies the layout params.
   */
  @NonNull
  @Deprecated
  public static ItemFilterChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterChildBinding>inflateInternal(inflater, R.layout.item_filter_child, root, attachToRoot, component);
  }
}
