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
 * Binding of layout mine_login_fragment_6_16: one field per view with an id, as the code uses them.
 */
public abstract class MineLoginFragment616Binding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view with id login_state_root_view.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mine.v2.MineLoginUI loginStateRootView;

  /**
   * Filled from slot 2, the view with id mine_page_refresh.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout minePageRefresh;

  /**
   * Filled from slot 3, the view with id mine_page_scroll.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView minePageScroll;

  /**
   * The parameter order matches slots 1, 2, 3 as the implementation passes them. Keep that match
   * when adding a view.
   */
  protected MineLoginFragment616Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.mine.v2.MineLoginUI loginStateRootView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout minePageRefresh,
      androidx.core.widget.NestedScrollView minePageScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginStateRootView = loginStateRootView;
    this.minePageRefresh = minePageRefresh;
    this.minePageScroll = minePageScroll;
  }

  @NonNull
  public static MineLoginFragment616Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. Only the deprecated overload takes another one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineLoginFragment616Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineLoginFragment616Binding>inflateInternal(inflater, R.layout.mine_login_fragment_6_16, root, attachToRoot, component);
  }

  @NonNull
  public static MineLoginFragment616Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and its layout params are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineLoginFragment616Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MineLoginFragment616Binding>inflateInternal(inflater, R.layout.mine_login_fragment_6_16, null, false, component);
  }

  public static MineLoginFragment616Binding bind(@NonNull View view) {
    // Wraps an existing mine_login_fragment_6_16 view instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineLoginFragment616Binding bind(@NonNull View view, @Nullable Object component) {
    return (MineLoginFragment616Binding)bind(component, view, R.layout.mine_login_fragment_6_16);
  }
}
