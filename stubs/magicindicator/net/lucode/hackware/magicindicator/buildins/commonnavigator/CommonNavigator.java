/*
 * Stand-in for MagicIndicator's CommonNavigator (library not served): a tab strip. It lays out the
 * adapter's title views in a row (spread evenly in adjust mode, else horizontally scrollable), draws the
 * adapter's indicator over them, and on pager events tells each title whether it is selected or being
 * scrolled to/from, moves the indicator and scrolls the selected title into view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private final List<PositionData> positions = new ArrayList<>();

    private boolean adjustMode;
    private boolean followTouch = true;
    private boolean enablePivotScroll;
    private float scrollPivotX = 0.5f;
    private boolean smoothScroll = true;
    private int leftPadding;
    private int rightPadding;

    private int selected = 0;   // the first title starts selected
    private int lastScrollPosition = -1;
    private float lastScrollOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (selected >= count) selected = Math.max(0, count - 1);
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    // ---------------------------------------------------------------- build

    private void init() {
        removeAllViews();
        positions.clear();
        indicator = null;
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(leftPadding, 0, rightPadding, 0);
        titleContainer = row;
        indicatorContainer = new FrameLayout(getContext());
        FrameLayout layer = new FrameLayout(getContext());
        layer.addView(row, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        layer.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            scrollView = null;
            addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(layer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) continue;
            View v = (View) title;
            // Every title gets weight 1 in adjust mode, unlike the real CommonNavigator, which
            // takes each title's weight from the adapter's getTitleWeight.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            row.addView(v, lp);
            if (i == selected) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || titleContainer == null) return;
        collectPositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            int at = selected < 0 ? 0 : selected;
            indicator.onPageScrolled(at, 0f, 0);
        }
        if (selected >= 0) scrollToTitle(selected, false);
    }

    private void collectPositions() {
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData p = new PositionData();
            p.mLeft = v.getLeft();
            p.mTop = v.getTop();
            p.mRight = v.getRight();
            p.mBottom = v.getBottom();
            // This stub measures a TextView's text to get the content bounds, unlike the real
            // CommonNavigator, which asks an IMeasurablePagerTitleView for them.
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                float textWidth = t.getPaint().measureText(t.getText().toString());
                int center = p.mLeft + (p.mRight - p.mLeft) / 2;
                p.mContentLeft = (int) (center - textWidth / 2);
                p.mContentRight = (int) (center + textWidth / 2);
                p.mContentTop = p.mTop;
                p.mContentBottom = p.mBottom;
            } else {
                p.mContentLeft = p.mLeft;
                p.mContentTop = p.mTop;
                p.mContentRight = p.mRight;
                p.mContentBottom = p.mBottom;
            }
            positions.add(p);
        }
    }

    private void scrollToTitle(int index, boolean smooth) {
        if (scrollView == null || index < 0 || index >= positions.size()) return;
        PositionData p = positions.get(index);
        int x;
        if (enablePivotScroll) {
            x = (int) (p.horizontalCenter() - scrollView.getWidth() * scrollPivotX);
        } else if (p.mLeft < scrollView.getScrollX()) {
            x = p.mLeft;
        } else if (p.mRight > scrollView.getScrollX() + scrollView.getWidth()) {
            x = p.mRight - scrollView.getWidth();
        } else {
            return;
        }
        if (smooth && smoothScroll) scrollView.smoothScrollTo(x, 0);
        else scrollView.scrollTo(x, 0);
    }

    private IPagerTitleView titleAt(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) return null;
        View v = titleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    // ---------------------------------------------------------------- IPagerNavigator

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) return;
        int count = adapter.getCount();
        if (followTouch && positionOffset > 0f && position + 1 < count) {
            boolean leftToRight = position < lastScrollPosition || (position == lastScrollPosition && positionOffset < lastScrollOffset);
            IPagerTitleView from = titleAt(position);
            IPagerTitleView to = titleAt(position + 1);
            if (from != null) from.onLeave(position, count, positionOffset, leftToRight);
            if (to != null) to.onEnter(position + 1, count, positionOffset, leftToRight);
        }
        lastScrollPosition = position;
        lastScrollOffset = positionOffset;
        // In the real CommonNavigator, titles and indicator follow every drag, and followTouch
        // only makes the strip scroll along. Here followTouch gates titles and indicator, and the
        // strip never scrolls during a drag.
        if (indicator != null && followTouch) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /** Marks the title at position selected and every other one deselected. */
    @Override
    public void onPageSelected(int position) {
        if (adapter == null) return;
        int count = adapter.getCount();
        selected = position;
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = titleAt(i);
            if (t == null) continue;
            if (i == position) t.onSelected(i, count);
            else t.onDeselected(i, count);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
            if (!followTouch) indicator.onPageScrolled(position, 0f, 0);
        }
        scrollToTitle(position, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    // ---------------------------------------------------------------- properties

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter newAdapter) {
        if (adapter == newAdapter) return;
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = newAdapter;
        selected = 0;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (getParent() != null) init();
    }

    public int getSelectedIndex() {
        return selected;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return titleAt(index);
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public boolean isAdjustMode() { return adjustMode; }
    public void setAdjustMode(boolean adjustMode) { this.adjustMode = adjustMode; }
    public boolean isFollowTouch() { return followTouch; }
    public void setFollowTouch(boolean followTouch) { this.followTouch = followTouch; }
    public boolean isEnablePivotScroll() { return enablePivotScroll; }
    public void setEnablePivotScroll(boolean enablePivotScroll) { this.enablePivotScroll = enablePivotScroll; }
    public float getScrollPivotX() { return scrollPivotX; }
    public void setScrollPivotX(float scrollPivotX) { this.scrollPivotX = scrollPivotX; }
    public boolean isSmoothScroll() { return smoothScroll; }
    public void setSmoothScroll(boolean smoothScroll) { this.smoothScroll = smoothScroll; }
    public int getLeftPadding() { return leftPadding; }
    public void setLeftPadding(int leftPadding) { this.leftPadding = leftPadding; }
    public int getRightPadding() { return rightPadding; }
    public void setRightPadding(int rightPadding) { this.rightPadding = rightPadding; }
}
