/*
 * Declares the abstract binding for the cart_list layout, which exposes its views as public final
 * fields: a SmartRefreshLayout, four RecyclerViews, and their surrounding LinearLayout, TextView
 * and ImageView parts. The protected constructor assigns each field once, from views that a
 * concrete subclass has already looked up. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.cart_list. The non-deprecated ones only
 * add DataBindingUtil.getDefaultComponent() as the component.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;

public abstract class CartListBinding extends ViewDataBinding {
    public final TextView clear;

    public final LinearLayout llAmonthAgo;

    public final LinearLayout llEmpty;

    public final LinearLayout llInvalid;

    public final LinearLayout llRecommend;

    public final ImageView openInvalid;

    public final TextView recTitle;

    /**
     * In CartListBindingImpl this is the root view from slot 0 rather than a descendant.
     */
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    public final RecyclerView rvGameList;

    public final RecyclerView rvInvalid;

    public final RecyclerView rvMonthAgo;

    public final RecyclerView rvRecommend;

    public final TextView tvInvalid;

    public final TextView tvToSku;

    /**
     * Arguments must follow this exact order, because the subclass passes positional casts from
     * its bindings array; a swap of two views of the same type would compile and bind the wrong
     * views.
     */
    protected CartListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView clear, LinearLayout llAmonthAgo, LinearLayout llEmpty, LinearLayout llInvalid,
        LinearLayout llRecommend, ImageView openInvalid, TextView recTitle,
        SmartRefreshLayout refreshLayout, RecyclerView rvGameList, RecyclerView rvInvalid,
        RecyclerView rvMonthAgo, RecyclerView rvRecommend, TextView tvInvalid, TextView tvToSku) {
        // The local field count goes to ViewDataBinding, which sizes its tracking of observed
        // fields from it; CartListBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clear = clear;
        this.llAmonthAgo = llAmonthAgo;
        this.llEmpty = llEmpty;
        this.llInvalid = llInvalid;
        this.llRecommend = llRecommend;
        this.openInvalid = openInvalid;
        this.recTitle = recTitle;
        this.refreshLayout = refreshLayout;
        this.rvGameList = rvGameList;
        this.rvInvalid = rvInvalid;
        this.rvMonthAgo = rvMonthAgo;
        this.rvRecommend = rvRecommend;
        this.tvInvalid = tvInvalid;
        this.tvToSku = tvToSku;
    }

    /**
     * As with LayoutInflater, a true attachToParent adds the inflated root to parent, while parent
     * also supplies layout params when it is non-null.
     */
    public static CartListBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartListBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent, Object component) {
        // inflateInternal inflates R.layout.cart_list and returns the binding created for it, cast
        // to this type.
        return ViewDataBinding.<CartListBinding>inflateInternal(inflater, R.layout.cart_list, parent, attachToParent, component);
    }

    /**
     * Inflates with no parent, so the root is left detached and its layout_ attributes are not
     * resolved against any container.
     */
    public static CartListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartListBinding inflate(LayoutInflater inflater, Object component) {
        // The null parent with false makes this equal to the four-argument form with no container.
        return ViewDataBinding.<CartListBinding>inflateInternal(inflater, R.layout.cart_list, null, false, component);
    }

    /**
     * For a view already inflated from cart_list; the layout id passed on below tells the library
     * which binding class to build.
     */
    public static CartListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartListBinding bind(View view, Object component) {
        // The cast relies on the view coming from R.layout.cart_list; a view from another layout
        // yields another binding type or fails.
        return (CartListBinding)bind(component, view, R.layout.cart_list);
    }
}
