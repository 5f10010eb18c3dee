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
 * Binding of layout payment_recommend_tip_item_layout: one field per view with an id, as the code uses them.
 */
public abstract class PaymentRecommendTipItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView noticeItem;

  /**
   * Only a subclass calls this, passing the view found under notice_item. The field is final, so
   * it stays the same for the life of the binding.
   */
  protected PaymentRecommendTipItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView noticeItem
    ) {
    super(_bindingComponent, _root, _localFieldCount);
        this.noticeItem = noticeItem;
  }

  @NonNull
  public static PaymentRecommendTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When root is non-null and attachToRoot is false, root
    // only supplies layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentRecommendTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload exists for callers that pass their own binding component instead of the
    // default.
    return ViewDataBinding.<PaymentRecommendTipItemLayoutBinding>inflateInternal(inflater, R.layout.payment_recommend_tip_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentRecommendTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentRecommendTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent there is nothing to build layout params from, and the view is returned
    // unattached.
    return ViewDataBinding.<PaymentRecommendTipItemLayoutBinding>inflateInternal(inflater, R.layout.payment_recommend_tip_item_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from payment_recommend_tip_item_layout, instead of
   * inflating a new one.
   */
  public static PaymentRecommendTipItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentRecommendTipItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentRecommendTipItemLayoutBinding)bind(component, view, R.layout.payment_recommend_tip_item_layout);
  }
}
