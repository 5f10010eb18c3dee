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
 * Binding of layout up_down_img_txt_item: one field per view with an id, as the code uses them.
 */
public abstract class UpDownImgTxtItemBinding extends ViewDataBinding {
  /**
   * Five final non-null fields; the layout must keep views with ids grid_txt, grid_img,
   * tv_discount, amount and v_red_dot.
   */
  @NonNull
  public final android.widget.TextView gridTxt;

  @NonNull
  public final android.widget.ImageView gridImg;

  @NonNull
  public final android.widget.TextView tvDiscount;

  @NonNull
  public final android.widget.TextView amount;

  /**
   * vRedDot is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View vRedDot;

  /**
   * The parameter order matches the field order and the bindings slots 1 to 5 the subclass passes
   * in.
   */
  protected UpDownImgTxtItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView gridTxt,
      android.widget.ImageView gridImg,
      android.widget.TextView tvDiscount,
      android.widget.TextView amount,
      android.view.View vRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridTxt = gridTxt;
    this.gridImg = gridImg;
    this.tvDiscount = tvDiscount;
    this.amount = amount;
    this.vRedDot = vRedDot;
  }

  @NonNull
  public static UpDownImgTxtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpDownImgTxtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpDownImgTxtItemBinding>inflateInternal(inflater, R.layout.up_down_img_txt_item, root, attachToRoot, component);
  }

  @NonNull
  public static UpDownImgTxtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpDownImgTxtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Not attached and no parent layout params; a caller adding the view to a container must
    // supply them.
    return ViewDataBinding.<UpDownImgTxtItemBinding>inflateInternal(inflater, R.layout.up_down_img_txt_item, null, false, component);
  }

  public static UpDownImgTxtItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpDownImgTxtItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an up_down_img_txt_item tree.
    return (UpDownImgTxtItemBinding)bind(component, view, R.layout.up_down_img_txt_item);
  }
}
