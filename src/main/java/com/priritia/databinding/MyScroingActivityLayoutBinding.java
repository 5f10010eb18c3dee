/*
 * Exposes the 40 views of R.layout.my_scroing_activity_layout as public final fields, and offers
 * static factories that inflate the layout or attach to an existing view. The views range from the
 * root FrameLayout through an AppBarLayout, CollapsingToolbarLayout, Toolbar, SmartRefreshLayout,
 * MagicIndicator and ViewPager2 to many TextViews. The protected constructor fills the fields
 * once, from views that MyScroingActivityLayoutBindingImpl has looked up by id. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to their deprecated twins, which give the
 * layout id to ViewDataBinding to build the binding.
 */
package com.priritia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class MyScroingActivityLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.ImageView bannerImage;
    @NonNull
    public final android.widget.TextView choseTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTime;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitleBar;
    @NonNull
    public final com.obnotro.common.view.AspectRatioLayout drawImgLayout;
    /**
     * The layout's root view. The subclass passes slot 0 here, then clears its tag and stores the
     * binding on it with setRootTag.
     */
    @NonNull
    public final android.widget.FrameLayout framlayout;
    @NonNull
    public final android.widget.TextView getScore;
    @NonNull
    public final android.widget.TextView historyScore;
    @NonNull
    public final android.widget.ImageView image;
    /**
     * imgLeft and imgLeft2 are separate ImageButtons from R.id.img_left and R.id.img_left2, in
     * slots 38 and 35. The pairs tvTitleCenter/tvTitleCenter2 and view/view2 are likewise distinct
     * views, so each member must be updated on its own.
     */
    @NonNull
    public final android.widget.ImageButton imgLeft;
    @NonNull
    public final android.widget.ImageButton imgLeft2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llDraw;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llDrawNow;
    @NonNull
    public final android.widget.ImageView mIv;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;
    @NonNull
    public final android.widget.TextView rules;
    /**
     * Nothing in this class connects tab with viewpager2; any pairing of the indicator with the
     * pager is done by whoever holds the binding.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator tab;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tabLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbarView;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tvDay;
    @NonNull
    public final android.widget.TextView tvDirectDraw;
    @NonNull
    public final android.widget.TextView tvDrawMinute;
    @NonNull
    public final android.widget.TextView tvDrawNow;
    @NonNull
    public final android.widget.TextView tvDrawSecond;
    @NonNull
    public final android.widget.TextView tvDrawTime;
    @NonNull
    public final android.widget.TextView tvParticipation;
    @NonNull
    public final android.widget.TextView tvScore;
    @NonNull
    public final android.widget.TextView tvScoreDetail;
    @NonNull
    public final android.widget.TextView tvScoreInstruction;
    @NonNull
    public final android.widget.TextView tvTask;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitleCenter;
    @NonNull
    public final android.widget.TextView tvTitleCenter2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view2;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewpager2;

    /**
     * Parameters arrive in alphabetical field order, not slot order, so the subclass does the
     * reordering. For example, appBar comes from bindings[2] and bannerImage from bindings[13].
     * _localFieldCount is 0 from the subclass, because it watches no observable fields.
     */
    protected MyScroingActivityLayoutBinding(@NonNull java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView bannerImage
        , android.widget.TextView choseTv
        , androidx.constraintlayout.widget.ConstraintLayout clTime
        , androidx.constraintlayout.widget.ConstraintLayout clTitleBar
        , com.obnotro.common.view.AspectRatioLayout drawImgLayout
        , android.widget.FrameLayout framlayout
        , android.widget.TextView getScore
        , android.widget.TextView historyScore
        , android.widget.ImageView image
        , android.widget.ImageButton imgLeft
        , android.widget.ImageButton imgLeft2
        , androidx.constraintlayout.widget.ConstraintLayout llDraw
        , androidx.constraintlayout.widget.ConstraintLayout llDrawNow
        , android.widget.ImageView mIv
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refresh
        , android.widget.TextView rules
        , net.lucode.hackware.magicindicator.MagicIndicator tab
        , androidx.constraintlayout.widget.ConstraintLayout tabLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout
        , androidx.appcompat.widget.Toolbar toolbarView
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tvDay
        , android.widget.TextView tvDirectDraw
        , android.widget.TextView tvDrawMinute
        , android.widget.TextView tvDrawNow
        , android.widget.TextView tvDrawSecond
        , android.widget.TextView tvDrawTime
        , android.widget.TextView tvParticipation
        , android.widget.TextView tvScore
        , android.widget.TextView tvScoreDetail
        , android.widget.TextView tvScoreInstruction
        , android.widget.TextView tvTask
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTitleCenter
        , android.widget.TextView tvTitleCenter2
        , androidx.constraintlayout.widget.ConstraintLayout view
        , androidx.constraintlayout.widget.ConstraintLayout view2
        , androidx.viewpager2.widget.ViewPager2 viewpager2
    ) {
        // The parent constructor must run before the final fields are assigned. Each field is
        // written exactly once below and cannot be replaced afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bannerImage = bannerImage;
        this.choseTv = choseTv;
        this.clTime = clTime;
        this.clTitleBar = clTitleBar;
        this.drawImgLayout = drawImgLayout;
        this.framlayout = framlayout;
        this.getScore = getScore;
        this.historyScore = historyScore;
        this.image = image;
        this.imgLeft = imgLeft;
        this.imgLeft2 = imgLeft2;
        this.llDraw = llDraw;
        this.llDrawNow = llDrawNow;
        this.mIv = mIv;
        this.refresh = refresh;
        this.rules = rules;
        this.tab = tab;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.toolbarView = toolbarView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvDay = tvDay;
        this.tvDirectDraw = tvDirectDraw;
        this.tvDrawMinute = tvDrawMinute;
        this.tvDrawNow = tvDrawNow;
        this.tvDrawSecond = tvDrawSecond;
        this.tvDrawTime = tvDrawTime;
        this.tvParticipation = tvParticipation;
        this.tvScore = tvScore;
        this.tvScoreDetail = tvScoreDetail;
        this.tvScoreInstruction = tvScoreInstruction;
        this.tvTask = tvTask;
        this.tvTitle = tvTitle;
        this.tvTitleCenter = tvTitleCenter;
        this.tvTitleCenter2 = tvTitleCenter2;
        this.view = view;
        this.view2 = view2;
        this.viewpager2 = viewpager2;
    }

    @NonNull
    public static MyScroingActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated FrameLayout to root. With false, root only supplies
        // layout parameters for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyScroingActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // component may be null, which is what getDefaultComponent returns when no default was
        // set.
        return ViewDataBinding.<MyScroingActivityLayoutBinding>inflateInternal(inflater, R.layout.my_scroing_activity_layout, root, attachToRoot, component);
    }

    @NonNull
    public static MyScroingActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root's layout_ attributes have
        // nothing to resolve against, and the caller must place the view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyScroingActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return ViewDataBinding.<MyScroingActivityLayoutBinding>inflateInternal(inflater, R.layout.my_scroing_activity_layout, null, false, component);
    }

    public static MyScroingActivityLayoutBinding bind(@NonNull android.view.View view) {
        // The view must be the root of a view already inflated from my_scroing_activity_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyScroingActivityLayoutBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast assumes that the binding built for R.layout.my_scroing_activity_layout is this
        // class or a subclass; a mismatch throws ClassCastException.
        return (MyScroingActivityLayoutBinding)bind(component, view, R.layout.my_scroing_activity_layout);
    }
}
