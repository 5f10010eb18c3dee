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
 * Binding of layout shopping_cart_activity: one field per view with an id, as the code uses them.
 */
public abstract class ShoppingCartActivityBinding extends ViewDataBinding {
  /**
   * The four view fields are final and assigned once in the constructor. They are non-null because
   * the subclass reads them from the id map of the inflated layout.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvManage;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpager2;

  /**
   * _localFieldCount is the number of observed fields. The subclass passes 0 because this layout
   * observes nothing.
   */
  protected ShoppingCartActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabLayout,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView tvManage,
      androidx.viewpager2.widget.ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvManage = tvManage;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static ShoppingCartActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingCartActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the returned view is not
    // added to it.
    return ViewDataBinding.<ShoppingCartActivityBinding>inflateInternal(inflater, R.layout.shopping_cart_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingCartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingCartActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached.
    return ViewDataBinding.<ShoppingCartActivityBinding>inflateInternal(inflater, R.layout.shopping_cart_activity, null, false, component);
  }

  public static ShoppingCartActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingCartActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a shopping_cart_activity layout.
    return (ShoppingCartActivityBinding)bind(component, view, R.layout.shopping_cart_activity);
  }
}
