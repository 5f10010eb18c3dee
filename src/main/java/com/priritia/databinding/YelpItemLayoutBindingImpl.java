/*
 * Concrete binding for yelp_item_layout that looks up the layout's views once, then copies the
 * bound YelpBean's content into the TextView held in binding slot 1. setYelpBean and invalidateAll
 * set bits in mDirtyFlags under the object lock and request a rebind. executeBindings later takes
 * and clears those bits and updates the text only if a bit in the 0x3 mask is set. No observable
 * fields are watched, so a change inside the same bean shows only after setYelpBean or
 * invalidateAll runs again.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.bean.YelpBean;
import com.priritia.R;

public class YelpItemLayoutBindingImpl extends YelpItemLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array built by mapBindings. Slots 0 and 1, the
    // root layout and the content text, are filled without an id lookup here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yelp_user_header, 2);
    sViewsWithIds.put(R.id.person_name, 3);
    sViewsWithIds.put(R.id.person_level, 4);
    sViewsWithIds.put(R.id.play_time_tv, 5);
    sViewsWithIds.put(R.id.person_yelp_time, 6);
    sViewsWithIds.put(R.id.recomend_tv, 7);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public YelpItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover the root, the content text and the six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private YelpItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers passed here must match sViewsWithIds; for example person_level maps to slot 4
    // and is passed as the first view. The zero is the count of locally observed fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Forces a first bind, so the content text reflects a null bean, and replaces the all-ones
    // initial mDirtyFlags with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any pending 0x1 bit, but 0x2 still falls inside the 0x3 mask that
        // executeBindings checks, so a full rebind follows.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 21 is accepted, the same id passed to notifyPropertyChanged in setYelpBean.
    // Any other id returns false and leaves the binding unchanged.
    if (21 == variableId) {
      setYelpBean((YelpBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setYelpBean(@Nullable YelpBean YelpBean) {
    this.mYelpBean = YelpBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags inside the lock means a setter that runs during this pass
      // sets a fresh bit for the next pass instead of being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    YelpBean YelpBean = mYelpBean;
    String YelpBeanContent = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // With a null bean the content stays null and the text view is cleared. For example,
      // setYelpBean(null) sets bit 0x1, which passes the mask and writes null text.
      if (YelpBean != null) {
        // read YelpBean.content
        YelpBeanContent = YelpBean.getContent();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, YelpBeanContent);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): YelpBean
      flag 1 (0x2L): null
    flag mapping end*/
}
