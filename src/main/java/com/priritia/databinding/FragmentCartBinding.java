/*
 * Declares typed references to the views of the cart fragment layout. These range from the cart
 * RecyclerView and SmartRefreshLayout to the check-all, price and pay-or-delete controls and the
 * discount details panel. The constructor stores each argument in the field of the same position,
 * and the static inflate and bind methods build or attach an instance for R.layout.fragment_cart.
 * The overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which call into ViewDataBinding.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;
import com.priritia.sonkwoandroid.cart.kit.CartDiscountDetailsView;

/**
 * Every field is public and final, so callers reach views directly, and no field can be reassigned
 * after construction.
 */
public abstract class FragmentCartBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cartList;

  @NonNull
  public final ImageView check;

  @NonNull
  public final FrameLayout discountDetailsBackground;

  @NonNull
  public final CartDiscountDetailsView discountDetailsDialog;

  @NonNull
  public final RelativeLayout layoutDiscountDetails;

  @NonNull
  public final LinearLayoutCompat llAllPrice;

  @NonNull
  public final LinearLayoutCompat llBtnBottom;

  @NonNull
  public final LinearLayoutCompat llCheckAll;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMention;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout scrapeBill;

  @NonNull
  public final ImageView switchCount;

  @NonNull
  public final TextView targetCouponText;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPayOrDel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvToSku;

  @NonNull
  public final TextView tvToggleDiscountDetails;

  @NonNull
  public final TextView tvUseCoupon;

  /**
   * Twenty-two views follow _localFieldCount in a fixed order. The subclass must pass each view in
   * its matching position, since only the declared type is checked and many parameters share the
   * TextView type.
   */
  protected FragmentCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cartList, ImageView check, FrameLayout discountDetailsBackground,
      CartDiscountDetailsView discountDetailsDialog, RelativeLayout layoutDiscountDetails,
      LinearLayoutCompat llAllPrice, LinearLayoutCompat llBtnBottom, LinearLayoutCompat llCheckAll,
      LinearLayout llEmpty, LinearLayout llMention, SmartRefreshLayout refreshLayout,
      RelativeLayout scrapeBill, ImageView switchCount, TextView targetCouponText, TextView tv,
      TextView tvCount, TextView tvPayOrDel, TextView tvPrice, TextView tvTip, TextView tvToSku,
      TextView tvToggleDiscountDetails, TextView tvUseCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartList = cartList;
    this.check = check;
    this.discountDetailsBackground = discountDetailsBackground;
    // discountDetailsDialog has the type CartDiscountDetailsView, so the subclass's cast fails if
    // the layout puts another view type at that id.
    this.discountDetailsDialog = discountDetailsDialog;
    this.layoutDiscountDetails = layoutDiscountDetails;
    this.llAllPrice = llAllPrice;
    this.llBtnBottom = llBtnBottom;
    this.llCheckAll = llCheckAll;
    this.llEmpty = llEmpty;
    this.llMention = llMention;
    this.refreshLayout = refreshLayout;
    this.scrapeBill = scrapeBill;
    this.switchCount = switchCount;
    this.targetCouponText = targetCouponText;
    this.tv = tv;
    this.tvCount = tvCount;
    this.tvPayOrDel = tvPayOrDel;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
    this.tvToSku = tvToSku;
    this.tvToggleDiscountDetails = tvToggleDiscountDetails;
    this.tvUseCoupon = tvUseCoupon;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards parent and attachToParent unchanged, adding only the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit type argument gives inflateInternal's result this binding's type for
    // R.layout.fragment_cart.
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root detached, for callers that add it to a
    // hierarchy themselves.
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, null, false, component);
  }

  public static FragmentCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_cart.
    return (FragmentCartBinding)bind(component, view, R.layout.fragment_cart);
  }
}
