package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.BR;
import com.priritia.R;

/**
 * Maps the views of HomeNoticeItemLayoutBinding by id; variables are stored and
 * announced; the layout binds the expressions noted in executeBindings.
 */
public class HomeNoticeItemLayoutBindingImpl extends HomeNoticeItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // notice_item takes index 1 and the root takes 0, which is why mapBindings gets size 2.
        sViewsWithIds.put(R.id.notice_item, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HomeNoticeItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeNoticeItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 belongs to noticeBean, so invalidateAll and a
                // new bean set different bits.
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
        // Any other id returns false. A value that is not a NoticeBean fails the cast.
        if (BR.noticeBean == variableId) {
            setNoticeBean((com.priritia.sonkwoandroid.home.bean.NoticeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoticeBean(@Nullable com.priritia.sonkwoandroid.home.bean.NoticeBean NoticeBean) {
        // The field is stored first, then the flag is set under the lock, then listeners are
        // notified, so the next pass sees the new bean.
        this.mNoticeBean = NoticeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.noticeBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // The bean is read once after the flags are taken, so the whole pass uses one bean even if
        // the setter runs meanwhile.
        com.priritia.sonkwoandroid.home.bean.NoticeBean noticeBean = mNoticeBean;
        String noticeBeanText = null;
        // 0x3 covers both bits, so a new bean (0x1) or invalidateAll (0x2) each rewrites the text.
        // For example, 0x1 & 0x3 = 1, which is not 0.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves the text null, which clears the row.
                if (noticeBean != null) {
                    // read noticeBean.text
                    noticeBeanText = noticeBean.getText();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeItem, noticeBeanText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noticeBean
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
