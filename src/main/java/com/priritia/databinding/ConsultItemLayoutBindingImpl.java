/*
 * Writes the title of a Consult bean into the consultTitle text view and leaves the other views
 * untouched. setConsultBean stores the bean, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under a lock. If either
 * bit is set, it reads the title and passes it to TextViewBindingAdapter.setText. setVariable
 * routes the consultBean variable id to setConsultBean, so generic callers and the typed setter
 * take the same path.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnotro.common.bean.Consult;
import com.priritia.R;

public class ConsultItemLayoutBindingImpl extends ConsultItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the image and source views are found by id. The title sits at slot 1 and is found
        // through its binding tag because it carries an expression; with the root at slot 0 this
        // gives 4 slots.
        sViewsWithIds.put(R.id.consult_img, 2);
        sViewsWithIds.put(R.id.consult_from, 3);
    }
    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;

    public ConsultItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConsultItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the binding tag on the title view now that it is held in a field; the root's tag
        // is cleared next.
        this.consultTitle.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh. It is kept apart from the bean bit 0x1, and
                // both pass the 0x3 mask in executeBindings.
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
        // 8 is the generated id of the consultBean variable
        if (8 == variableId) {
            setConsultBean((Consult) variable);
        }
        else {
            // Any other id does not belong to this binding, so false tells the caller nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConsultBean(@Nullable Consult ConsultBean) {
        this.mConsultBean = ConsultBean;
        synchronized(this) {
            // OR keeps bits already set, such as 0x2 from invalidateAll, until executeBindings
            // clears them.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners that the consultBean property, id 8, changed before the
        // rebind is requested.
        notifyPropertyChanged(8);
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
        // Reading and zeroing together under the lock means a setter running during the pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bean is read once into a local, so the title comes from one bean even if the setter
        // runs mid-pass.
        Consult consultBean = mConsultBean;
        String consultBeanTitle = null;

        // Example: after setConsultBean only, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the title
        // is read. After invalidateAll, 0x2 & 0x3 = 0x2, so it is read too.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the title null, and setText still runs with null, so an old
                // title does not stay on a reused view.
                if (consultBean != null) {
                    // read consultBean.title
                    consultBeanTitle = consultBean.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.consultTitle, consultBeanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consultBean
        flag 1 (0x2L): null
    flag mapping end*/
}
