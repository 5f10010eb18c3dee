/*
 * Displays a titled carousel row: the constructor inflates the queue pager layout and caches its
 * title and ViewPager. Each call to setData puts the bean's title into the text view and hands its
 * queue list to a SimpleOverlayAdapter. The adapter is attached to the pager and given a click
 * listener only after it has been bound to the pager and list.
 */
package com.priritia.sonkwoandroid.home.provider;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obnotro.common.view.card.BaseOverlayPageAdapter;
import com.obnotro.common.view.card.SimpleOverlayAdapter;
import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.QueuePagerBean;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class HomeStaggerQueuePagerHolder extends BaseViewHolder<QueuePagerBean> {
    private final SimpleOverlayAdapter adapter;
    private final ViewPager queuePager;
    private final TextView queueTitle;
    private final Context context;

    public HomeStaggerQueuePagerHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.queue_pager_layout);
        this.context = context;
        adapter = new SimpleOverlayAdapter(context);
        queuePager = getView(R.id.queue_vp);
        queueTitle = getView(R.id.queue_title);
    }

    @Override
    public void setData(QueuePagerBean data) {
        super.setData(data);
        queueTitle.setText(data.getTitle());
        // The adapter receives the pager, the list and its size together; getQueueList() must not
        // be null because size() is called on it directly.
        adapter.setImgUrlsAndBindViewPager(queuePager, data.getQueueList(), data.getQueueList().size());
        queuePager.setAdapter(adapter);
        // Once the adapter is attached, the pager starts at this fixed item index instead of at 0.
        queuePager.setCurrentItem(100000);
        adapter.setListener(new BaseOverlayPageAdapter.MyBasePagerAdapterClickListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void onLongClick() {
            }
        });
    }

    private QueuePagerHolderListener listener;

    public void setListener(QueuePagerHolderListener listener) {
        this.listener = listener;
    }

    /**
     * Click events are described by the data position of the row in the list.
     */
    public interface QueuePagerHolderListener {
        void onClick(int dataPosition);
        void onLongClick(int dataPosition);
    }
}
