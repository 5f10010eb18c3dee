package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of ActivityLuckyBagDetailBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class ActivityLuckyBagDetailBindingImpl extends ActivityLuckyBagDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Sixteen ids take slots 1 to 16 in the order listed. The constructor reads the same slot
        // numbers, so inserting an id means renumbering both.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.check, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.exchange, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.img, 7);
        sViewsWithIds.put(R.id.layout_content, 8);
        sViewsWithIds.put(R.id.notice, 9);
        sViewsWithIds.put(R.id.notice_txt, 10);
        sViewsWithIds.put(R.id.price_layout, 11);
        sViewsWithIds.put(R.id.refresh, 12);
        sViewsWithIds.put(R.id.refresh_layout, 13);
        sViewsWithIds.put(R.id.scroll_layout, 14);
        sViewsWithIds.put(R.id.title_bar, 15);
        sViewsWithIds.put(R.id.tool_bar, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLuckyBagDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is the root slot 0 plus the sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLuckyBagDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast names the view class expected at that slot. Changing a view's type in the
        // layout without changing it here throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.priritia.sonkwoandroid.common.luckybag.view.CheckSkuOwedView) bindings[2]
            , (com.priritia.sonkwoandroid.common.luckybag.view.LuckyBagContentView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.priritia.sonkwoandroid.common.luckybag.view.ExchangeSkuView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.obnotro.common.view.AspectRatioLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.priritia.sonkwoandroid.common.luckybag.view.BottomPriceStatusView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[13]
            , (com.priritia.sonkwoandroid.mall.seckil.kit.ScrollableImageView) bindings[14]
            , (com.obnotro.common.AppTitleBar) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            );
        // The root here is a ConstraintLayout, unlike the LinearLayout roots of the other screens.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending bits are replaced by bit 0 alone. requestRebind then schedules
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value, so no variable can change
        // what is shown.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are zero local fields and no field id to handle, so
        // every change is reported as not consumed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
