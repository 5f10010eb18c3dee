/*
 * Concrete binding for the ranking container layout. It maps the root plus four identified views
 * into a five-slot array, passes the four child views to the parent, and keeps the FrameLayout
 * root private. A single dirty flag runs the binding cycle. Because the layout binds no variables
 * and observes no fields, executeBindings only resets that flag.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.priritia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomeRankingContainerBindingImpl extends FragmentHomeRankingContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots here need not follow layout order, but each must match the private constructor: 1 is
    // the tab indicator, 2 the pager, 3 the error view and 4 the refresh button.
    sViewsWithIds.put(R.id.ranking_tabs_container, 1);
    sViewsWithIds.put(R.id.vp_ranking_pages_container, 2);
    sViewsWithIds.put(R.id.ll_error_view, 3);
    sViewsWithIds.put(R.id.refresh_btn, 4);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentHomeRankingContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentHomeRankingContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, so llErrorView takes slot 3 first, even
    // though its slot number is higher than the indicator's slot 1.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[3]
      , (MagicIndicator) bindings[1]
      , (Button) bindings[4]
      , (ViewPager2) bindings[2]
      );
    // Slot 0 holds the root passed to mapBindings, so the layout's root element must be a
    // FrameLayout for this cast to succeed.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the only flag bit and schedules a rebind; hasPendingBindings stays true until
        // executeBindings sets the flags back to 0.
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
