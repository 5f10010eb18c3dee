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
 * Written by the binding generator (layout item_common_ranking_sku_list): one field per view with an id, as the code uses them.
 */
public abstract class CommonRankingSkuListItemBinding extends ViewDataBinding {
  protected CommonRankingSkuListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonRankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonRankingSkuListItemBinding>inflateInternal(inflater, R.layout.item_common_ranking_sku_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonRankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRankingSkuListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonRankingSkuListItemBinding>inflateInternal(inflater, R.layout.item_common_ranking_sku_list, null, false, component);
  }

  public static CommonRankingSkuListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonRankingSkuListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonRankingSkuListItemBinding)bind(component, view, R.layout.item_common_ranking_sku_list);
  }
}
