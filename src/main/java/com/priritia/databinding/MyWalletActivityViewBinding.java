/*
 * Declares the eight views of R.layout.activity_coin as public final fields. Alongside a
 * SmartRefreshLayout, a NestedScrollView, a LinearLayoutCompat and an AspectRatioLayout, the
 * layout holds four custom coin.kit views: CoinInfoHeaderView, CoinBannerSlotView,
 * CoinPurchasePageView and CoinPageBottomBar. The protected constructor stores the views once. The
 * static inflate and bind overloads reach ViewDataBinding with that layout id, and those without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.priritia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class MyWalletActivityViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.priritia.sonkwoandroid.coin.kit.CoinPageBottomBar bottomBar;
    @NonNull
    public final com.priritia.sonkwoandroid.coin.kit.CoinBannerSlotView coinBannerSlot;
    @NonNull
    public final com.priritia.sonkwoandroid.coin.kit.CoinPurchasePageView coinPurchasePage;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat coinRootContainer;
    @NonNull
    public final androidx.core.widget.NestedScrollView coinScroller;
    @NonNull
    public final com.obnotro.common.view.AspectRatioLayout imgBg;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshCoinRoot;
    @NonNull
    public final com.priritia.sonkwoandroid.coin.kit.CoinInfoHeaderView topHeadView;

    /**
     * Views arrive in field order, already cast. The caller supplies _localFieldCount, the number
     * of observable fields it watches.
     */
    protected MyWalletActivityViewBinding(@NonNull java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , com.priritia.sonkwoandroid.coin.kit.CoinPageBottomBar bottomBar
        , com.priritia.sonkwoandroid.coin.kit.CoinBannerSlotView coinBannerSlot
        , com.priritia.sonkwoandroid.coin.kit.CoinPurchasePageView coinPurchasePage
        , androidx.appcompat.widget.LinearLayoutCompat coinRootContainer
        , androidx.core.widget.NestedScrollView coinScroller
        , com.obnotro.common.view.AspectRatioLayout imgBg
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshCoinRoot
        , com.priritia.sonkwoandroid.coin.kit.CoinInfoHeaderView topHeadView
    ) {
        // The parent constructor runs first; each final field below is then written exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.coinBannerSlot = coinBannerSlot;
        this.coinPurchasePage = coinPurchasePage;
        this.coinRootContainer = coinRootContainer;
        this.coinScroller = coinScroller;
        this.imgBg = imgBg;
        this.refreshCoinRoot = refreshCoinRoot;
        this.topHeadView = topHeadView;
    }

    @NonNull
    public static MyWalletActivityViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root. With false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyWalletActivityViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Every inflate path and bind use R.layout.activity_coin. component may be null when no
        // default component was set.
        return ViewDataBinding.<MyWalletActivityViewBinding>inflateInternal(inflater, R.layout.activity_coin, root, attachToRoot, component);
    }

    @NonNull
    public static MyWalletActivityViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyWalletActivityViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and without attaching. The root's layout_ attributes are not
        // resolved, and the caller must add the view itself.
        return ViewDataBinding.<MyWalletActivityViewBinding>inflateInternal(inflater, R.layout.activity_coin, null, false, component);
    }

    public static MyWalletActivityViewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyWalletActivityViewBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The view must be the root of an activity_coin inflation. The cast throws
        // ClassCastException if the binding built for that layout id is another type.
        return (MyWalletActivityViewBinding)bind(component, view, R.layout.activity_coin);
    }
}
