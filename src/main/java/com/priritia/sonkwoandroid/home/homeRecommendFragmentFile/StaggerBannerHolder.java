/*
 * Binds a BannerListBean to a BannerViewPager at the top of the home feed and reports clicks and
 * impressions. Each setData builds a fresh HomeTopBanner adapter with the radius given at
 * construction, sets the page and indicator style, and feeds it the bean's list. A click then
 * sends the user either to a SKU detail screen for the linked SKU or to the banner's own URL, and
 * posts a click event from a map filled along the way. One impression event is posted per bind.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.obnotro.base.ext.ViewExtKt;
import com.obnotro.base.router.RouterExtsKt;
import com.obnotro.base.router.bean.SkuRoutingParamBean;
import com.obnotro.common.bean.BannerBean;
import com.obnotro.common.bean.BannerListBean;
import com.obnotro.common.bean.BannerSku;
import com.obnotro.common.widget.dsl.UIExtsKt;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.common.adapter.HomeTopBanner;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.constants.IndicatorGravity;
import com.zhpan.bannerview.constants.PageStyle;
import com.zhpan.indicator.enums.IndicatorStyle;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.HashMap;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

/**
 * 首页最顶部banner
 */
public class StaggerBannerHolder extends BaseViewHolder<BannerListBean> {

    private final BannerViewPager<BannerBean> banner;

    private final Context ctx;

    /**
     * Corner radius handed to every HomeTopBanner adapter this holder creates.
     */
    private final float radus;

    private BannerHolderClickListener listener;

    public StaggerBannerHolder(Context context, ViewGroup parent, float radus) {
        super(parent, R.layout.header_stagger_banner_item);
        this.ctx = context;
        this.radus = radus;
        banner = getView(R.id.home_stagger_banner);
        // A failure while clipping corners is ignored, so construction still completes.
        try {
            UIExtsKt.withCornerByClip(getView(R.id.layout_aspect_ratio), ViewExtKt.getDp(4), new float[]{0f, 0f, 0f, 0f}, R.color.bsc_color_white, null, null);
        } catch (Exception e) {
        }

    }

    @Override
    public void setData(BannerListBean data) {
        super.setData(data);
        // A new adapter is created on every bind because the click listener below captures this
        // bind's data.
        HomeTopBanner adapter = new HomeTopBanner(radus);
        banner.setPageStyle(PageStyle.NORMAL).setIndicatorGravity(IndicatorGravity.CENTER).setAdapter(adapter).setIndicatorStyle(IndicatorStyle.CIRCLE).setIndicatorSliderGap(BannerUtils.dp2px(5)).setIndicatorSliderRadius(BannerUtils.dp2px(2)).create(data.getData());
        adapter.setBannerClickListener(new HomeTopBanner.MyBannerClickListener() {
            @Override
            public void onClick(int position) {
                Map<String, Object> m = new HashMap<>();
                m.put("page_name", "index");
                // With no items a click does nothing at all, not even the click event.
                if (data.getData() == null || data.getData().isEmpty()) {
                    return;
                }
                // position indexes the same list that was passed to create, so it has to be in
                // range of data.getData().
                BannerSku bannerMetaInfo = data.getData().get(position).getLinkedSku();

                String skuId = bannerMetaInfo != null ? bannerMetaInfo.getSkuId() : null;
                String skuAreaValue = bannerMetaInfo != null ? bannerMetaInfo.getArea() : null;
                // A linked SKU with a non-empty id takes priority over the banner URL.
                if (bannerMetaInfo != null && ObjectUtils.isNotEmpty(skuId)) {
                    // An empty area defaults to abroad, both in the event and in the routing
                    // parameters.
                    m.put("pa01", ObjectUtils.isNotEmpty(skuAreaValue) ? skuAreaValue : "abroad");
                    try {
                        // A non-numeric id is still routed, but the event records it as other.
                        m.put("sku_id", Integer.parseInt(skuId));
                    } catch (Exception exception) {
                        m.put("sku_id", "other");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_sku_info", SkuRoutingParamBean.Companion.createBySkuBasicInfo(skuId, ObjectUtils.isNotEmpty(skuAreaValue) ? skuAreaValue : "abroad", ""));
                    RouterExtsKt.routing(ctx, "/appui/sku/DetailContainerActivity", bundle, false);
                } else {
                    if (data.getData() == null || data.getData().isEmpty()) {
                        m.put("sku_id", "other");
                    } else {
                        // An empty URL means no navigation and a sku_id of other.
                        if (!data.getData().get(position).getUrl().equals("")) {
                            if (data.getData().get(position).getUrl().contains("sku")) {
                                try {
                                    // The SKU id is taken from the last path segment: a URL ending
                                    // in sku/123 yields 123, and a non-numeric last segment yields
                                    // other.
                                    String[] urls = data.getData().get(position).getUrl().split("/");
                                    m.put("sku_id", Integer.parseInt(urls[urls.length - 1]));
                                } catch (Exception exception) {
                                    m.put("sku_id", "other");
                                }
                            } else m.put("sku_id", "other");
                            // Every non-empty URL is routed, whether or not it contains sku.
                            RouterExtsKt.routing(ctx, data.getData().get(position).getUrl(), new Bundle(), false);
                        } else {
                            m.put("sku_id", "other");
                        }
                    }
                }
                // pa01 is overwritten here with the item's own area, replacing any value set for
                // the linked SKU; any exception skips the click event silently.
                try {
                    m.put("custom_id", data.getData().get(position).getRecomId());
                    m.put("kind", data.getData().get(position).getRecomKind());
                    m.put("pa01", data.getData().get(position).getArea());
                    Tracker.postTrackTryDirectly("index_recommendSlot_click", m);
                } catch (Exception exception) {
                }
            }

            @Override
            public void onLongClick(int position) {
            }
        });
        try {

            // Impression event for the whole slot, posted on every bind, including a rebind of the
            // same holder.
            Map<String, Object> m = new HashMap<>();
            m.put("page_name", "index");
            m.put("custom_id", data.getRecomId());
            m.put("kind", data.getRecomKind());
            Tracker.postTrackTryDirectly("index_recommendSlot_show", m);
        } catch (Exception exception) {
        }

    }


    public void setListener(BannerHolderClickListener listener) {
        this.listener = listener;
    }

    public interface BannerHolderClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}
