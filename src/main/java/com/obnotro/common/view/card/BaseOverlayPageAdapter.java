package com.obnotro.common.view.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager that cycles over its items without end (the pager is placed far into a large page range
 * and each page shows item position % count); a page's tap and long tap go to the listener.
 */
public abstract class BaseOverlayPageAdapter<T> extends PagerAdapter {

    public interface MyBasePagerAdapterClickListener {
        void onClick();

        void onLongClick();
    }

    /** Enough pages for the pager to start far in (the home row starts at page 100000) and swipe both ways. */
    private static final int CYCLE_PAGES = Integer.MAX_VALUE / 2;

    protected final Context context;
    protected final List<T> items = new ArrayList<>();
    private int pageCount;
    private MyBasePagerAdapterClickListener listener;

    protected BaseOverlayPageAdapter(Context context) {
        this.context = context;
    }

    public void setListener(MyBasePagerAdapterClickListener listener) {
        this.listener = listener;
    }

    /** Shows the items on the pager; pageCount is the number of items it cycles over. */
    public void setImgUrlsAndBindViewPager(ViewPager viewPager, List<T> items, int pageCount) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        // Never more than the items held, so position % pageCount always indexes an item; only the
        // first pageCount items are shown.
        this.pageCount = Math.min(pageCount, this.items.size());
        notifyDataSetChanged();
    }

    /** The view of one item. */
    protected abstract View createItemView(ViewGroup container, T item);

    @Override
    public int getCount() {
        // No pages at all when pageCount is 0, which also keeps instantiateItem from taking % 0.
        return pageCount == 0 ? 0 : CYCLE_PAGES;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // E.g. page 7 with 3 items shows item 1.
        View view = createItemView(container, items.get(position % pageCount));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
        });
        view.setOnLongClickListener(v -> {
            if (listener != null) listener.onLongClick();
            // The long tap is consumed only when a listener is set.
            return listener != null;
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
