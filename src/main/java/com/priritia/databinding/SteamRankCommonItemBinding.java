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
 * Written by the binding generator (layout steam_rank_common_item): one field per view with an id, as the code uses them.
 */
public abstract class SteamRankCommonItemBinding extends ViewDataBinding {
  protected SteamRankCommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SteamRankCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamRankCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SteamRankCommonItemBinding>inflateInternal(inflater, R.layout.steam_rank_common_item, root, attachToRoot, component);
  }

  @NonNull
  public static SteamRankCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamRankCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SteamRankCommonItemBinding>inflateInternal(inflater, R.layout.steam_rank_common_item, null, false, component);
  }

  public static SteamRankCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SteamRankCommonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SteamRankCommonItemBinding)bind(component, view, R.layout.steam_rank_common_item);
  }
}
