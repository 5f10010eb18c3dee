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
 * Binding of layout activity_redeem_gift: one field per view with an id, as the code uses them.
 */
public abstract class RedeemGiftActivityViewBinding extends ViewDataBinding {
  /**
   * Fields are final and set once from the views mapped by id.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout redeemGiftDetailRefresh;

  @NonNull
  public final android.widget.TextView redeemGiftDetailTitleView;

  /**
   * Typed as the custom header view class, so the layout must declare that exact class under this
   * id.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.scoring.redeem.kit.RedeemGiftPageHeaderView redeemGiftHeaderView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView redeemRecordListRv;

  /**
   * Argument order matches slots 1 to 4 in the Impl: refresh layout, title view, header view,
   * record list. Reordering either side breaks the casts.
   */
  protected RedeemGiftActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout redeemGiftDetailRefresh,
      android.widget.TextView redeemGiftDetailTitleView,
      com.priritia.sonkwoandroid.scoring.redeem.kit.RedeemGiftPageHeaderView redeemGiftHeaderView,
      androidx.recyclerview.widget.RecyclerView redeemRecordListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redeemGiftDetailRefresh = redeemGiftDetailRefresh;
    this.redeemGiftDetailTitleView = redeemGiftDetailTitleView;
    this.redeemGiftHeaderView = redeemGiftHeaderView;
    this.redeemRecordListRv = redeemRecordListRv;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static RedeemGiftActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the other overloads route here.
   */
  @NonNull
  @Deprecated
  public static RedeemGiftActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RedeemGiftActivityViewBinding>inflateInternal(inflater, R.layout.activity_redeem_gift, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static RedeemGiftActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedeemGiftActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RedeemGiftActivityViewBinding>inflateInternal(inflater, R.layout.activity_redeem_gift, null, false, component);
  }

  /**
   * The view must be the root of activity_redeem_gift, or the cast fails.
   */
  public static RedeemGiftActivityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedeemGiftActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RedeemGiftActivityViewBinding)bind(component, view, R.layout.activity_redeem_gift);
  }
}
