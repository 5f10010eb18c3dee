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
 * Binding of layout search_result_game_item: one field per view with an id, as the code uses them.
 */
public abstract class SearchResultGameItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView couponPrice;

  @NonNull
  public final android.widget.TextView currentPriceTxt;

  @NonNull
  public final android.widget.TextView dropTv;

  /**
   * Named flexLayout but typed com.obnotro.common.view.FlowLayout, for the view with id
   * flex_layout.
   */
  @NonNull
  public final com.obnotro.common.view.FlowLayout flexLayout;

  @NonNull
  public final android.widget.ImageView gameImg;

  @NonNull
  public final android.widget.TextView gameNameTv;

  /**
   * itemLayout is a LinearLayoutCompat in slot 7, not the row's root view, which is a LinearLayout
   * in slot 0.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat itemLayout;

  @NonNull
  public final android.widget.ImageView ivKey;

  @NonNull
  public final android.widget.TextView origPriceTxt;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat priceLayout;

  @NonNull
  public final android.widget.TextView statusStateTv;

  @NonNull
  public final android.widget.TextView tvPreSale;

  /**
   * Twelve views arrive in slot order 1 to 12, which is alphabetical by id. The Impl's casts must
   * keep the same order.
   */
  protected SearchResultGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView couponPrice,
      android.widget.TextView currentPriceTxt,
      android.widget.TextView dropTv,
      com.obnotro.common.view.FlowLayout flexLayout,
      android.widget.ImageView gameImg,
      android.widget.TextView gameNameTv,
      androidx.appcompat.widget.LinearLayoutCompat itemLayout,
      android.widget.ImageView ivKey,
      android.widget.TextView origPriceTxt,
      androidx.appcompat.widget.LinearLayoutCompat priceLayout,
      android.widget.TextView statusStateTv,
      android.widget.TextView tvPreSale) {
    // _localFieldCount is the number of observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final and set only here, one view each for the binding's life.
    this.couponPrice = couponPrice;
    this.currentPriceTxt = currentPriceTxt;
    this.dropTv = dropTv;
    this.flexLayout = flexLayout;
    this.gameImg = gameImg;
    this.gameNameTv = gameNameTv;
    this.itemLayout = itemLayout;
    this.ivKey = ivKey;
    this.origPriceTxt = origPriceTxt;
    this.priceLayout = priceLayout;
    this.statusStateTv = statusStateTv;
    this.tvPreSale = tvPreSale;
  }

  @NonNull
  public static SearchResultGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params; with true, the row is also added
    // to root.
    return ViewDataBinding.<SearchResultGameItemBinding>inflateInternal(inflater, R.layout.search_result_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row comes back detached and without parent layout params.
    return ViewDataBinding.<SearchResultGameItemBinding>inflateInternal(inflater, R.layout.search_result_game_item, null, false, component);
  }

  public static SearchResultGameItemBinding bind(@NonNull View view) {
    // view must be the root of search_result_game_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultGameItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup uses this layout's id.
    return (SearchResultGameItemBinding)bind(component, view, R.layout.search_result_game_item);
  }
}
