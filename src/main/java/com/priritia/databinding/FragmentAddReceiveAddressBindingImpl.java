/*
 * Concrete binding for the add-receive-address layout, which declares no variables and observes
 * nothing. The constructor collects the root and sixteen views with ids into a slot array and
 * casts each slot into the matching superclass parameter. It then keeps the root ConstraintLayout
 * privately, tags the root and marks itself dirty. executeBindings only clears that flag.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class FragmentAddReceiveAddressBindingImpl extends FragmentAddReceiveAddressBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Each id maps to a slot index, with slot 0 reserved for the root, so 16 ids need 17
		// slots. For example, detail_adddress_et maps to 14, so bindings[14] is cast to
		// ClearEditText and passed second, into detailAdddressEt.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.title_bar, 1);
		sViewsWithIds.put(R.id.edit_layout, 2);
		sViewsWithIds.put(R.id.receive_tv, 3);
		sViewsWithIds.put(R.id.receive_et_layout, 4);
		sViewsWithIds.put(R.id.receive_et, 5);
		sViewsWithIds.put(R.id.phone_num_tv, 6);
		sViewsWithIds.put(R.id.phone_num_layout, 7);
		sViewsWithIds.put(R.id.phone_num_et, 8);
		sViewsWithIds.put(R.id.zone_tv, 9);
		sViewsWithIds.put(R.id.zone_layout, 10);
		sViewsWithIds.put(R.id.zone, 11);
		sViewsWithIds.put(R.id.detail_address_tv, 12);
		sViewsWithIds.put(R.id.detail_address_layout, 13);
		sViewsWithIds.put(R.id.detail_adddress_et, 14);
		sViewsWithIds.put(R.id.set_default_address, 15);
		sViewsWithIds.put(R.id.confirm_btn, 16);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public FragmentAddReceiveAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
	}
	private FragmentAddReceiveAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[16]
			, (com.obnotro.base.view.ClearEditText) bindings[14]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
			, (android.widget.TextView) bindings[12]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
			, (com.obnotro.base.view.ClearEditText) bindings[8]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
			, (android.widget.TextView) bindings[6]
			, (com.obnotro.base.view.ClearEditText) bindings[5]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[15]
			, (com.obnotro.common.AppTitleBar) bindings[1]
			, (android.widget.TextView) bindings[11]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
			, (android.widget.TextView) bindings[9]
			);
		// The root has no public field in the superclass, so it is held here. Its tag is then
		// cleared, because the layout tag on the root was only needed while mapBindings located
		// it.
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Records this binding on the root view so it can be found from that view later.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Any nonzero value keeps hasPendingBindings true until executeBindings resets the
				// flag to 0.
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
		// No variables are declared, yet every id and value is reported as set, and nothing is
		// stored.
		boolean variableSet = true;
		return variableSet;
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
