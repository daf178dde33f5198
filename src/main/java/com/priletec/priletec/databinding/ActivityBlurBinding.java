/*
 * Holds typed references to the views of the activity_blur layout, plus static factories that
 * either inflate that layout or bind a view hierarchy that is already inflated. Every factory ends
 * in a ViewDataBinding helper that receives R.layout.activity_blur and a binding component. The
 * overloads without a component call DataBindingUtil.getDefaultComponent() and delegate to the
 * overload that takes one. The class is abstract, so a subclass looks up the views and hands them
 * to the protected constructor, which stores each one. Callers then reach views through these
 * public fields instead of looking them up by id.
 */
package com.priletec.priletec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.otaliastudios.zoom.ZoomLayout;
import com.priletec.priletec.R;
import com.priletec.priletec.utils.ScratchImageView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The fields are public and final, so only the constructor sets them; callers can read them but
 * never replace them.
 */
public abstract class ActivityBlurBinding extends ViewDataBinding {
  @NonNull
  public final AdView adViewBlur;

  @NonNull
  public final ConstraintLayout constraintLayoutBlur;

  @NonNull
  public final ConstraintLayout constraintLayoutBlurIntensity;

  @NonNull
  public final ConstraintLayout constraintLayoutBlurItem;

  @NonNull
  public final ConstraintLayout constraintLayoutBlurSize;

  @NonNull
  public final ConstraintLayout constraintLayoutBlurStyles;

  @NonNull
  public final ConstraintLayout constraintLayoutEraseItems;

  @NonNull
  public final ConstraintLayout constraintLayoutFilterItems;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final GPUImageView gpuImageView;

  @NonNull
  public final AppCompatImageView imageViewBlurBlur;

  @NonNull
  public final AppCompatImageView imageViewBlurEdit;

  @NonNull
  public final AppCompatImageView imageViewBlurErase;

  @NonNull
  public final AppCompatImageView imageViewBlurFilter;

  /**
   * Typed as the project's ScratchImageView rather than a plain image view, so callers can use
   * that class's own methods without a cast.
   */
  @NonNull
  public final ScratchImageView imageViewBlurImage;

  @NonNull
  public final AppCompatImageView imageViewBlurMenu;

  @NonNull
  public final AppCompatImageView imageViewBlurPresent;

  @NonNull
  public final AppCompatImageView imageViewBlurShare;

  @NonNull
  public final AppCompatImageView imageViewBlurStyle1;

  @NonNull
  public final AppCompatImageView imageViewBlurStyle2;

  @NonNull
  public final AppCompatImageView imageViewBlurStyle3;

  @NonNull
  public final AppCompatImageView imageViewBlurStyle4;

  @NonNull
  public final AppCompatImageView imageViewBlurStyle5;

  @NonNull
  public final AppCompatImageView imageViewBlurStyleBackground1;

  @NonNull
  public final AppCompatImageView imageViewBlurStyleBackground2;

  @NonNull
  public final AppCompatImageView imageViewBlurStyleBackground3;

  @NonNull
  public final AppCompatImageView imageViewBlurStyleBackground4;

  @NonNull
  public final AppCompatImageView imageViewBlurStyleBackground5;

  @NonNull
  public final LinearLayout linearLayoutBottomBlur;

  @NonNull
  public final NavigationView navigationViewDrawerBlur;

  @NonNull
  public final RecyclerView recyclerViewBlurFilterChild;

  @NonNull
  public final RecyclerView recyclerViewBlurFilterName;

  /**
   * Each of the three seek bars has a minimum and a maximum text view among the fields below, with
   * matching names, for example seekBarBlurIntensity with textViewBlurIntensityMinValue and
   * textViewBlurIntensityMaxValue.
   */
  @NonNull
  public final AppCompatSeekBar seekBarBlurIntensity;

  @NonNull
  public final AppCompatSeekBar seekBarBlurSize;

  @NonNull
  public final AppCompatSeekBar seekBarEraseSize;

  @NonNull
  public final AppCompatTextView textViewBlurIntensity;

