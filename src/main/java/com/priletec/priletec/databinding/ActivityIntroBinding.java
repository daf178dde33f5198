/*
 * Exposes the intro layout's pager and tab strip as final non-null fields, filled once by a
 * subclass constructor from the inflated view tree.
 */
package com.priletec.priletec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Typed handle to the views of R.layout.activity_intro, the intro screen: pages and their tabs.
 */
public abstract class ActivityIntroBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayoutIntro;

  @NonNull
  public final ViewPager viewPagerIntro;

  protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayoutIntro,
      ViewPager viewPagerIntro) {
    // _localFieldCount is the number of observed fields the base class tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayoutIntro = tabLayoutIntro;
    this.viewPagerIntro = viewPagerIntro;
  }
}
