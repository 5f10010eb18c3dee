/*
 * Stand-in for YCRefreshView's SpaceViewItemLine (library not served): an ItemDecoration that puts `space`
 * pixels between the items of a linear, grid or staggered list, optionally also at the outer edges
 * (paddingEdgeSide), before the first row (paddingStart), and around RecyclerArrayAdapter headers/footers
 * (paddingHeaderFooter).
 */
package org.yczbj.ycrefreshviewlib.item;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;

public class SpaceViewItemLine extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceViewItemLine(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int headers = 0, dataCount = state.getItemCount();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<?> a = (RecyclerArrayAdapter<?>) adapter;
            headers = a.getHeaderCount();
            dataCount = a.getCount();
        }
        int dataPos = position - headers;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = 1, spanIndex = 0, orientation = RecyclerView.VERTICAL;
        boolean fullSpan = false;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager g = (GridLayoutManager) lm;
            spanCount = g.getSpanCount();
            orientation = g.getOrientation();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = lp.getSpanIndex();
            fullSpan = lp.getSpanSize() == spanCount;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager s = (StaggeredGridLayoutManager) lm;
            spanCount = s.getSpanCount();
            orientation = s.getOrientation();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = lp.getSpanIndex();
            fullSpan = lp.isFullSpan();
        } else if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }

        if (dataPos < 0 || dataPos >= dataCount) {   // header or footer
            if (paddingHeaderFooter) {
                if (orientation == RecyclerView.VERTICAL) {
                    outRect.set(paddingEdgeSide ? space : 0, 0, paddingEdgeSide ? space : 0, space);
                } else {
                    outRect.set(0, paddingEdgeSide ? space : 0, space, paddingEdgeSide ? space : 0);
                }
            }
            return;
        }
        if (fullSpan) {
            spanCount = 1;
            spanIndex = 0;
        }
        int before, after;   // across the scroll direction
        if (paddingEdgeSide) {
            before = space - spanIndex * space / spanCount;
            after = (spanIndex + 1) * space / spanCount;
        } else {
            before = spanIndex * space / spanCount;
            after = space - (spanIndex + 1) * space / spanCount;
        }
        boolean firstRow = dataPos < spanCount && dataPos <= spanIndex;
        int lead = firstRow && paddingStart ? space : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(spanCount == 1 && !paddingEdgeSide ? 0 : before, lead, spanCount == 1 && !paddingEdgeSide ? 0 : after, space);
        } else {
            outRect.set(lead, spanCount == 1 && !paddingEdgeSide ? 0 : before, space, spanCount == 1 && !paddingEdgeSide ? 0 : after);
        }
    }
}
