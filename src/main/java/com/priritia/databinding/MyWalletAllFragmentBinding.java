/*
 * Gives typed access to the views of the my_wallet_all_fragment layout, and creates or attaches
 * that layout through the data binding library. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The concrete class in MyWalletAllFragmentBindingImpl
 * finds the views and passes them to the protected constructor, which stores each one in its
 * public final field.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class MyWalletAllFragmentBinding extends androidx.databinding.ViewDataBinding {
  /**
   * All view fields are final and are assigned only in the constructor, so a binding keeps the
   * same view objects for its whole life; a freshly inflated layout needs a new binding.
   */
  @NonNull
  public final TextView btn;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final LinearLayoutCompat llPurchase;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView obnotroAmount;

  @NonNull
  public final TextView obnotroAmountTv;

  @NonNull
  public final ImageView obnotroIntroduceTv;

  @NonNull
  public final TextView toPurchase;

  @NonNull
  public final AppTitleBar toolbar;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView walletBanner;

  @NonNull
  public final ImageView walletBg;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the Impl passes 0, so no observable
   * fields are tracked. The views arrive in field declaration order, not in the slot order used by
   * the Impl.
   */
  protected MyWalletAllFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn, ConstraintLayout clCard, LinearLayoutCompat llPurchase, RecyclerView rcv,
      SmartRefreshLayout refreshLayout, TextView obnotroAmount, TextView obnotroAmountTv,
      ImageView obnotroIntroduceTv, TextView toPurchase, AppTitleBar toolbar, TextView tvPrice,
      TextView tvTip, ImageView walletBanner, ImageView walletBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.clCard = clCard;
    this.llPurchase = llPurchase;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.obnotroAmount = obnotroAmount;
    this.obnotroAmountTv = obnotroAmountTv;
    this.obnotroIntroduceTv = obnotroIntroduceTv;
    this.toPurchase = toPurchase;
    this.toolbar = toolbar;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
    this.walletBanner = walletBanner;
    this.walletBg = walletBg;
  }

  @NonNull
  public static MyWalletAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component installed with
    // DataBindingUtil.setDefaultComponent also applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static MyWalletAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whatever the caller passes for root and attachToRoot is handed to the layout inflater
    // unchanged; with attachToRoot false the root only supplies layout params.
    return ViewDataBinding.<MyWalletAllFragmentBinding>inflateInternal(inflater, R.layout.my_wallet_all_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyWalletAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static MyWalletAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root gets no parent layout params, and the caller
    // must add the returned root view to a container itself.
    return ViewDataBinding.<MyWalletAllFragmentBinding>inflateInternal(inflater, R.layout.my_wallet_all_fragment, null, false, component);
  }

  @NonNull
  public static MyWalletAllFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static MyWalletAllFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, so the view should be
    // the root of a my_wallet_all_fragment layout for the cast to hold.
    return (MyWalletAllFragmentBinding)bind(component, view, R.layout.my_wallet_all_fragment);
  }
}
