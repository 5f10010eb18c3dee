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
 * Binding of layout share_dialog_layout: one field per view with an id, as the code uses them.
 */
public abstract class ShareDialogLayoutBinding extends ViewDataBinding {
  /**
   * Each field below holds the view with the matching id in share_dialog_layout; all are final and
   * set once by the constructor.
   */
  @NonNull
  public final android.widget.TextView active;

  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.ImageView closeImg;

  @NonNull
  public final android.widget.TextView countPercent;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.ImageView imgCode;

  @NonNull
  public final android.widget.ImageView ivPriceLabel;

  @NonNull
  public final android.widget.TextView llSecKilInfo;

  @NonNull
  public final android.widget.TextView nowPrice;

  @NonNull
  public final android.widget.TextView oldPrice;

  /**
   * Typed as the project's own view class, so the element with this id must be that class, or the
   * cast in the subclass fails.
   */
  @NonNull
  public final com.obnotro.common.permission.RequestPermissionFloatingTipView requestPermissionTip;

  @NonNull
  public final android.widget.RelativeLayout rlShare;

  @NonNull
  public final android.widget.RelativeLayout rlShareBottom;

  @NonNull
  public final android.widget.RelativeLayout rlShareView;

  /**
   * These four are typed as plain View, so the layout may use any view class for them. Only View
   * methods are available without a further cast.
   */
  @NonNull
  public final android.view.View shareMoment;

  @NonNull
  public final android.view.View shareQq;

  @NonNull
  public final android.view.View shareSave;

  @NonNull
  public final android.view.View shareWechat;

  @NonNull
  public final android.widget.TextView tvEnTitle;

  @NonNull
  public final android.widget.TextView tvJihuo;

  @NonNull
  public final android.widget.TextView tvSecKilTime;

  @NonNull
  public final android.widget.TextView tvSecKilTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Parameter order is the contract with the subclass. Each argument is the view cast from
   * bindings[1] through bindings[23] in this order, so adding or moving a view means changing both
   * lists together.
   */
  protected ShareDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView active,
      android.widget.TextView cancel,
      android.widget.ImageView closeImg,
      android.widget.TextView countPercent,
      android.widget.ImageView img,
      android.widget.ImageView imgCode,
      android.widget.ImageView ivPriceLabel,
      android.widget.TextView llSecKilInfo,
      android.widget.TextView nowPrice,
      android.widget.TextView oldPrice,
      com.obnotro.common.permission.RequestPermissionFloatingTipView requestPermissionTip,
      android.widget.RelativeLayout rlShare,
      android.widget.RelativeLayout rlShareBottom,
      android.widget.RelativeLayout rlShareView,
      android.view.View shareMoment,
      android.view.View shareQq,
      android.view.View shareSave,
      android.view.View shareWechat,
      android.widget.TextView tvEnTitle,
      android.widget.TextView tvJihuo,
      android.widget.TextView tvSecKilTime,
      android.widget.TextView tvSecKilTitle,
      android.widget.TextView tvTitle) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.active = active;
    this.cancel = cancel;
    this.closeImg = closeImg;
    this.countPercent = countPercent;
    this.img = img;
    this.imgCode = imgCode;
    this.ivPriceLabel = ivPriceLabel;
    this.llSecKilInfo = llSecKilInfo;
    this.nowPrice = nowPrice;
    this.oldPrice = oldPrice;
    this.requestPermissionTip = requestPermissionTip;
    this.rlShare = rlShare;
    this.rlShareBottom = rlShareBottom;
    this.rlShareView = rlShareView;
    this.shareMoment = shareMoment;
    this.shareQq = shareQq;
    this.shareSave = shareSave;
    this.shareWechat = shareWechat;
    this.tvEnTitle = tvEnTitle;
    this.tvJihuo = tvJihuo;
    this.tvSecKilTime = tvSecKilTime;
    this.tvSecKilTitle = tvSecKilTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters. With true, the
   * inflated views are also added to it.
   */
  @NonNull
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is handed to the binding as its DataBindingComponent and may be null.
   */
  @NonNull
  @Deprecated
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareDialogLayoutBinding>inflateInternal(inflater, R.layout.share_dialog_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout_ attributes on the root element are not resolved against a
   * parent.
   */
  @NonNull
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShareDialogLayoutBinding>inflateInternal(inflater, R.layout.share_dialog_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated share_dialog_layout, since the result is cast without
   * a check here.
   */
  public static ShareDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareDialogLayoutBinding)bind(component, view, R.layout.share_dialog_layout);
  }
}
