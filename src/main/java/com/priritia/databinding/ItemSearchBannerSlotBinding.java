/*
 * Exposes the single view of item_search_banner_slot as itemSearchBannerSlot and offers static
 * factories that return a binding by inflating that layout or by wrapping a view already inflated
 * from it. Factories without a component argument hand DataBindingUtil's default component to
 * their deprecated twins, which call ViewDataBinding's inflateInternal or bind with the fixed
 * layout id. ItemSearchBannerSlotBindingImpl sets the field through the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;
import com.priritia.sonkwoandroid.search.v2.view.SearchBannerSlotItemView;

public abstract class ItemSearchBannerSlotBinding extends ViewDataBinding {
  /**
   * Filled from bindings[0] by the subclass, so this is the root of the inflated layout.
   */
  @NonNull
  public final SearchBannerSlotItemView itemSearchBannerSlot;

  /**
   * The final field is assigned once, after the required super call.
   */
  protected ItemSearchBannerSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchBannerSlotItemView itemSearchBannerSlot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchBannerSlot = itemSearchBannerSlot;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only provides layout
   * params.
   */
  @NonNull
  public static ItemSearchBannerSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemSearchBannerSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id keeps the result matched to this binding type.
    return ViewDataBinding.<ItemSearchBannerSlotBinding>inflateInternal(inflater, R.layout.item_search_banner_slot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchBannerSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemSearchBannerSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchBannerSlotBinding>inflateInternal(inflater, R.layout.item_search_banner_slot, null, false, component);
  }

  /**
   * The view is expected to be the root of an item_search_banner_slot layout.
   */
  public static ItemSearchBannerSlotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemSearchBannerSlotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup being keyed to item_search_banner_slot.
    return (ItemSearchBannerSlotBinding)bind(component, view, R.layout.item_search_banner_slot);
  }
}
