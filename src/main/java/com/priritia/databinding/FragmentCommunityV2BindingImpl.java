/*
 * Concrete binding for the community page layout: it finds the tagged views, passes them to the
 * abstract parent and tracks one dirty flag. The public constructor calls mapBindings to walk the
 * view tree into an array of 5 slots, with slot 0 for the root and slots 1 to 4 assigned by
 * sViewsWithIds. The private constructor then casts each slot to its field type. The layout
 * declares no variables or observed fields, so executeBindings only clears the flag.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.priritia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentCommunityV2BindingImpl extends FragmentCommunityV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These numbers are slots in the array from mapBindings, and each must match the index cast in
    // the private constructor; slot 1, for example, becomes communityPageIndicator.
    sViewsWithIds.put(R.id.community_page_indicator, 1);
    sViewsWithIds.put(R.id.iv_community_help, 2);
    sViewsWithIds.put(R.id.iv_community_search, 3);
    sViewsWithIds.put(R.id.vp_community_page, 4);
  }

  public FragmentCommunityV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentCommunityV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (MagicIndicator) bindings[1]
      , (ImageView) bindings[2]
      , (ImageView) bindings[3]
      , (ViewPager2) bindings[4]
      , (LinearLayoutCompat) bindings[0]
      );
    // Clears the root's layout tag once mapping is done, then setRootTag stores this binding on
    // the root view so it can be looked up from the view later.
    this.widgetLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit, so a rebind is requested and hasPendingBindings reports true
        // until executeBindings resets the flags to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
