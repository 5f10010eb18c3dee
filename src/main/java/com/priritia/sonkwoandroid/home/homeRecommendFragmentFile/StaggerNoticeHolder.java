/*
 * Shows home notices in a vertical RecyclerView backed by HomeNoticeAdapter, with a BannerHelper
 * attached to that list and given the fragment's lifecycle. The adapter and helper are created
 * once per holder, and each bind only replaces the adapter's list.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.base.utils.BannerHelper;
import com.priritia.R;
import com.priritia.sonkwoandroid.common.adapter.HomeNoticeAdapter;
import com.priritia.sonkwoandroid.home.bean.NoticeListBean;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

/**
 * 首页顶部公告槽位
 */
public class StaggerNoticeHolder extends BaseViewHolder<NoticeListBean> {

    private final HomeNoticeAdapter noticeAdapter;

    private BannerHelper bh;

    public StaggerNoticeHolder(Context context, Fragment fragment, ViewGroup parent) {
        super(parent, R.layout.item_notice);
        RecyclerView noticeRcy = getView(R.id.notice_rcy);
        noticeAdapter = new HomeNoticeAdapter();
        noticeRcy.setLayoutManager(new LinearLayoutManager(context));
        noticeRcy.setAdapter(noticeAdapter);
        // The helper receives the RecyclerView and the fragment's Lifecycle; the holder keeps it
        // in bh and does not call it again.
        bh = new BannerHelper(noticeRcy, 1, fragment.getLifecycle());

    }

    @Override
    public void setData(NoticeListBean data) {
        super.setData(data);
        // Each bind replaces the whole notice list.
        noticeAdapter.setList(data.getData());
    }
}