  @NonNull
  public final AppCompatTextView textViewBlurIntensityMaxValue;

  @NonNull
  public final AppCompatTextView textViewBlurIntensityMinValue;

  @NonNull
  public final AppCompatTextView textViewBlurSize;

  @NonNull
  public final AppCompatTextView textViewBlurSizeMaxValue;

  @NonNull
  public final AppCompatTextView textViewBlurSizeMinValue;

  @NonNull
  public final AppCompatTextView textViewBlurStyle;

  @NonNull
  public final AppCompatTextView textViewEraseMaxValue;

  @NonNull
  public final AppCompatTextView textViewEraseMinValue;

  @NonNull
  public final AppCompatTextView textViewEraseSize;

  @NonNull
  public final Toolbar toolbarBlur;

  @NonNull
  public final ZoomLayout zoomLayoutBlur;

  /**
   * Parameters follow the same alphabetical order as the fields. A subclass passes views by
   * position, so swapping two arguments of one type, such as two ConstraintLayouts, still compiles
   * but stores the wrong view in each field.
   */
  protected ActivityBlurBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adViewBlur, ConstraintLayout constraintLayoutBlur,
      ConstraintLayout constraintLayoutBlurIntensity, ConstraintLayout constraintLayoutBlurItem,
      ConstraintLayout constraintLayoutBlurSize, ConstraintLayout constraintLayoutBlurStyles,
      ConstraintLayout constraintLayoutEraseItems, ConstraintLayout constraintLayoutFilterItems,
      DrawerLayout drawerLayout, GPUImageView gpuImageView, AppCompatImageView imageViewBlurBlur,
      AppCompatImageView imageViewBlurEdit, AppCompatImageView imageViewBlurErase,
      AppCompatImageView imageViewBlurFilter, ScratchImageView imageViewBlurImage,
      AppCompatImageView imageViewBlurMenu, AppCompatImageView imageViewBlurPresent,
      AppCompatImageView imageViewBlurShare, AppCompatImageView imageViewBlurStyle1,
      AppCompatImageView imageViewBlurStyle2, AppCompatImageView imageViewBlurStyle3,
      AppCompatImageView imageViewBlurStyle4, AppCompatImageView imageViewBlurStyle5,
      AppCompatImageView imageViewBlurStyleBackground1,
      AppCompatImageView imageViewBlurStyleBackground2,
      AppCompatImageView imageViewBlurStyleBackground3,
      AppCompatImageView imageViewBlurStyleBackground4,
      AppCompatImageView imageViewBlurStyleBackground5, LinearLayout linearLayoutBottomBlur,
      NavigationView navigationViewDrawerBlur, RecyclerView recyclerViewBlurFilterChild,
      RecyclerView recyclerViewBlurFilterName, AppCompatSeekBar seekBarBlurIntensity,
      AppCompatSeekBar seekBarBlurSize, AppCompatSeekBar seekBarEraseSize,
      AppCompatTextView textViewBlurIntensity, AppCompatTextView textViewBlurIntensityMaxValue,
      AppCompatTextView textViewBlurIntensityMinValue, AppCompatTextView textViewBlurSize,
      AppCompatTextView textViewBlurSizeMaxValue, AppCompatTextView textViewBlurSizeMinValue,
      AppCompatTextView textViewBlurStyle, AppCompatTextView textViewEraseMaxValue,
      AppCompatTextView textViewEraseMinValue, AppCompatTextView textViewEraseSize,
      Toolbar toolbarBlur, ZoomLayout zoomLayoutBlur) {
    // The binding component, root view and local field count go to ViewDataBinding before any
    // field is set; the shown subclass passes 0 for the count.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field keeps the same view object that was passed in, so changes made through a field
    // act on the view shown on screen.
    this.adViewBlur = adViewBlur;
    this.constraintLayoutBlur = constraintLayoutBlur;
    this.constraintLayoutBlurIntensity = constraintLayoutBlurIntensity;
    this.constraintLayoutBlurItem = constraintLayoutBlurItem;
    this.constraintLayoutBlurSize = constraintLayoutBlurSize;
    this.constraintLayoutBlurStyles = constraintLayoutBlurStyles;
    this.constraintLayoutEraseItems = constraintLayoutEraseItems;
    this.constraintLayoutFilterItems = constraintLayoutFilterItems;
    this.drawerLayout = drawerLayout;
    this.gpuImageView = gpuImageView;
    this.imageViewBlurBlur = imageViewBlurBlur;
    this.imageViewBlurEdit = imageViewBlurEdit;
    this.imageViewBlurErase = imageViewBlurErase;
    this.imageViewBlurFilter = imageViewBlurFilter;
    this.imageViewBlurImage = imageViewBlurImage;
    this.imageViewBlurMenu = imageViewBlurMenu;
    this.imageViewBlurPresent = imageViewBlurPresent;
    this.imageViewBlurShare = imageViewBlurShare;
    this.imageViewBlurStyle1 = imageViewBlurStyle1;
    this.imageViewBlurStyle2 = imageViewBlurStyle2;
    this.imageViewBlurStyle3 = imageViewBlurStyle3;
    this.imageViewBlurStyle4 = imageViewBlurStyle4;
    this.imageViewBlurStyle5 = imageViewBlurStyle5;
    this.imageViewBlurStyleBackground1 = imageViewBlurStyleBackground1;
    this.imageViewBlurStyleBackground2 = imageViewBlurStyleBackground2;
    this.imageViewBlurStyleBackground3 = imageViewBlurStyleBackground3;
    this.imageViewBlurStyleBackground4 = imageViewBlurStyleBackground4;
    this.imageViewBlurStyleBackground5 = imageViewBlurStyleBackground5;
    this.linearLayoutBottomBlur = linearLayoutBottomBlur;
    this.navigationViewDrawerBlur = navigationViewDrawerBlur;
    this.recyclerViewBlurFilterChild = recyclerViewBlurFilterChild;
    this.recyclerViewBlurFilterName = recyclerViewBlurFilterName;
    this.seekBarBlurIntensity = seekBarBlurIntensity;
    this.seekBarBlurSize = seekBarBlurSize;
    this.seekBarEraseSize = seekBarEraseSize;
    this.textViewBlurIntensity = textViewBlurIntensity;
    this.textViewBlurIntensityMaxValue = textViewBlurIntensityMaxValue;
    this.textViewBlurIntensityMinValue = textViewBlurIntensityMinValue;
    this.textViewBlurSize = textViewBlurSize;
    this.textViewBlurSizeMaxValue = textViewBlurSizeMaxValue;
    this.textViewBlurSizeMinValue = textViewBlurSizeMinValue;
    this.textViewBlurStyle = textViewBlurStyle;
    this.textViewEraseMaxValue = textViewEraseMaxValue;
    this.textViewEraseMinValue = textViewEraseMinValue;
    this.textViewEraseSize = textViewEraseSize;
    this.toolbarBlur = toolbarBlur;
    this.zoomLayoutBlur = zoomLayoutBlur;
  }

  /**
   * Gives the same result as the deprecated four-argument form called with the default component,
   * so callers need not supply one.
   */
  @NonNull
  public static ActivityBlurBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlurBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_blur against root. When attachToRoot is true the new view is
    // added to root; when it is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityBlurBinding>inflateInternal(inflater, R.layout.activity_blur, root, attachToRoot, component);
  }

  /**
   * Meant for inflating with no parent, for example as an activity's content view; it delegates
   * with the default component.
   */
  @NonNull
  public static ActivityBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlurBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the inflated root gets no layout parameters from a parent
    // and is not attached; the caller must add it or set it as content.
    return ViewDataBinding.<ActivityBlurBinding>inflateInternal(inflater, R.layout.activity_blur, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_blur instead of inflating a new one, using the
   * default component.
   */
  public static ActivityBlurBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlurBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the ViewDataBinding helper which binding to build for the view, and the
    // result is cast to this type.
    return (ActivityBlurBinding)bind(component, view, R.layout.activity_blur);
  }
}
