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
 * Binding of layout base_sku_dialog_item: one field per view with an id, as the code uses them.
 */
public abstract class BaseSkuDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView checkImg;

  @NonNull
  public final android.widget.TextView currentPriceTxt;

  @NonNull
  public final android.widget.TextView dropTv;

  @NonNull
  public final android.widget.ImageView gameImg;

  @NonNull
  public final android.widget.TextView gameNameTv;

  @NonNull
  public final android.widget.TextView origPriceTxt;

  @NonNull
  public final android.widget.TextView preTv;

  @NonNull
  public final android.widget.ImageView smallLogoImg;

  /**
   * The parameter order must match the subclass's slot order, from checkImg at 1 to smallLogoImg
   * at 8.
   */
  protected BaseSkuDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView checkImg,
      android.widget.TextView currentPriceTxt,
      android.widget.TextView dropTv,
      android.widget.ImageView gameImg,
      android.widget.TextView gameNameTv,
      android.widget.TextView origPriceTxt,
      android.widget.TextView preTv,
      android.widget.ImageView smallLogoImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImg = checkImg;
    this.currentPriceTxt = currentPriceTxt;
    this.dropTv = dropTv;
    this.gameImg = gameImg;
    this.gameNameTv = gameNameTv;
    this.origPriceTxt = origPriceTxt;
    this.preTv = preTv;
    this.smallLogoImg = smallLogoImg;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is not added to it.
   */
  @NonNull
  public static BaseSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object here. The non-deprecated overloads pass DataBindingUtil's
   * default component.
   */
  @NonNull
  @Deprecated
  public static BaseSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseSkuDialogItemBinding>inflateInternal(inflater, R.layout.base_sku_dialog_item, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so the root's layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static BaseSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseSkuDialogItemBinding>inflateInternal(inflater, R.layout.base_sku_dialog_item, null, false, component);
  }

  /**
   * This is only valid for a view inflated from base_sku_dialog_item, because the result is cast
   * to this type.
   */
  public static BaseSkuDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseSkuDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseSkuDialogItemBinding)bind(component, view, R.layout.base_sku_dialog_item);
  }
}
