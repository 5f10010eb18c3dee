/*
 * Binds a list of BannerBean into a BannerViewPager inside a feed cell. Each bind creates a
 * MyPagerBanner with the corner radius given at construction. It sets normal page style with
 * centred circle indicators and passes the list to create. A click on a page routes to that
 * banner's url.
 */
package com.priritia.sonkwoandroid.home.provider;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obnotro.base.router.RouterExtsKt;
import com.obnotro.common.bean.BannerBean;
import com.priritia.R;
import com.priritia.sonkwoandroid.common.adapter.MyPagerBanner;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.constants.IndicatorGravity;
import com.zhpan.bannerview.constants.PageStyle;
import com.zhpan.indicator.enums.IndicatorStyle;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class HomeStaggerBannerHolder extends BaseViewHolder<List<BannerBean>> {
    private final Context ctx;
    private final Fragment fragment;
    private final BannerViewPager<BannerBean> banner;
    private BannerHolderClickListener listener;
    private final float radus;

    public HomeStaggerBannerHolder(Context ctx, Fragment fragment, ViewGroup parent,float radus) {
        super(parent, R.layout.home_stagger_banner_item);
        this.ctx = ctx;
        this.fragment = fragment;
        this.radus=radus;
        banner = getView(R.id.home_stagger_banner);
    }

    @Override
    public void setData(List<BannerBean> data) {
        super.setData(data);
        // A new adapter is built on every bind, so the click listener below always reads the list
        // from the current bind.
        final MyPagerBanner pagerAdapter = new MyPagerBanner(radus);
        banner.setPageStyle(PageStyle.NORMAL)
                .setIndicatorGravity(IndicatorGravity.CENTER)
                .setAdapter(pagerAdapter)
                .setIndicatorStyle(IndicatorStyle.CIRCLE)
                .setIndicatorSliderGap(BannerUtils.dp2px(5f))
                .setIndicatorSliderRadius(BannerUtils.dp2px(2f))
                .create(data);
        pagerAdapter.setBannerClickListener(new MyPagerBanner.MyBannerClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the same list that was passed to create, and routing uses
                // an empty bundle.
                RouterExtsKt.routing(ctx, data.get(position).getUrl(),new Bundle(),false);
            }

            @Override
            public void onLongClick(int position) { }
        });
    }

    public void setListener(BannerHolderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback pair taking a page position, kept by setListener.
     */
    public interface BannerHolderClickListener {
        void onClick(int position);
        void onLongClick(int position);
    }
}
