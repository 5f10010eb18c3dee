/*
 * Declares the typed view fields of the activity_lucky_bag_detail layout, which mixes stock
 * Android views, AppCompat widgets, a SmartRefreshLayout and several custom views. The class holds
 * only references. The static inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated variants. Those variants call
 * ViewDataBinding with this layout's resource id and cast the returned binding. The concrete
 * subclass, which maps ids to array slots, supplies all sixteen views through the protected
 * constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLuckyBagDetailBinding extends ViewDataBinding {
    /**
     * banner, image and img are separate views; img is an AspectRatioLayout rather than an
     * ImageView, so it is a container whose sizing lives in that class.
     */
    @NonNull
    public final android.widget.ImageView banner;
    /**
     * check, content, exchange and priceLayout are custom views; this class assigns them to fields
     * and sets no data on them.
     */
    @NonNull
    public final com.priritia.sonkwoandroid.common.luckybag.view.CheckSkuOwedView check;
    @NonNull
    public final com.priritia.sonkwoandroid.common.luckybag.view.LuckyBagContentView content;
    /**
     * emptyLayout and layoutContent are distinct containers that the screen's code can show or
     * hide independently.
     */
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final com.priritia.sonkwoandroid.common.luckybag.view.ExchangeSkuView exchange;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final com.obnotro.common.view.AspectRatioLayout img;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutContent;
    /**
     * notice is the FrameLayout container, and noticeTxt is a separate TextView field.
     */
    @NonNull
    public final android.widget.FrameLayout notice;
    @NonNull
    public final android.widget.TextView noticeTxt;
    @NonNull
    public final com.priritia.sonkwoandroid.common.luckybag.view.BottomPriceStatusView priceLayout;
    /**
     * refresh is a TextView, not the pull-to-refresh container; that container is refreshLayout.
     */
    @NonNull
    public final android.widget.TextView refresh;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * scrollLayout is typed as ScrollableImageView even though its name suggests a layout; the
     * field type is what callers get.
     */
    @NonNull
    public final com.priritia.sonkwoandroid.mall.seckil.kit.ScrollableImageView scrollLayout;
    @NonNull
    public final com.obnotro.common.AppTitleBar titleBar;
    /**
     * titleBar and toolBar are separate fields of different types, AppTitleBar and AppCompat
     * Toolbar.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolBar;

    /**
     * Parameters arrive in alphabetical field order, so a subclass must pass each view in exactly
     * this position, since several share a type and a swap would not be caught.
     */
    protected ActivityLuckyBagDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView banner
        , com.priritia.sonkwoandroid.common.luckybag.view.CheckSkuOwedView check
        , com.priritia.sonkwoandroid.common.luckybag.view.LuckyBagContentView content
        , android.widget.LinearLayout emptyLayout
        , com.priritia.sonkwoandroid.common.luckybag.view.ExchangeSkuView exchange
        , android.widget.ImageView image
        , com.obnotro.common.view.AspectRatioLayout img
        , androidx.appcompat.widget.LinearLayoutCompat layoutContent
        , android.widget.FrameLayout notice
        , android.widget.TextView noticeTxt
        , com.priritia.sonkwoandroid.common.luckybag.view.BottomPriceStatusView priceLayout
        , android.widget.TextView refresh
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.priritia.sonkwoandroid.mall.seckil.kit.ScrollableImageView scrollLayout
        , com.obnotro.common.AppTitleBar titleBar
        , androidx.appcompat.widget.Toolbar toolBar
    ) {
        // Must run before the field assignments; Java requires the superclass constructor first.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.check = check;
        this.content = content;
        this.emptyLayout = emptyLayout;
        this.exchange = exchange;
        this.image = image;
        this.img = img;
        this.layoutContent = layoutContent;
        this.notice = notice;
        this.noticeTxt = noticeTxt;
        this.priceLayout = priceLayout;
        this.refresh = refresh;
        this.refreshLayout = refreshLayout;
        this.scrollLayout = scrollLayout;
        this.titleBar = titleBar;
        this.toolBar = toolBar;
    }

    /** Inflate ActivityLuckyBagDetailBinding from {@link LayoutInflater}. */
    @NonNull
    public static ActivityLuckyBagDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Inflate ActivityLuckyBagDetailBinding from {@link LayoutInflater}. See {@link #inflate(LayoutInflater, Object)}*/
    @Deprecated
    @NonNull
    public static ActivityLuckyBagDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates activity_lucky_bag_detail with no parent and casts the result to this class.
        return (ActivityLuckyBagDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.activity_lucky_bag_detail, null, false, component);
    }

    /** Inflate ActivityLuckyBagDetailBinding from {@link LayoutInflater} and {@link ViewGroup}. */
    @NonNull
    public static ActivityLuckyBagDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in only the default component, keeping root and attachToRoot as passed.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Inflate ActivityLuckyBagDetailBinding from {@link LayoutInflater} and {@link ViewGroup}. See {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}*/
    @Deprecated
    @NonNull
    public static ActivityLuckyBagDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root lends layout params, and the view joins root only when attachToRoot is true.
        return (ActivityLuckyBagDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.priritia.R.layout.activity_lucky_bag_detail, root, attachToRoot, component);
    }

    /** Binds a ActivityLuckyBagDetailBinding from a view hierarchy. */
    @NonNull
    public static ActivityLuckyBagDetailBinding bind(@NonNull View view) {
        // Binds an existing hierarchy instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Binds a ActivityLuckyBagDetailBinding from a view hierarchy. See {@link #bind(View, Object)}*/
    @Deprecated
    @NonNull
    public static ActivityLuckyBagDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding choose the binding for the view, which the cast
        // expects to be this class.
        return (ActivityLuckyBagDetailBinding)bind(component, view, com.priritia.R.layout.activity_lucky_bag_detail);
    }
}
