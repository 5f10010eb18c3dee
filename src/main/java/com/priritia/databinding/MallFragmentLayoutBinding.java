package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout mall_fragment_layout: one field per view with an id, as the code uses them.
 */
public abstract class MallFragmentLayoutBinding extends ViewDataBinding {
  /**
   * rankingTabsContainer is the tab indicator view and viewpager2 the pager; both come from ids in
   * mall_fragment_layout.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator rankingTabsContainer;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpager2;

  /**
   * Subclasses hand in both views, already cast to these types, in this order.
   */
  protected MallFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      net.lucode.hackware.magicindicator.MagicIndicator rankingTabsContainer,
      androidx.viewpager2.widget.ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingTabsContainer = rankingTabsContainer;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static MallFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides layout params; the inflated tree joins root only when attachToRoot is true.
    return ViewDataBinding.<MallFragmentLayoutBinding>inflateInternal(inflater, R.layout.mall_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MallFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, layout_ attributes on the root element stay unapplied until the view is
    // placed in a container.
    return ViewDataBinding.<MallFragmentLayoutBinding>inflateInternal(inflater, R.layout.mall_fragment_layout, null, false, component);
  }

  public static MallFragmentLayoutBinding bind(@NonNull View view) {
    // view must be the root of an inflated mall_fragment_layout tree, not a child of it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallFragmentLayoutBinding)bind(component, view, R.layout.mall_fragment_layout);
  }
}
