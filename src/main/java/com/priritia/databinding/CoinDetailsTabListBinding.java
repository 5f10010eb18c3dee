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
 * Binding of layout fragment_coin_details_tab_list: one field per view with an id, as the code uses them.
 */
public abstract class CoinDetailsTabListBinding extends ViewDataBinding {
  /**
   * Non-null as long as fragment_coin_details_tab_list keeps this id. It fills from slot 1.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout coinDetailsSubTabListRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView coinDetailsSubTabListRv;

  /**
   * The order of the view parameters must match the Impl's slot numbers, 1 then 2.
   */
  protected CoinDetailsTabListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout coinDetailsSubTabListRefresh,
      androidx.recyclerview.widget.RecyclerView coinDetailsSubTabListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinDetailsSubTabListRefresh = coinDetailsSubTabListRefresh;
    this.coinDetailsSubTabListRv = coinDetailsSubTabListRv;
  }

  @NonNull
  public static CoinDetailsTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null; the inflate is done with it either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinDetailsTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With false, root only shapes its layout
    // parameters.
    return ViewDataBinding.<CoinDetailsTabListBinding>inflateInternal(inflater, R.layout.fragment_coin_details_tab_list, root, attachToRoot, component);
  }

  @NonNull
  public static CoinDetailsTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinDetailsTabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, no layout parameters are taken from a container.
    return ViewDataBinding.<CoinDetailsTabListBinding>inflateInternal(inflater, R.layout.fragment_coin_details_tab_list, null, false, component);
  }

  public static CoinDetailsTabListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinDetailsTabListBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from fragment_coin_details_tab_list fits this cast.
    return (CoinDetailsTabListBinding)bind(component, view, R.layout.fragment_coin_details_tab_list);
  }
}
