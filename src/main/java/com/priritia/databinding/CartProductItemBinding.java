/*
 * Declares the abstract binding for the cart_product_item layout, which exposes twenty views as
 * public final fields: a MessageLeftLayout, layout containers, and ImageViews and TextViews for
 * the image, count, coupon and stock display. The protected constructor stores views that a
 * concrete subclass has already cast from its bindings array, in a fixed positional order. The
 * static inflate and bind overloads all resolve through ViewDataBinding.inflateInternal or bind
 * with R.layout.cart_product_item. The overloads with no component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.utils.MessageLeftLayout;
import com.priritia.R;

public abstract class CartProductItemBinding extends ViewDataBinding {
    public final ImageView add;

    /**
     * The ImageView with id check; in CartProductItemBindingImpl it comes from slot 3.
     */
    public final ImageView check;

    public final FrameLayout containerCombinedPriceView;

    public final TextView count;

    public final TextView delete;

    public final ImageView image;

    /**
     * Typed as LinearLayout: it holds the container with id iv_check (slot 2), not the check
     * image.
     */
    public final LinearLayout ivCheck;

    public final LinearLayout llCoupons;

    public final RelativeLayout llMention;

    public final LinearLayout llProduct;

    public final TextView num;

    public final ImageView reduce;

    /**
     * Set from root slot 0 by CartProductItemBindingImpl.
     */
    public final MessageLeftLayout slide;

    public final TextView split;

    public final TextView split1;

    public final TextView stockTip;

    public final TextView ticket;

    public final ImageView ticketTo;

    public final TextView tvSale;

    public final TextView tvTitle;

    /**
     * Twenty positional view arguments; the subclass's casts depend on this exact order, and
     * swapping two views of the same type would still compile.
     */
    protected CartProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView add, ImageView check, FrameLayout containerCombinedPriceView, TextView count,
        TextView delete, ImageView image, LinearLayout ivCheck, LinearLayout llCoupons,
        RelativeLayout llMention, LinearLayout llProduct, TextView num, ImageView reduce,
        MessageLeftLayout slide, TextView split, TextView split1, TextView stockTip, TextView ticket,
        ImageView ticketTo, TextView tvSale, TextView tvTitle) {
        // The local observed-field count passes through to ViewDataBinding; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.check = check;
        this.containerCombinedPriceView = containerCombinedPriceView;
        this.count = count;
        this.delete = delete;
        this.image = image;
        this.ivCheck = ivCheck;
        this.llCoupons = llCoupons;
        this.llMention = llMention;
        this.llProduct = llProduct;
        this.num = num;
        this.reduce = reduce;
        this.slide = slide;
        this.split = split;
        this.split1 = split1;
        this.stockTip = stockTip;
        this.ticket = ticket;
        this.ticketTo = ticketTo;
        this.tvSale = tvSale;
        this.tvTitle = tvTitle;
    }

    /**
     * With a true attachToParent the inflated root is added to parent, and a non-null parent also
     * supplies its layout params.
     */
    public static CartProductItemBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartProductItemBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent, Object component) {
        // Inflates R.layout.cart_product_item and returns its binding cast to this type.
        return ViewDataBinding.<CartProductItemBinding>inflateInternal(inflater, R.layout.cart_product_item, parent, attachToParent, component);
    }

    /**
     * No parent is given, so the root stays detached and its layout_ attributes are not applied
     * against a container.
     */
    public static CartProductItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartProductItemBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<CartProductItemBinding>inflateInternal(inflater, R.layout.cart_product_item, null, false, component);
    }

    /**
     * For a view already inflated from cart_product_item.
     */
    public static CartProductItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartProductItemBinding bind(View view, Object component) {
        // The cast holds only if the view came from R.layout.cart_product_item.
        return (CartProductItemBinding)bind(component, view, R.layout.cart_product_item);
    }
}
