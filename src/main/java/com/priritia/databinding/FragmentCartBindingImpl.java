/*
 * Concrete cart fragment binding with no variables and no observed fields. It maps the root
 * RelativeLayout plus twenty-two views with ids into a 23-slot array, casts each slot into the
 * superclass constructor, keeps the root privately, tags the root and marks itself dirty. The
 * binding step does no view work: executeBindings only resets the dirty flag that invalidateAll
 * set.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class FragmentCartBindingImpl extends FragmentCartBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Ids map to slots 1 through 22 in table order, with slot 0 for the root. For example,
		// tv_count maps to 1, so bindings[1] is cast to TextView and passed sixteenth, into
		// tvCount, while tv_tip maps to 22 and lands in tvTip.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.tv_count, 1);
		sViewsWithIds.put(R.id.switch_count, 2);
		sViewsWithIds.put(R.id.refresh_layout, 3);
		sViewsWithIds.put(R.id.ll_empty, 4);
		sViewsWithIds.put(R.id.tv_toSku, 5);
		sViewsWithIds.put(R.id.cart_list, 6);
		sViewsWithIds.put(R.id.scrape_bill, 7);
		sViewsWithIds.put(R.id.target_coupon_text, 8);
		sViewsWithIds.put(R.id.tv, 9);
		sViewsWithIds.put(R.id.layout_discount_details, 10);
		sViewsWithIds.put(R.id.discount_details_background, 11);
		sViewsWithIds.put(R.id.discount_details_dialog, 12);
		sViewsWithIds.put(R.id.ll_btn_bottom, 13);
		sViewsWithIds.put(R.id.ll_check_all, 14);
		sViewsWithIds.put(R.id.check, 15);
		sViewsWithIds.put(R.id.ll_all_price, 16);
		sViewsWithIds.put(R.id.tv_price, 17);
		sViewsWithIds.put(R.id.tv_toggle_discount_details, 18);
		sViewsWithIds.put(R.id.tv_useCoupon, 19);
		sViewsWithIds.put(R.id.tv_payOrDel, 20);
		sViewsWithIds.put(R.id.ll_mention, 21);
		sViewsWithIds.put(R.id.tv_tip, 22);
	}
	// views
	@NonNull
	private final android.widget.RelativeLayout mboundView0;

	public FragmentCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
	}
	private FragmentCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order follows the superclass parameters, not the slot numbers. Any edit to the
		// id table needs the matching cast here updated.
		super(bindingComponent, root, 0
			, (androidx.recyclerview.widget.RecyclerView) bindings[6]
			, (android.widget.ImageView) bindings[15]
			, (android.widget.FrameLayout) bindings[11]
			, (com.priritia.sonkwoandroid.cart.kit.CartDiscountDetailsView) bindings[12]
			, (android.widget.RelativeLayout) bindings[10]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.LinearLayout) bindings[21]
			, (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
			, (android.widget.RelativeLayout) bindings[7]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[1]
			, (android.widget.TextView) bindings[20]
			, (android.widget.TextView) bindings[17]
			, (android.widget.TextView) bindings[22]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[18]
			, (android.widget.TextView) bindings[19]
			);
		// The root RelativeLayout has no superclass field, so it is held here before its layout
		// tag is cleared.
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Runs after every field is assigned and the root is tagged, so any rebind it schedules
		// sees a complete binding.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
		// Accepts every id and value and reports it as set, though nothing is stored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count passed to the superclass is 0, so there are no observed fields to
		// react to, and a change is never reported.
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
