package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout search_result_sell_well_item: one field per view with an id, as the code uses them.
 */
public abstract class SearchResultSellWellItemBinding extends ViewDataBinding {
  @Bindable
  protected com.priritia.sonkwoandroid.search.bean.CommunitySellWelData mCommunitySellWellBean;

  protected SearchResultSellWellItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The Impl class stores the bean, sets dirty bit 0x1L, notifies listeners and schedules a
   * rebind. A null bean is accepted.
   */
  public abstract void setCommunitySellWellBean(@Nullable com.priritia.sonkwoandroid.search.bean.CommunitySellWelData communitySellWellBean);

  @Nullable
  public com.priritia.sonkwoandroid.search.bean.CommunitySellWelData getCommunitySellWellBean() {
    return mCommunitySellWellBean;
  }

  @NonNull
  public static SearchResultSellWellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload uses the default component. Passing a specific component is only possible
    // through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultSellWellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultSellWellItemBinding>inflateInternal(inflater, R.layout.search_result_sell_well_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultSellWellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultSellWellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<SearchResultSellWellItemBinding>inflateInternal(inflater, R.layout.search_result_sell_well_item, null, false, component);
  }

  public static SearchResultSellWellItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultSellWellItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of search_result_sell_well_item.
    return (SearchResultSellWellItemBinding)bind(component, view, R.layout.search_result_sell_well_item);
  }
}
