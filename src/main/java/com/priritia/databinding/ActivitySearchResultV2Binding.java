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
 * Binding of layout activity_search_result_v2: one field per view with an id, as the code uses them.
 */
public abstract class ActivitySearchResultV2Binding extends ViewDataBinding {
  /**
   * Set once from the bindings slot of id indicator_search_result_tab.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicatorSearchResultTab;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpSearchTabPager;

  /**
   * _localFieldCount is the number of observed fields. The implementation passes 0.
   */
  protected ActivitySearchResultV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      net.lucode.hackware.magicindicator.MagicIndicator indicatorSearchResultTab,
      androidx.viewpager2.widget.ViewPager2 vpSearchTabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorSearchResultTab = indicatorSearchResultTab;
    this.vpSearchTabPager = vpSearchTabPager;
  }

  @NonNull
  public static ActivitySearchResultV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchResultV2Binding>inflateInternal(inflater, R.layout.activity_search_result_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the caller must place the returned root.
    return ViewDataBinding.<ActivitySearchResultV2Binding>inflateInternal(inflater, R.layout.activity_search_result_v2, null, false, component);
  }

  public static ActivitySearchResultV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchResultV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of activity_search_result_v2.
    return (ActivitySearchResultV2Binding)bind(component, view, R.layout.activity_search_result_v2);
  }
}
