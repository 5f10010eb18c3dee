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
 * Binding of layout activity_shopping_cart_v2: one field per view with an id, as the code uses them.
 */
public abstract class ActivityShoppingCartV2Binding extends ViewDataBinding {
  /**
   * Slot 1 of the bindings array. Set once in the constructor.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicatorCartTabs;

  /**
   * Slot 2 of the bindings array.
   */
  @NonNull
  public final android.widget.TextView tvManage;

  /**
   * Slot 3 of the bindings array.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpCartTabPages;

  /**
   * Parameter order must match the casts in the subclass constructor, because each view is taken
   * by slot position.
   */
  protected ActivityShoppingCartV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      net.lucode.hackware.magicindicator.MagicIndicator indicatorCartTabs,
      android.widget.TextView tvManage,
      androidx.viewpager2.widget.ViewPager2 vpCartTabPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorCartTabs = indicatorCartTabs;
    this.tvManage = tvManage;
    this.vpCartTabPages = vpCartTabPages;
  }

  @NonNull
  public static ActivityShoppingCartV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShoppingCartV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is false, a non-null root supplies the layout params for the inflated
    // root view.
    return ViewDataBinding.<ActivityShoppingCartV2Binding>inflateInternal(inflater, R.layout.activity_shopping_cart_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShoppingCartV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShoppingCartV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_* attributes of the layout's root are not applied, and the view
    // is not attached.
    return ViewDataBinding.<ActivityShoppingCartV2Binding>inflateInternal(inflater, R.layout.activity_shopping_cart_v2, null, false, component);
  }

  /**
   * The view must be the root of an activity_shopping_cart_v2 inflation.
   */
  public static ActivityShoppingCartV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShoppingCartV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShoppingCartV2Binding)bind(component, view, R.layout.activity_shopping_cart_v2);
  }
}
