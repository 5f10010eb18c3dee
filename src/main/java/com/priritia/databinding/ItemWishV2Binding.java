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
 * Binding of layout item_wish_v2: one field per view with an id, as the code uses them.
 */
public abstract class ItemWishV2Binding extends ViewDataBinding {
  @NonNull
  public final com.priritia.sonkwoandroid.wish.WishPLPItemView itemLayout;

  /**
   * Filled from slot 2 and never reassigned after construction.
   */
  @NonNull
  public final com.obnotro.common.utils.MessageLeftLayout slide;

  /**
   * The order itemLayout then slide matches slots 1 and 2. The two types differ, so swapping the
   * arguments fails to compile.
   */
  protected ItemWishV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.wish.WishPLPItemView itemLayout,
      com.obnotro.common.utils.MessageLeftLayout slide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.slide = slide;
  }

  @NonNull
  public static ItemWishV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root supplies layout params. The view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWishV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWishV2Binding>inflateInternal(inflater, R.layout.item_wish_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWishV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWishV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWishV2Binding>inflateInternal(inflater, R.layout.item_wish_v2, null, false, component);
  }

  public static ItemWishV2Binding bind(@NonNull View view) {
    // The view must be the root of item_wish_v2, because the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWishV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWishV2Binding)bind(component, view, R.layout.item_wish_v2);
  }
}
