/*
 * Concrete binding for item_search_hot_sku that looks up its views once and keeps no bound data.
 * The public constructor maps the view tree into a thirteen-slot array using the ids table. The
 * private constructor then hands each slot to the superclass fields. The layout declares no
 * variables and no observed fields, so the dirty-flag cycle only records that a rebind is pending.
 * invalidateAll sets a bit and schedules a rebind, and executeBindings clears that bit without
 * writing to any view.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class ItemSearchHotSkuBindingImpl extends ItemSearchHotSkuBinding {

  /**
   * With no included layouts, mapBindings has no nested bindings to create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
   * numbering starts at 1. The highest slot is 12, which gives the size of 13 passed to
   * mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rank_img, 1);
    sViewsWithIds.put(R.id.rank_tv, 2);
    sViewsWithIds.put(R.id.game_img, 3);
    sViewsWithIds.put(R.id.coupon_price, 4);
    sViewsWithIds.put(R.id.sku_state, 5);
    sViewsWithIds.put(R.id.iv_key, 6);
    sViewsWithIds.put(R.id.game_name_tv, 7);
    sViewsWithIds.put(R.id.flex_layout, 8);
    sViewsWithIds.put(R.id.price_layout, 9);
    sViewsWithIds.put(R.id.current_price_txt, 10);
    sViewsWithIds.put(R.id.orig_price_txt, 11);
    sViewsWithIds.put(R.id.drop_tv, 12);
  }

  public ItemSearchHotSkuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has to exist before the superclass constructor runs, because its views are that
    // constructor's arguments. Delegating through this(...) lets mapBindings run once, inside the
    // call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemSearchHotSkuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast slot follows the ids table; for example, bindings[4] is coupon_price. bindings[0]
    // is the root, which becomes itemLayout.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (com.obnotro.common.view.FlowLayout) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tag that inflation left on the root. setRootTag then stores this binding on the
    // root, so a later bind call on the same view can find it.
    this.itemLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so its first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the flag rather than OR-ing it in, because bit 0 is the only flag this layout
        // uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones start value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields registered, no id can match, so no change ever requests a rebind.
    switch (localFieldId) {
      default:
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, since no view depends on bound data.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
