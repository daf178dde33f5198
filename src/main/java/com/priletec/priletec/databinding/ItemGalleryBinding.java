/*
 * Wraps the single photo view of a gallery grid cell as a typed, final field. The shorter inflate
 * passes the default binding component to the deprecated overload. That overload inflates
 * R.layout.item_gallery and returns the binding the runtime builds around it.
 */
package com.priletec.priletec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priletec.priletec.R;

/**
 * Typed handle to the views of R.layout.item_gallery, one photo cell of the home grids.
 */
public abstract class ItemGalleryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewItemAlbumPhoto;

  /**
   * The photo view is the item's root, so this field and the binding's root are the same view.
   */
  protected ItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewItemAlbumPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewItemAlbumPhoto = imageViewItemAlbumPhoto;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, R.layout.item_gallery, root, attachToRoot, component);
  }
}
