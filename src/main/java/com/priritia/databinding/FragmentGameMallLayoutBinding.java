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
 * Binding of layout fragment_game_mall_layout: one field per view with an id, as the code uses them.
 */
public abstract class FragmentGameMallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observed objects. The subclass passes 0.
   */
  protected FragmentGameMallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentGameMallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This passes the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameMallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentGameMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_game_mall_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameMallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameMallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root's layout_ attributes get no LayoutParams until it is added
    // somewhere.
    return ViewDataBinding.<FragmentGameMallLayoutBinding>inflateInternal(inflater, R.layout.fragment_game_mall_layout, null, false, component);
  }

  public static FragmentGameMallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameMallLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_game_mall_layout.
    return (FragmentGameMallLayoutBinding)bind(component, view, R.layout.fragment_game_mall_layout);
  }
}
