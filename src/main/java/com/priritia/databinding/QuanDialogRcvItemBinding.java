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
 * Binding of layout quan_dialog_rcv_item: one field per view with an id, as the code uses them.
 */
public abstract class QuanDialogRcvItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cantUseImg;

  @NonNull
  public final android.widget.TextView getQuanTv;

  /**
   * This is the only container among the fields. The rest are text views plus one image.
   */
  @NonNull
  public final android.widget.LinearLayout leftDiscountLinear;

  /**
   * Despite its name, this field is a TextView, and slot 4 is cast to TextView.
   */
  @NonNull
  public final android.widget.TextView leftPriceLinear;

  @NonNull
  public final android.widget.TextView percentAmountTv;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.TextView quanName;

  @NonNull
  public final android.widget.TextView useSatisfyTv;

  @NonNull
  public final android.widget.TextView usedTime;

  @NonNull
  public final android.widget.TextView value;

  /**
   * The parameter order must match the Impl's casts of bindings[1..10]. Those follow the id
   * indices, from cant_use_img at 1 to value at 10.
   */
  protected QuanDialogRcvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView cantUseImg,
      android.widget.TextView getQuanTv,
      android.widget.LinearLayout leftDiscountLinear,
      android.widget.TextView leftPriceLinear,
      android.widget.TextView percentAmountTv,
      android.widget.TextView priceTv,
      android.widget.TextView quanName,
      android.widget.TextView useSatisfyTv,
      android.widget.TextView usedTime,
      android.widget.TextView value) {
    // Each field is final and assigned once, from the argument in the same position.
    super(_bindingComponent, _root, _localFieldCount);
    this.cantUseImg = cantUseImg;
    this.getQuanTv = getQuanTv;
    this.leftDiscountLinear = leftDiscountLinear;
    this.leftPriceLinear = leftPriceLinear;
    this.percentAmountTv = percentAmountTv;
    this.priceTv = priceTv;
    this.quanName = quanName;
    this.useSatisfyTv = useSatisfyTv;
    this.usedTime = usedTime;
    this.value = value;
  }

  @NonNull
  public static QuanDialogRcvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuanDialogRcvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<QuanDialogRcvItemBinding>inflateInternal(inflater, R.layout.quan_dialog_rcv_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuanDialogRcvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuanDialogRcvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<QuanDialogRcvItemBinding>inflateInternal(inflater, R.layout.quan_dialog_rcv_item, null, false, component);
  }

  /**
   * The view must be the root of quan_dialog_rcv_item, because the result is cast to this type.
   */
  public static QuanDialogRcvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuanDialogRcvItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuanDialogRcvItemBinding)bind(component, view, R.layout.quan_dialog_rcv_item);
  }
}
