/*
 * Binds an item layout whose root is a LinearLayoutCompat holding three TextViews with ids, and
 * accepts one variable, a RelationProductsSkus. The constructor collects the views into a slot
 * array, hands them to the superclass, tags the root and marks itself dirty. executeBindings only
 * clears mDirtyFlags, so no view content is ever set from the variable.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class ExperienceDemoItemBindingImpl extends ExperienceDemoItemBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Slot 0 is the root, and each id here gets its own slot from 1 to 3, which is why
		// mapBindings is asked for 4 slots.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.headline_tv, 1);
		sViewsWithIds.put(R.id.experience_name_tv, 2);
		sViewsWithIds.put(R.id.experience_price, 3);
	}

	public ExperienceDemoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ExperienceDemoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[1]
			);
		this.experienceLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 is the only flag set here, and executeBindings clears every bit at once.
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
		// Only variable id 9 is accepted and returns true. A value that is not a
		// RelationProductsSkus throws ClassCastException at the cast, and any other id returns
		// false.
		if (9 == variableId) {
			setExperienceDemoBean((com.obnotro.common.bean.RelationProductsSkus) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setExperienceDemoBean(@Nullable com.obnotro.common.bean.RelationProductsSkus ExperienceDemoBean) {
		// Stores the reference without changing mDirtyFlags or requesting a rebind.
		this.mExperienceDemoBean = ExperienceDemoBean;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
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
