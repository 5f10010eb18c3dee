/*
 * Declares the abstract binding for the cart_physical_valid_item layout, which exposes eight views
 * as public final fields: a MessageLeftLayout, two ImageViews, a FrameLayout and four TextViews.
 * The protected constructor stores the views that a concrete subclass has already found, in a
 * fixed positional order. The static inflate and bind overloads all pass
 * R.layout.cart_physical_valid_item to ViewDataBinding.inflateInternal or bind. Those that take no
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.utils.MessageLeftLayout;
import com.priritia.R;

public abstract class CartPhysicalValidItemBinding extends ViewDataBinding {
    public final TextView addCart;

    public final TextView delete;

    public final ImageView image;

    public final ImageView ivCheck;

    public final FrameLayout llImg;

    /**
     * In CartPhysicalValidItemBindingImpl this field holds the root view from slot 0.
     */
    public final MessageLeftLayout slide;

    public final TextView status;

    public final TextView title;

    /**
     * The subclass supplies these positionally from its bindings array, so parameter order must
     * stay in step with its casts.
     */
    protected CartPhysicalValidItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView addCart, TextView delete, ImageView image, ImageView ivCheck, FrameLayout llImg,
        MessageLeftLayout slide, TextView status, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCart = addCart;
        this.delete = delete;
        this.image = image;
        this.ivCheck = ivCheck;
        this.llImg = llImg;
        this.slide = slide;
        this.status = status;
        this.title = title;
    }

    public static CartPhysicalValidItemBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // A true attachToParent adds the new root to parent, and a non-null parent also supplies
        // its layout params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartPhysicalValidItemBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.<CartPhysicalValidItemBinding>inflateInternal(inflater, R.layout.cart_physical_valid_item, parent, attachToParent, component);
    }

    /**
     * Inflates without a parent, leaving the root detached.
     */
    public static CartPhysicalValidItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartPhysicalValidItemBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<CartPhysicalValidItemBinding>inflateInternal(inflater, R.layout.cart_physical_valid_item, null, false, component);
    }

    /**
     * Expects a view already inflated from cart_physical_valid_item; the layout id below lets the
     * library pick the binding class.
     */
    public static CartPhysicalValidItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartPhysicalValidItemBinding bind(View view, Object component) {
        return (CartPhysicalValidItemBinding)bind(component, view, R.layout.cart_physical_valid_item);
    }
}
