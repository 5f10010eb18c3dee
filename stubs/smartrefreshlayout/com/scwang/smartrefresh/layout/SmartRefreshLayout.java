/*
 * Stand-in for SmartRefreshLayout 1.1 (library not served), written from the app's calls. A ViewGroup that
 * holds one content view between a header and a footer: pulling the content down past the header's height
 * (while the content can't scroll up) refreshes, pulling up at the end (or reaching the end with auto
 * load-more) loads more. Listeners hear onRefresh/onLoadMore and every state change; finishRefresh /
 * finishLoadMore / finishLoadMoreWithNoMoreData end them; autoRefresh starts a refresh from code.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private RefreshState state = RefreshState.None;
    /** True while the refresh listeners run (see autoRefresh). */
    private boolean notifyingRefresh;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    /**
     * Stored but never read here; in the library it keeps the footer following the content's end
     * once there is no more data.
     */
    private boolean enableFooterFollowWhenNoMoreData = false;
    private boolean noMoreData = false;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int spinner;   // > 0: content moved down (header shown), < 0: moved up (footer shown)

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ------------------------------------------------------------------ views

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderFooter();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    private void ensureHeaderFooter() {
        if (header == null) setRefreshHeader(new ClassicsHeader(getContext()));
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext()));
    }

    /** the content: the first child that is neither header nor footer */
    private View content() {
        if (content != null && content.getParent() == this) return content;
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if ((header == null || c != header.getView()) && (footer == null || c != footer.getView())) {
                content = c;
                break;
            }
        }
        return content;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        if (newHeader != null) {
            addView(newHeader.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            newHeader.onStateChanged(this, state, state);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        if (newFooter != null) {
            addView(newFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            newFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return header;
    }

    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        View c = content();
        if (c != null && c.getVisibility() != GONE) {
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int inner = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) header.getView().measure(inner, unspecified);
        if (footer != null) footer.getView().measure(inner, unspecified);
        setMeasuredDimension(width, resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View c = content();
        int contentBottom = top;
        if (c != null) {
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int ct = top + lp.topMargin + spinner;
            c.layout(left + lp.leftMargin, ct, left + lp.leftMargin + c.getMeasuredWidth(), ct + c.getMeasuredHeight());
            contentBottom = ct + c.getMeasuredHeight() + lp.bottomMargin;
        }
        if (header != null) {
            View hv = header.getView();
            int hb = top + spinner;
            hv.layout(left, hb - hv.getMeasuredHeight(), left + hv.getMeasuredWidth(), hb);
        }
        if (footer != null) {
            View fv = footer.getView();
            fv.layout(left, contentBottom, left + fv.getMeasuredWidth(), contentBottom + fv.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int headerHeight() {
        return header == null ? 0 : Math.max(header.getView().getMeasuredHeight(), 1);
    }

    private int footerHeight() {
        return footer == null ? 0 : Math.max(footer.getView().getMeasuredHeight(), 1);
    }

    // ------------------------------------------------------------------ touch

    private boolean canPullDown() {
        View c = content();
        return enableRefresh && state == RefreshState.None && (c == null || !c.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View c = content();
        return enableLoadMore && !noMoreData && state == RefreshState.None && (c == null || !c.canScrollVertically(1))
                && (enableLoadMoreWhenContentNotFull || c == null || c.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) * DRAG_RATE;
                if (!dragging) {
                    if (Math.abs(dy) * 2 <= touchSlop) return true;
                    if (!((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) return false;
                    dragging = true;
                }
                drag((int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Moves the content by offset while the finger drags it (header if > 0, footer if < 0). */
    public void drag(int offset) {
        if (offset > 0 && (enableRefresh && (state == RefreshState.None || state.isHeader()) && state != RefreshState.Refreshing)) {
            int hh = headerHeight();
            offset = Math.min(offset, (int) (hh * MAX_DRAG_RATE));
            setState(offset >= hh ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(offset, true);
        } else if (offset < 0 && enableLoadMore && !noMoreData && (state == RefreshState.None || state.isFooter()) && state != RefreshState.Loading) {
            int fh = footerHeight();
            offset = Math.max(offset, -(int) (fh * MAX_DRAG_RATE));
            setState(-offset >= fh ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(offset, true);
        }
    }

    /** The finger let go: refresh / load more if pulled far enough, else spring back. */
    public void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (multiPurposeListener != null) multiPurposeListener.onHeaderReleased(header, headerHeight(), (int) (headerHeight() * MAX_DRAG_RATE));
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            if (multiPurposeListener != null) multiPurposeListener.onFooterReleased(footer, footerHeight(), (int) (footerHeight() * MAX_DRAG_RATE));
            startLoadMore();
        } else if (state == RefreshState.PullDownToRefresh) {
            setState(RefreshState.PullDownCanceled);
            moveSpinner(0, false);
            setState(RefreshState.None);
        } else if (state == RefreshState.PullUpToLoad) {
            setState(RefreshState.PullUpCanceled);
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    /**
     * Jumps straight to the new offset, so listeners hear one onHeaderMoving or onFooterMoving per
     * change; the library animates the spinner and reports each frame.
     */
    private void moveSpinner(int value, boolean isDragging) {
        if (spinner == value) return;
        spinner = value;
        requestLayout();
        if (multiPurposeListener != null) {
            if (value >= 0 && (state.isHeader() || state == RefreshState.None)) {
                int hh = headerHeight();
                multiPurposeListener.onHeaderMoving(header, isDragging, hh == 0 ? 0f : value / (float) hh, value, hh, (int) (hh * MAX_DRAG_RATE));
            }
            if (value <= 0 && (state.isFooter() || state == RefreshState.None)) {
                int fh = footerHeight();
                multiPurposeListener.onFooterMoving(footer, isDragging, fh == 0 ? 0f : -value / (float) fh, -value, fh, (int) (fh * MAX_DRAG_RATE));
            }
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
        if (multiPurposeListener != null) multiPurposeListener.onStateChanged(this, old, newState);
    }

    private void startRefresh() {
        moveSpinner(headerHeight(), false);
        setState(RefreshState.Refreshing);
        if (multiPurposeListener != null) multiPurposeListener.onHeaderStartAnimator(header, headerHeight(), (int) (headerHeight() * MAX_DRAG_RATE));
        notifyingRefresh = true;
        try {
            if (refreshListener != null) refreshListener.onRefresh(this);
            if (multiPurposeListener != null) multiPurposeListener.onRefresh(this);
        } finally {
            notifyingRefresh = false;
        }
    }

    private void startLoadMore() {
        moveSpinner(-footerHeight(), false);
        setState(RefreshState.Loading);
        if (multiPurposeListener != null) multiPurposeListener.onFooterStartAnimator(footer, footerHeight(), (int) (footerHeight() * MAX_DRAG_RATE));
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        if (multiPurposeListener != null) multiPurposeListener.onLoadMore(this);
    }

    private void checkAutoLoadMore() {
        View c = content();
        if (enableAutoLoadMore && loadMoreListener != null && c != null && canPullUp() && c.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    // ------------------------------------------------------------------ API

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        enableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on unless the app set it itself. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) footer.setNoMoreData(value);
        return this;
    }

    /** Ends a refresh: success and a fresh first page, so "no more data" is cleared. */
    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finishRefresh(true), Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // Goes from Refreshing through RefreshFinish to None at once; the library holds the
        // finished header for the delay its onFinish returns before it springs back.
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            if (multiPurposeListener != null) multiPurposeListener.onHeaderFinish(header, success);
        }
        if (state.isHeader()) {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
        if (success) setNoMoreData(false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> finishLoadMore(true), Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // Likewise ends at once, where the library waits for the footer's finish delay before
        // hiding it.
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            if (multiPurposeListener != null) multiPurposeListener.onFooterFinish(footer, success);
        }
        if (state.isFooter()) {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    /** Starts a refresh from code, as if pulled and released; false when it can't start now. */
    @Override
    public boolean autoRefresh() {
        // The library keeps a refresh showing a while after it opened (its finishRefresh() waits), so a
        // refresh that the refresh listener itself asks for at once finds it still refreshing.
        if (!enableRefresh || notifyingRefresh || state != RefreshState.None) return false;
        // Both pull states and the refresh happen inside this call, so onRefresh is heard before
        // it returns; the library animates the pull first and calls onRefresh later.
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    /** Starts loading more from code; false when it can't start now. */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) return false;
        // As with autoRefresh, onLoadMore is heard before this returns, not after an animation as
        // in the library.
        setState(RefreshState.PullUpToLoad);
        setState(RefreshState.ReleaseToLoad);
        startLoadMore();
        return true;
    }
}
