/*
 * Exposes typed references to the twelve views of a dlc_sku_dialog_item row: images, name and time
 * texts, price texts inside a price container, and a check image. One of them, itemLayout, is the
 * layout's own root. The static factories inflate the layout or bind to an already inflated view.
 * Overloads without a component argument supply the default binding component and forward to
 * deprecated versions that pass R.layout.dlc_sku_dialog_item to ViewDataBinding. The fields are
 * final and are assigned once by the subclass through the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class DlcSkuDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView characterTv;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final TextView currentPriceTxt;

  @NonNull
  public final TextView dropTv;

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView origPriceTxt;

  @NonNull
  public final TextView preTv;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final ImageView smallLogoImg;

  /**
   * The twelve views are expected in alphabetical field order, from characterTv to smallLogoImg,
   * and each is stored unchanged. A subclass passing them out of order would mix up the fields, or
   * fail when it casts them.
   */
  protected DlcSkuDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView characterTv, ImageView checkImg, TextView currentPriceTxt, TextView dropTv,
      ImageView gameImg, TextView gameNameTv, ConstraintLayout itemLayout, TextView origPriceTxt,
      TextView preTv, ConstraintLayout priceLayout, TextView publishTimeTv,
      ImageView smallLogoImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterTv = characterTv;
    this.checkImg = checkImg;
    this.currentPriceTxt = currentPriceTxt;
    this.dropTv = dropTv;
    this.gameImg = gameImg;
    this.gameNameTv = gameNameTv;
    this.itemLayout = itemLayout;
    this.origPriceTxt = origPriceTxt;
    this.preTv = preTv;
    this.priceLayout = priceLayout;
    this.publishTimeTv = publishTimeTv;
    this.smallLogoImg = smallLogoImg;
  }

  @NonNull
  public static DlcSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so a call from a list adapter with attachToRoot false
    // gets a detached row sized by the parent's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlcSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the choice of binding class both depend on R.layout.dlc_sku_dialog_item being
    // passed here.
    return ViewDataBinding.<DlcSkuDialogItemBinding>inflateInternal(inflater, R.layout.dlc_sku_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static DlcSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DlcSkuDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, any layout parameters declared on the root element are not applied.
    return ViewDataBinding.<DlcSkuDialogItemBinding>inflateInternal(inflater, R.layout.dlc_sku_dialog_item, null, false, component);
  }

  public static DlcSkuDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlcSkuDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views inflated from dlc_sku_dialog_item.
    return (DlcSkuDialogItemBinding)bind(component, view, R.layout.dlc_sku_dialog_item);
  }
}
