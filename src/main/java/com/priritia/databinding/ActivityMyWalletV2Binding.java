/*
 * Binding for activity_my_wallet_v2 that exposes a single view, walletUi, of type
 * MyWalletPageView. The inflate overloads create the tree from the layout, and bind wraps an
 * existing tree. The overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated ones, which call ViewDataBinding's inflateInternal or bind.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;
import com.priritia.sonkwoandroid.wallet.view.MyWalletPageView;

public abstract class ActivityMyWalletV2Binding extends ViewDataBinding {
  @NonNull
  public final MyWalletPageView walletUi;

  /**
   * Passes the component, root and local field count to the base class, then keeps the one mapped
   * view.
   */
  protected ActivityMyWalletV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWalletPageView walletUi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletUi = walletUi;
  }

  @NonNull
  public static ActivityMyWalletV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null root and attachToRoot false: the tree has no
    // parent and the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyWalletV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletV2Binding>inflateInternal(inflater, R.layout.activity_my_wallet_v2, null, false, component);
  }

  @NonNull
  public static ActivityMyWalletV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyWalletV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletV2Binding>inflateInternal(inflater, R.layout.activity_my_wallet_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWalletV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyWalletV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_my_wallet_v2; the inherited bind
    // picks the class by that layout id, which makes this cast hold.
    return (ActivityMyWalletV2Binding)bind(component, view, R.layout.activity_my_wallet_v2);
  }
}
