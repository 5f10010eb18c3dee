/*
 * Shows a single flash-sale entry as a one-item nested list inside a recycler row. Each bind
 * builds a fresh adapter, and onDestroyFlashCountDown stops that adapter's timers.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.R;
import com.priritia.sonkwoandroid.common.adapter.FlashSaleAdapter;
import com.priritia.sonkwoandroid.home.bean.FlashSaleListBean;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class StaggerFlashSaleHolder extends BaseViewHolder<FlashSaleListBean> {
    private final ViewGroup vg;
    private final RecyclerView flashSaleRcv;
    private FlashSaleAdapter flashSaleAdapter;

    public StaggerFlashSaleHolder(Context context, ViewGroup parentView) {
        super(parentView, R.layout.flash_sale_rcv_layout);
        vg = parentView;
        flashSaleRcv = getView(R.id.notice_rcy);
        // Vertical scrolling is turned off so that the outer list handles scrolling and this
        // nested list does not take the gesture.
        flashSaleRcv.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void setData(FlashSaleListBean data) {
        // getGlobalVisibleRect returns whether the parent currently has any area on screen, and
        // that boolean goes to the adapter. A new adapter replaces the old one on every bind.
        flashSaleAdapter = new FlashSaleAdapter(vg.getGlobalVisibleRect(new Rect()));
        flashSaleRcv.setAdapter(flashSaleAdapter);
        // The adapter takes a list, so the single bean is wrapped in a one-element list.
        List<FlashSaleListBean> beans = new ArrayList<>();
        beans.add(data);
        flashSaleAdapter.setList(beans);
    }

    /**
     * Stops the countdown timers of the adapter created by the most recent setData call.
     */
    public void onDestroyFlashCountDown() {
        flashSaleAdapter.cancelAllTimers();
    }
}
