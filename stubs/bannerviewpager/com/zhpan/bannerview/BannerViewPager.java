/*
 * Stand-in for BannerViewPager (library not served): a carousel built on ViewPager2. create(list) shows
 * the pages of the BaseBannerAdapter, looping over them when canLoop is set and turning them every
 * `interval` ms while autoPlay is on and the view is attached; a built-in dot indicator follows the page.
 * Page margin and reveal width show the neighbouring pages; PageStyle.MULTI_PAGE_SCALE shrinks them.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.constants.IndicatorGravity;
import com.zhpan.bannerview.constants.PageStyle;
import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 viewPager;
    private final IndicatorView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;

    private int interval = 3000;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean looping;
    private int pageStyle = PageStyle.NORMAL;
    private float pageScale = 0.85f;
    private int pageMargin;
    private int revealLeft;
    private int revealRight;
    private int scrollDuration = 500;
    private int indicatorGravity = IndicatorGravity.CENTER;
    private int indicatorVisibility = VISIBLE;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getListSize() <= 1) return;
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getItemCount()) next = 0;
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) indicator.onPageSelected(adapter.getRealPosition(position));
            }
        });
    }

    // ---------------------------------------------------------------- options

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setInterval(int interval) { this.interval = interval; return this; }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) { this.canLoop = canLoop; return this; }

    public BannerViewPager<T> setPageStyle(int pageStyle) { return setPageStyle(pageStyle, 0.85f); }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        this.pageScale = pageScale;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) { this.pageMargin = pageMargin; return this; }

    public BannerViewPager<T> setRevealWidth(int revealWidth) { return setRevealWidth(revealWidth, revealWidth); }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        this.revealLeft = leftRevealWidth;
        this.revealRight = rightRevealWidth;
        return this;
    }

    /** duration of a page turn in ms (kept; ViewPager2 uses its own smooth-scroll timing) */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) { this.scrollDuration = scrollDuration; return this; }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        int g = gravity == IndicatorGravity.START ? Gravity.START : gravity == IndicatorGravity.END ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | g;
        indicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) { indicator.setIndicatorStyle(style); return this; }
    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) { indicator.setSliderColor(normalColor, checkedColor); return this; }
    public BannerViewPager<T> setIndicatorSliderGap(int gap) { indicator.setSliderGap(gap); return this; }
    public BannerViewPager<T> setIndicatorSliderRadius(int radius) { indicator.setSliderRadius(radius); return this; }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        indicator.setVisibility(visibility);
        return this;
    }

    // ---------------------------------------------------------------- data

    /** Shows the adapter's current data (empty if none was given yet). */
    public void create() {
        create(adapter == null ? null : adapter.getData());
    }

    /** Shows these pages from the first one on, and starts turning them if autoPlay is set. */
    public void create(List<T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        stopLoop();
        adapter.setCanLoop(canLoop);
        adapter.setData(data);
        applyPageLayout();
        viewPager.setAdapter(adapter);
        int size = adapter.getListSize();
        indicator.setPageSize(size);
        indicator.setVisibility(size > 1 ? indicatorVisibility : GONE);
        int start = canLoop && size > 1 ? (BaseBannerAdapter.LOOP_COUNT / 2) * size : 0;
        viewPager.setCurrentItem(start, false);
        indicator.onPageSelected(0);
        startLoop();
    }

    /** the pages shown */
    public List<T> getData() {
        return adapter == null ? java.util.Collections.emptyList() : adapter.getData();
    }

    /** index among the data of the page shown */
    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
    }

    private void applyPageLayout() {
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) child;
            boolean multi = revealLeft > 0 || revealRight > 0 || pageStyle != PageStyle.NORMAL;
            int l = multi ? revealLeft + pageMargin : 0, r = multi ? revealRight + pageMargin : 0;
            rv.setPadding(l, rv.getPaddingTop(), r, rv.getPaddingBottom());
            rv.setClipToPadding(!multi);
        }
        viewPager.setOffscreenPageLimit(2);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle == PageStyle.MULTI_PAGE_SCALE) {
            final float min = pageScale;
            transformer.addTransformer((page, position) -> {
                float scale = 1f - Math.min(1f, Math.abs(position)) * (1f - min);
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
    }

    // ---------------------------------------------------------------- auto play

    public void startLoop() {
        if (looping || !autoPlay || adapter == null || adapter.getListSize() <= 1 || !isAttachedToWindow()) return;
        looping = true;
        handler.postDelayed(turnPage, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** No page turns while a finger is on the banner. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) stopLoop();
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startLoop();
        return super.dispatchTouchEvent(ev);
    }
}
