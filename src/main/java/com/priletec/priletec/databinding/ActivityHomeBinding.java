/*
 * Holds typed references to the views of the activity_home layout, plus static factories that
 * inflate that layout or bind an existing view. Each factory ends in a ViewDataBinding helper that
 * receives R.layout.activity_home and a binding component. The overloads without a component take
 * DataBindingUtil.getDefaultComponent() and delegate. A subclass must find the views and pass them
 * to the protected constructor, which stores each one once.
 */
package com.priletec.priletec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priletec.priletec.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editTextHomePixabaySearch;

  @NonNull
  public final AppCompatImageView imageViewHomeGallery;

  @NonNull
  public final AppCompatImageView imageViewHomeGalleryCamera;

  @NonNull
  public final AppCompatImageView imageViewHomeGalleryFacebook;

  @NonNull
  public final AppCompatImageView imageViewHomeGalleryGallery;

  @NonNull
  public final AppCompatImageView imageViewHomePixabay;

  @NonNull
  public final AppCompatImageView imageViewHomeUnplash;

  @NonNull
  public final LinearLayout linearLayoutBottomHome;

  /**
   * Three RecyclerView fields share one type, so only the constructor's argument order decides
   * which list ends up in which field.
   */
  @NonNull
  public final RecyclerView recyclerViewHomeGallery;

  @NonNull
  public final RecyclerView recyclerViewHomePixabay;

  @NonNull
  public final RecyclerView recyclerViewHomeUnSplash;

  @NonNull
  public final AppCompatTextView textViewHomePixabayTitle;

  @NonNull
  public final AppCompatTextView textViewNoSearchResults;

  @NonNull
  public final Toolbar toolbarHomeGallery;

  @NonNull
  public final Toolbar toolbarHomePixabay;

  /**
   * Parameters match the field order, which is alphabetical by name. Swapping two arguments of one
   * type, such as the two Toolbar arguments, still compiles but stores the wrong view in each
   * field.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editTextHomePixabaySearch, AppCompatImageView imageViewHomeGallery,
      AppCompatImageView imageViewHomeGalleryCamera, AppCompatImageView imageViewHomeGalleryFacebook,
      AppCompatImageView imageViewHomeGalleryGallery, AppCompatImageView imageViewHomePixabay,
      AppCompatImageView imageViewHomeUnplash, LinearLayout linearLayoutBottomHome,
      RecyclerView recyclerViewHomeGallery, RecyclerView recyclerViewHomePixabay,
      RecyclerView recyclerViewHomeUnSplash, AppCompatTextView textViewHomePixabayTitle,
      AppCompatTextView textViewNoSearchResults, Toolbar toolbarHomeGallery,
      Toolbar toolbarHomePixabay) {
    // The component, root view and local field count set up the ViewDataBinding state before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextHomePixabaySearch = editTextHomePixabaySearch;
    this.imageViewHomeGallery = imageViewHomeGallery;
    this.imageViewHomeGalleryCamera = imageViewHomeGalleryCamera;
    this.imageViewHomeGalleryFacebook = imageViewHomeGalleryFacebook;
    this.imageViewHomeGalleryGallery = imageViewHomeGalleryGallery;
    this.imageViewHomePixabay = imageViewHomePixabay;
    this.imageViewHomeUnplash = imageViewHomeUnplash;
    this.linearLayoutBottomHome = linearLayoutBottomHome;
    this.recyclerViewHomeGallery = recyclerViewHomeGallery;
    this.recyclerViewHomePixabay = recyclerViewHomePixabay;
    this.recyclerViewHomeUnSplash = recyclerViewHomeUnSplash;
    this.textViewHomePixabayTitle = textViewHomePixabayTitle;
    this.textViewNoSearchResults = textViewNoSearchResults;
    this.toolbarHomeGallery = toolbarHomeGallery;
    this.toolbarHomePixabay = toolbarHomePixabay;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and the new view is not added to it.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for R.layout.activity_home through the ViewDataBinding helper, using the
    // given component.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  /**
   * Meant for inflating with no parent; it delegates with the default component.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned root is neither attached nor given layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_home, using the default component, instead of
   * inflating a new one.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the helper builds the activity_home binding for this view, and casts
    // the result to this type.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
