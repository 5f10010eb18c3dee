/*
 * Holds typed references to the views of the search_result_round_item layout and offers static
 * factories that inflate that layout or bind a view that is already inflated. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The
 * overloads that take no component argument fill in DataBindingUtil.getDefaultComponent(). The
 * protected constructor receives each view already looked up, so the fields are final and set
 * once; SearchResultRoundItemBindingImpl supplies them from its bindings array.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class SearchResultRoundItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentPriceTxt;

  @NonNull
  public final TextView dropTv;

  @NonNull
  public final TextView gameNameTv;

  /**
   * This is the root view of the layout, because the implementing class passes bindings[0], the
   * inflated root, here.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView origPriceTxt;

  @NonNull
  public final LinearLayoutCompat priceLayout;

  @NonNull
  public final ImageView roundImg;

  @NonNull
  public final TextView statusStateTv;

    /**
     * This is typed as a plain LinearLayout rather than LinearLayoutCompat, so the layout_2
     * element must inflate to a LinearLayout or the cast in the subclass throws
     * ClassCastException.
     */
    @NonNull
  public final android.widget.LinearLayout layout2;

  protected SearchResultRoundItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentPriceTxt, TextView dropTv, TextView gameNameTv,
      LinearLayoutCompat layout, TextView origPriceTxt, LinearLayoutCompat priceLayout,
      ImageView roundImg, TextView statusStateTv, android.widget.LinearLayout layout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPriceTxt = currentPriceTxt;
    this.dropTv = dropTv;
    this.gameNameTv = gameNameTv;
    this.layout = layout;
    this.origPriceTxt = origPriceTxt;
    this.priceLayout = priceLayout;
    this.roundImg = roundImg;
    this.statusStateTv = statusStateTv;
    this.layout2 = layout2;
  }

  @NonNull
  public static SearchResultRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultRoundItemBinding>inflateInternal(inflater, R.layout.search_result_round_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached, and the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<SearchResultRoundItemBinding>inflateInternal(inflater, R.layout.search_result_round_item, null, false, component);
  }

  public static SearchResultRoundItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultRoundItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResultRoundItemBinding)bind(component, view, R.layout.search_result_round_item);
  }
}
