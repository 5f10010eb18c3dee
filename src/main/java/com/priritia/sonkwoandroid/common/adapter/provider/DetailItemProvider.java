/*
 * Binds one DetailProviderBean to a product detail view holder. It fills the banner gallery, price
 * block and labels, sale countdown, price history chart, introduction fields, feature tags, demo
 * items, other versions, DLC list and the quan area. The constructor looks up every view, then
 * initRcv attaches the adapters and initChatLine styles the chart axes, so setData can only run
 * after construction. Each setData call rebuilds these sections from the bean and hides a section
 * when its data is null or empty. State kept across binds includes the countdown timer, the quan
 * init flag and selected position, the other-version expand flag and the last QuanDialog;
 * cancelTime stops the timer and onDestroy releases the gallery, dialog and chart lines.
 */
package com.priritia.sonkwoandroid.common.adapter.provider;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.obnotro.base.ext.ViewExtKt;
import com.obnotro.base.router.BrowserLinkType;
import com.obnotro.base.router.RouterExtsKt;
import com.obnotro.base.router.ObnotroHostType;
import com.obnotro.base.router.bean.HybridWebRoutingParamBean;
import com.obnotro.base.utils.MetricsUtilsKt;
import com.obnotro.base.utils.StringUtils;
import com.obnotro.base.utils.TimeUtils;
import com.obnotro.chartlib.adapter.DefaultValueAdapter;
import com.obnotro.chartlib.charts.LineChart;
import com.obnotro.chartlib.data.Entry;
import com.obnotro.chartlib.data.Line;
import com.obnotro.chartlib.data.Lines;
import com.obnotro.chartlib.model.Axis;
import com.obnotro.chartlib.model.XAxis;
import com.obnotro.chartlib.model.YAxis;
import com.obnotro.chartlib.utils.Utils;
import com.obnotro.common.adapter.GalleryAdapter2;
import com.obnotro.common.bean.BannerBean;
import com.obnotro.common.bean.DetailGameInfoBean;
import com.obnotro.common.bean.DetailProviderBean;
import com.obnotro.common.bean.GiftPack;
import com.obnotro.common.bean.HistoryPriceLineXAxisData;
import com.obnotro.common.bean.PlayerInfoData;
import com.obnotro.common.bean.RelationProductsSkus;
import com.obnotro.common.bean.SeriaMap;
import com.obnotro.common.bean.SkuHistoryPricePointBean;
import com.obnotro.common.bean.SkuHistoryPriceWrapper;
import com.obnotro.common.bean.SkuX;
import com.obnotro.common.utils.TextSpanUtils;
import com.obnotro.common.view.DifferClickTxtView;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.rnmodule.rnfile.JumpFile;
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity;
import com.priritia.sonkwoandroid.common.adapter.DLCAdapter;
import com.priritia.sonkwoandroid.common.adapter.ExperienceDemoAdapter;
import com.priritia.sonkwoandroid.common.adapter.OtherVersionAdapter;
import com.priritia.sonkwoandroid.common.adapter.QuanAdapter;
import com.priritia.sonkwoandroid.common.bean.ClickBean;
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2;
import com.priritia.sonkwoandroid.common.kit.HtmlUtils;
import com.priritia.sonkwoandroid.dialog.DLCDialog;
import com.priritia.sonkwoandroid.dialog.QuanDialog;
import com.priritia.sonkwoandroid.kit.CombinedPriceView;
import com.priritia.sonkwoandroid.kit.SkuLabelEnum;
import com.priritia.sonkwoandroid.kit.state.enums.PriceType;
import com.priritia.sonkwoandroid.kit.state.enums.SkuState;
import com.priritia.sonkwoandroid.loginIntercepter.LoginInterceptCoroutinesManager;
import com.priritia.sonkwoandroid.mine.identity.activity.IdentityActivity;
import com.priritia.sonkwoandroid.search.activity.SearchResultContainerActivity;
import com.priritia.sonkwoandroid.utils.PageSkipUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine;

/**
 * View holder for the detail tab item layout. Callers supply the hosting activity, a
 * FragmentManager for dialogs, a realm name and the owning fragment, and then push data through
 * setData.
 */
public class DetailItemProvider extends BaseViewHolder<DetailProviderBean> {
    /**
     * Used as the Context for adapters and created views, for string and color lookups, and as the
     * source for every launched activity.
     */
    private final Activity host;
    private final SkuDetailFragment2 fragment2;
    private final List<DetailGameInfoBean> otherVersionList;
    private final List<DetailGameInfoBean> DLCList;
    /**
     * At most one countdown runs per holder: setData creates a timer only while this is null, and
     * both onFinish and cancelTime set it back to null so a later bind can start a new one.
     */
    private CountDownTimer countDownTimer;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;


    @Override
    public void setData(DetailProviderBean data) {
        super.setData(data);

        // The "could purchase" row is shown only for a bean that is not the noumenon; its click
        // opens the noumenon SKU in a new DetailContainerActivity with the bean's realm name.
        if (!data.isNoumenon()) {
            couldPurchaseLayout.setVisibility(View.VISIBLE);
        } else {
            couldPurchaseLayout.setVisibility(View.GONE);
        }

        couldPurchaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> extra = new HashMap<>();
                extra.put("only_id_map_key", data.getNoumenonSkuId());
                Map<String, String> map = new HashMap<>();
                map.put("realm_name_key", data.getmRealName());
                DetailContainerActivity.Companion.launch(host, null, map, extra, null);
            }
        });


        // The chart section is hidden when there is no history wrapper at all, or when it has
        // neither an obnotro nor a Steam price series. Otherwise setChartData receives the wrapper
        // together with the current price, which it shows in the obnotro summary line.
        listHistory = data.getListHistory();
        if (listHistory == null) {
            lineChatLayout.setVisibility(View.GONE);
        } else {
            if (listHistory.getObnotroPrice() == null && listHistory.getSteamPrice() == null) {
                lineChatLayout.setVisibility(View.GONE);
            } else {
                lineChatLayout.setVisibility(View.VISIBLE);
                setChartData(listHistory, data.getCurPrice());
            }
        }
        initIntroduce(data.getInnerBean());

        // The publisher banner shows only when its bean exists and asks for it. The image loads
        // with 8px rounded corners. A click opens the link through JumpFile and posts a
        // ClickBean(true) on the default EventBus, so other subscribers learn about the click.
        if (data.getPublisherCustomBean() != null && data.getPublisherCustomBean().isShowBanner()) {
            customImg.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getPublisherCustomBean().getImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(customImg);
            customImg.setOnClickListener(view -> {
                JumpFile.jump(getContext(), data.getPublisherCustomBean().getLink(), "", null);
                EventBus.getDefault().post(new ClickBean(true));
            });
        } else {
            customImg.setVisibility(View.GONE);
        }


        // The countdown needs both timestamps to be positive, and they are in seconds. The inner
        // check compares them to the current time in seconds. A sale window that has not started
        // yet, or has already ended, hides the countdown.
        if (data.getStarted_at_timestamp() > 0 && data.getEnded_at_timestamp() > 0) {
            if (data.getStarted_at_timestamp() <= System.currentTimeMillis() / 1000L && data.getEnded_at_timestamp() >= System.currentTimeMillis() / 1000L) {
                //倒计时部分
                timeDownLayout.setVisibility(View.VISIBLE);
                tvSecKilFinished.setVisibility(View.GONE);
                // Remaining time in milliseconds: the end timestamp is turned into milliseconds
                // before the current time is subtracted, and this value becomes the timer's total
                // length.
                long endTime = data.getEnded_at_timestamp() * 1000L - System.currentTimeMillis();
                long days = TimeUtils.differentDays(data.getEnded_at_timestamp() * 1000L, System.currentTimeMillis());
                // When TimeUtils.differentDays returns a positive count, the label reads "优惠仅剩"
                // followed by N and "天", with the span call covering indexes 0 to 4, which is the
                // four-character prefix. Otherwise only the prefix is shown, and the timer digits
                // carry the rest of the time.
                if (days > 0) {
                    String customDayStr = "优惠仅剩" + days + "天";
                    TextSpanUtils.Companion.setTextColor(customBetweenDay, customDayStr, ContextCompat.getColor(host, R.color.black), 0, 4);
                } else {
                    customBetweenDay.setText("优惠仅剩");
                }
                // A timer that is already running is kept, so a rebind during the same sale does
                // not start a second one. The timer ticks once per second.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(endTime, 1000) {
                        @Override
                        public void onTick(long l) {

                            // Ticks that arrive after the host activity has started finishing are
                            // skipped, so no text is written to views that are going away.
                            if (!host.isFinishing()) {
                                long totalSeconds = l;
                                // The remaining time is split by subtracting whole units in turn.
                                // First whole days (86,400,000 ms each) are removed, and days are
                                // not displayed here. Then hours, minutes and seconds follow.
                                // Example: 90,061,000 ms leaves one day, then 3,661,000 ms gives
                                // hour 1, 61,000 ms gives minute 1 and second 1, shown as "01",
                                // "01", "01".
                                long customHour = totalSeconds / 86400000L;
                                totalSeconds = totalSeconds - (customHour * 86400000L);
                                //几小时
                                long hour = totalSeconds / 3600000L;
                                // Single-digit values get a leading zero, so 7 becomes "07"; the
                                // minute and second strings get the same padding below.
                                String customHourStr = hour < 10 ? 0 + "" + hour : String.valueOf(hour);

                                totalSeconds = totalSeconds - (hour * 3600000L);
                                //几分钟
                                String minStr = String.valueOf(totalSeconds / 60000L);
                                //几秒
                                String secontStr = String.valueOf((totalSeconds - (Long.parseLong(minStr) * 60000L)) / 1000);

                                minStr = Long.parseLong(minStr) < 10 ? 0 + "" + minStr : minStr;
                                secontStr = Long.parseLong(secontStr) < 10 ? 0 + "" + secontStr : secontStr;
                                tvHour.setText(customHourStr);
                                tvMinute.setText(minStr);
                                tvSecond.setText(secontStr);
                            }
                        }

                        @Override
                        public void onFinish() {
                            //倒计时结束，布局消失
                            try {
                                // When the sale ends, the timer and day label are hidden and the
                                // finished label is shown. Exceptions from the view updates are
                                // swallowed so that the timer reference is still cleared.
                                timeDownLayout.setVisibility(View.GONE);
                                customBetweenDay.setVisibility(View.GONE);
                                tvSecKilFinished.setVisibility(View.VISIBLE);
                            } catch (Exception ignore) {
                            }
                            countDownTimer = null;
                        }
                    }.start();
                }
            } else {
                //倒计时部分
                timeDownLayout.setVisibility(View.GONE);
            }
        } else {
            //倒计时部分
            timeDownLayout.setVisibility(View.GONE);
        }

        gameChName.setText(data.getChName());
        gameEneName.setText(data.getEnName());

        // For the price view, any parsed status other than PENDING is treated as IN_SALE. The
        // label list below still checks the raw parsed status, so it adds labels only for a real
        // IN_SALE.
        SkuState state = SkuState.parseStatus(data.getStatus());
        if (state != SkuState.PENDING) {
            state = SkuState.IN_SALE;
        }

        // Cash pricing takes priority over point pricing; a bean with neither gets an UNKNOWN
        // state and empty strings. The prices are turned into strings by concatenation, so a
        // double such as 59.9 reaches the view as "59.9".
        if (data.isSupportCash()) {
            combinedPriceView.display(state, "" + data.getCurPrice(), "", "" + data.getOrgPrice(), false, PriceType.CASH, new ArrayList<SkuLabelEnum>() {
                {
                    // At most one label is added, in this order of priority: super history cheap,
                    // history cheap, pre-sale, then new product. The point branch below uses the
                    // same rule.
                    if (SkuState.parseStatus(data.getStatus()) == SkuState.IN_SALE) {
                        SkuLabelEnum sle = SkuLabelEnum.parseLabel(data.getPrice_status());
                        if (sle == SkuLabelEnum.SUPER_HISTORY_CHEAP) {
                            add(sle);
                        } else if (sle == SkuLabelEnum.HISTORY_CHEAP) {
                            add(sle);
                        } else if (data.isPresale()) {
                            add(SkuLabelEnum.PRE_SALE);
                        } else if (data.isNewProduct()) {
                            add(SkuLabelEnum.NEW_PRODUCT);
                        }
                    }
                }
            });
        } else {
            if (data.isSupportPoint()) {
                combinedPriceView.display(state, "" + data.getCurrentPoint(), "", "" + data.getOrigPoint(), false, PriceType.POINT, new ArrayList<SkuLabelEnum>() {
                    {
                        if (SkuState.parseStatus(data.getStatus()) == SkuState.IN_SALE) {
                            SkuLabelEnum sle = SkuLabelEnum.parseLabel(data.getPrice_status());
                            if (sle == SkuLabelEnum.SUPER_HISTORY_CHEAP) {
                                add(sle);
                            } else if (sle == SkuLabelEnum.HISTORY_CHEAP) {
                                add(sle);
                            } else if (data.isPresale()) {
                                add(SkuLabelEnum.PRE_SALE);
                            } else if (data.isNewProduct()) {
                                add(SkuLabelEnum.NEW_PRODUCT);
                            }
                        }
                    }
                });
            } else {
                combinedPriceView.display(SkuState.UNKNOWN, "", "", "", false, PriceType.UNKNOWN, new ArrayList<>());
            }
        }


        // Called on every bind; skipped while no finish listener is set.
        if (listener != null) {
            listener.finish();
        }

        // The activation line joins the localized prefix with the activation text after its HTML
        // is converted, then passes index 5 through the full length as the span range for the
        // darker color.
        if (data.getActivation() == null || data.getActivation().isEmpty()) {
            activationTv.setVisibility(View.GONE);
        } else {
            activationTv.setVisibility(View.VISIBLE);
            StringBuilder activation = new StringBuilder();
            activation.append(host.getString(R.string.activate_platform_));
            activation.append(StringUtils.htmlToString(data.getActivation()));
            TextSpanUtils.Companion.setTextColor(activationTv, activation.toString(), ContextCompat.getColor(host, R.color.color_101012), 5, activation.toString().length());
        }

        if (data.getPlayerInfoData() != null) {
            PlayerInfoData playerInfoData = data.getPlayerInfoData();
            gameFeatureLayout.setVisibility(View.VISIBLE);
            playAmount.setText(String.format("%s人", playerInfoData.getOnlinePeakYesterday()));
            // A rank whose string form is "0" is shown as "--"; any other value is placed after
            // "排名". The weekly duration rank below follows the same rule.
            playAmountRank.setText(String.format("排名%s", String.valueOf(playerInfoData.getOnlinePeakYesterdayRank()).equals("0") ? "--" : String.valueOf(playerInfoData.getOnlinePeakYesterdayRank())));
            playTimes.setText(String.format("%s小时", playerInfoData.getLastWeekGameDuration()));
            playTimesRank.setText(String.format("排名%s", String.valueOf(playerInfoData.getLastWeekGameDurationRank()).equals("0") ? "--" : String.valueOf(playerInfoData.getLastWeekGameDurationRank())));
            playEvaluate.setText(StringUtils.getOwners(playerInfoData.getOwners()));
        } else {
            gameFeatureLayout.setVisibility(View.GONE);
        }


        // Only related SKUs whose status is exactly "sale" are listed. Each one kept gets the
        // bean's demo flag before it goes into the adapter. The list stays visible even if
        // filtering leaves it empty.
        if (data.getRelationProductsSkusList() == null || data.getRelationProductsSkusList().size() <= 0) {
            experienceRcv.setVisibility(View.GONE);
        } else {
            experienceRcv.setVisibility(View.VISIBLE);
            List<RelationProductsSkus> mList = new ArrayList<>();
            for (RelationProductsSkus relationProductsSkus : data.getRelationProductsSkusList()) {
                if (relationProductsSkus.getStatus().equals("sale")) {
                    relationProductsSkus.setDemo(data.isDemo());
                    mList.add(relationProductsSkus);
                }
            }
            experienceDemoAdapter.setList(mList);
            // A demo item click opens that SKU by its id and then tags the clicked view with the
            // page name, position, realm and SKU id before posting the "gameDetailTry" event. The
            // sku_id is read from mList, which is the same list given to the adapter, so positions
            // line up.
            experienceDemoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Map<String, String> extra = new HashMap<>();
                    extra.put("only_id_map_key", String.valueOf(experienceDemoAdapter.getItem(position).getId()));
                    Map<String, String> map = new HashMap<>();
                    map.put("realm_name_key", data.getmRealName());
                    DetailContainerActivity.Companion.launch(host, null, map, extra, null);
                    Tracker.setTrackNode(view, params -> {
                        params.put("page_name", "SkuDetailFragment2");
                        params.put("index", position);
                        params.put("sku_site", SkuDetailFragment2.Companion.getMRealName());
                        params.put("sku_id", mList.get(position).getId());
                    });
                    Tracker.postTrack(view, "gameDetailTry");
                }
            });
        }

        // The review block needs a non-empty review level and a review count above zero. A missing
        // positive percentage clears the percentage text but keeps the block visible.
        if (data.getSteamEvaluate() == null || data.getSteamEvaluate().getSteamReviewLevel() == null || data.getSteamEvaluate().getSteamReviewLevel().equals("") || data.getSteamEvaluate().getSteamReviewNum() <= 0) {
            evaluateLayout.setVisibility(View.GONE);
        } else {
            evaluateLayout.setVisibility(View.VISIBLE);
            if (data.getSteamEvaluate().getSteamPositivePercent() == null || data.getSteamEvaluate().getSteamPositivePercent().equals("")) {
                steamEvaluatePercent.setText("");
            } else {
                steamEvaluatePercent.setText(data.getSteamEvaluate().getSteamPositivePercent());
            }
            steamEvaluateTv.setText(StringUtils.INSTANCE.showReview(data.getSteamEvaluate().getSteamReviewLevel()));
        }

        // Feature tags fill the FlexboxLayout through addFeatureFlowView, which drops any tag that
        // would push the summed width past the screen width.
        if (data.getGameFeatureList() == null || data.getGameFeatureList().size() <= 0) {
            gameFeatureTv.setVisibility(View.GONE);
        } else {
            gameFeatureTv.setVisibility(View.VISIBLE);
            addFeatureFlowView(data.getGameFeatureList());
        }

        // This flexbox is hidden on every bind, whatever the tag list holds.
        flexboxLayout.setVisibility(View.GONE);

        // The loop reads the first tag whose kind is "sale_event". It prefers the "chs" detail
        // name, falls back to the "default" one only when the chs name equals "", and exits the
        // loop after that first match either way.
        String act = "";
        if (data.getTagList() == null || data.getTagList().size() <= 0) {
        } else {
            Map<String, String> actTitle = new HashMap<>();
            for (int i = 0; i < data.getTagList().size(); i++) {
                if (data.getTagList().get(i).getKind().equals("sale_event")) {
                    for (int j = 0; j < data.getTagList().get(i).getDetails().size(); j++) {
                        if (data.getTagList().get(i).getDetails().get(j).component1().equals("chs")) {
                            actTitle.put("chs", data.getTagList().get(i).getDetails().get(j).getName());
                        } else if (data.getTagList().get(i).getDetails().get(j).component1().equals("default")) {
                            actTitle.put("def", data.getTagList().get(i).getDetails().get(j).getName());
                        }
                    }
                    //判断chs是否存在，不为空
                    act = Objects.equals(actTitle.get("chs"), "") ? actTitle.get("def") : actTitle.get("chs");
                    if (!Objects.equals(act, "")) {
                        break;
                    }

                    break;
                }
            }
        }
        // The headline tip is shown only when the headline is non-empty. Its click opens the
        // hybrid web page with the headline wrapped by addHtmlBody at a 14dp text size and titled
        // "特别提醒".
        if (data.getHeadline() == null || data.getHeadline().isEmpty()) {
            newVersionTipsLayout.setVisibility(View.GONE);
        } else {
            newVersionTipsLayout.setVisibility(View.VISIBLE);
            String finalTipStr = HtmlUtils.INSTANCE.addHtmlBody(data.getHeadline(), Utils.dp2px(14F));
            newVersionTipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty wrapped HTML string makes the click do nothing.
                    if (finalTipStr == null || finalTipStr.equals("")) {
                        //内容为空时，点击无回调
                    } else {
                        Bundle bundle = new Bundle();
                        HybridWebRoutingParamBean.UIConfig uiConfig = new HybridWebRoutingParamBean.UIConfig(true, true, false, false, false, null);
                        // The HTML is passed as inline data with INNER link type, and the bean is
                        // sent in the bundle under "key_hybrid_web_param_info" to the hybrid web
                        // route.
                        HybridWebRoutingParamBean bean = new HybridWebRoutingParamBean(finalTipStr, HybridWebRoutingParamBean.BrowserSourceDataType.HTML_DATA, "特别提醒", ObnotroHostType.OBNOTRO_NATIVE, BrowserLinkType.INNER, true, uiConfig, false, HybridWebRoutingParamBean.BrowseInPageScenes.OTHER);
                        bundle.putSerializable("key_hybrid_web_param_info", bean);
                        RouterExtsKt.routing(getContext(), "/appui/hybrid/HybridWebActivity", bundle, false);
                    }
                }
            });

            String tipStr;
            try {
                // Image tags are removed with a non-greedy "<img.+?>" pattern so that each tag is
                // matched separately, and the remaining tags are stripped by delHtmlTag. If the
                // regex throws, the raw headline is used instead.
                tipStr = data.getHeadline().replaceAll("<img.+?>", "");
            } catch (Exception e) {
                tipStr = data.getHeadline();
            }
            newVersionTipsTv.setText(StringUtils.delHtmlTag(tipStr));
        }


        // With no banners, the gallery still receives exactly one bean, with the error-image flag
        // set and an empty URL, so the pager shows a placeholder instead of an empty page.
        if (data.getBannerBean() == null || data.getBannerBean().size() <= 0) {
            pageAmountLayout.setVisibility(View.GONE);
            List<BannerBean> galleryBeanList = new ArrayList<>();
            BannerBean bean = new BannerBean();
            bean.setErrorImg(true);
            bean.setUrl("");
            galleryBeanList.add(bean);
            galleryAdapter.clear();
            galleryAdapter.addAll(galleryBeanList);

        } else {
            // The "current / total" page counter is shown only when there is more than one banner.
            if (data.getBannerBean().size() > 1) {
                pageAmountLayout.setVisibility(View.VISIBLE);
            } else {
                pageAmountLayout.setVisibility(View.GONE);
            }
            totalPageTv.setText(String.valueOf(data.getBannerBean().size()));

            galleryAdapter.clear();
            galleryAdapter.addAll(data.getBannerBean());
            // Only banners of type 1 post the "gameDetailPicture" track, with the clicked index
            // and that banner's URL.
            galleryAdapter.setOnItemClickListener(i -> {
                if (data.getBannerBean().get(i).getType() == 1) {
                    Tracker.setTrackNode(bannerPager, params -> {
                        params.put("page_name", "SkuDetailFragment2");
                        params.put("index", i);
                        params.put("sku_site", SkuDetailFragment2.Companion.getMRealName());
                        params.put("sku_id", SkuDetailFragment2.Companion.getMSkuID());
                        params.put("url", data.getBannerBean().get(i).getUrl());
                    });
                    Tracker.postTrack(bannerPager, "gameDetailPicture");
                }
            });
            bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);

                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Leaving the first page calls playState on the gallery. The first such swipe
                    // also posts "sku_morePicture_click" while the fragment has not yet recorded
                    // the slide, and tells slideListener so the owner can mark it tracked.
                    if (position != 0) {
                        galleryAdapter.playState();

                        if (!fragment2.isTrackedSlideImg()) {
                            Tracker.postTrackTryDirectly("sku_morePicture_click", new HashMap<String, String>() {
                                {
                                    put("page_name", "skudetail");
                                }
                            });
                            if (slideListener != null) {
                                slideListener.needNotTrack();
                            }
                        }
                    }

                    // Positions start at 0 and the label starts at 1, so page 0 shows "1".
                    nowPageTv.setText(String.valueOf(position + 1));
                }
            });
        }

        // The quan section is set up only on the first bind: quanInit sets isQuanInit to true at
        // its end, so later binds skip this whole block, including the hide branch.
        if (!isQuanInit) {
            if (data.getQuanBean() != null && data.getQuanBean().size() > 0) {
                quanLayout.setVisibility(View.VISIBLE);
                quanInit(data);

            } else {
                quanLayout.setVisibility(View.GONE);
            }
        }

        // The DLC and other-version container is shown only for the noumenon. It is hidden again
        // below when both of its sections end up hidden.
        if (data.isNoumenon()) {
            dlcAndOtherLayout.setVisibility(View.VISIBLE);

            if (data.getOtherVersionList() == null || data.getOtherVersionList().size() <= 0) {
                otherLayout.setVisibility(View.GONE);
            } else {
                otherLayout.setVisibility(View.VISIBLE);
                otherVersionInit(data.getOtherVersionList(), data);
            }

            // DLC candidates are the game info beans that are not flagged as other versions, with
            // the current SKU excluded by comparing SKU id strings.
            List<DetailGameInfoBean> gameInfoBeanList = new ArrayList<>();
            for (DetailGameInfoBean bean : data.getGameInfoBeanList()) {
                if (!bean.isOther() && !bean.getSkuId().equals(data.getSkuId())) {
                    gameInfoBeanList.add(bean);
                }
            }

            if (gameInfoBeanList.size() > 0) {
                DLCTitleLayout.setVisibility(View.VISIBLE);
                DLCInit(gameInfoBeanList, data.getmRealName());
            } else {
                DLCTitleLayout.setVisibility(View.GONE);
            }

            if (otherLayout.getVisibility() == View.GONE && DLCTitleLayout.getVisibility() == View.GONE) {
                dlcAndOtherLayout.setVisibility(View.GONE);
            } else {
                dlcAndOtherLayout.setVisibility(View.VISIBLE);
            }
        } else {
            dlcAndOtherLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up all views from the detail_tab_item layout and creates the empty working lists.
     * initRcv and initChatLine run only after every view they use has been assigned. Realm name
     * and fragment manager are stored for the quan and DLC dialogs.
     */
    public DetailItemProvider(ViewGroup itemView, Activity activity, FragmentManager fragmentManager, String realName, SkuDetailFragment2 fragment2) {
        super(itemView, R.layout.detail_tab_item);
        host = activity;
        this.fragment2 = fragment2;
        this.realName = realName;
        this.fragmentManager = fragmentManager;
        quanBean = new ArrayList<>();
        otherVersionList = new ArrayList<>();
        DLCList = new ArrayList<>();
        gameFeatureLayout = getView(R.id.game_feature_layout);
        lineChatLayout = getView(R.id.line_chat_layout);
        playAmount = getView(R.id.play_amount);
        playAmountRank = getView(R.id.last_day_online_people_rank);
        pageAmountLayout = getView(R.id.page_amount_layout);
        couldPurchaseLayout = getView(R.id.detail_purchase_layout);

        playTimes = getView(R.id.play_time);
        playTimesRank = getView(R.id.last_day_online_time_rank);
        playEvaluate = getView(R.id.game_people_amount_rate);
        bannerPager = getView(R.id.banner_item_layout);
        nowPageTv = getView(R.id.now_page);
        quanLayout = getView(R.id.coupon_layout);

        gameChName = getView(R.id.game_chinese_name);
        gameEneName = getView(R.id.game_en_name);
        expandShrinkTv = getView(R.id.expand_shrink_tv);
        flexboxLayout = getView(R.id.game_flex_layout);
        timeDownLayout = getView(R.id.cl_time);
        customBetweenDay = getView(R.id.custom_between_day);
        tvSecKilFinished = getView(R.id.tv_sec_kil_finished);
        publishTime = getView(R.id.publish_time_tv);
        kfs = getView(R.id.develop_company_tv);
        sistanceSys = getView(R.id.support_system_tv);
        publisher = getView(R.id.publish_company_tv);
        gameLanguage = getView(R.id.game_language_tv);
        newVersionTipsLayout = getView(R.id.new_version_tips_layout);
        newVersionTipsTv = getView(R.id.new_version_tv);
        gameFeatureTv = getView(R.id.game_feature);
        activationTv = getView(R.id.activation_tv);
        experienceRcv = getView(R.id.experience_rcv);
        evaluateLayout = getView(R.id.evaluate_layout);
        steamEvaluatePercent = getView(R.id.good_evaluate_percent);
        steamEvaluateTv = getView(R.id.good_evaluate_detail);

        obnotroLayout = getView(R.id.obnotro_layout);
        expandDlc = getView(R.id.dlc_expand_img);
        LinearLayoutCompat historyPriceLayout = getView(R.id.history_price_layout);

        obnotroLayout.setVisibility(View.GONE);
        obnotroCurrentPrice = getView(R.id.obnotro_current_price);
        obnotroHistoryPrice = getView(R.id.obnotro_history_price);
        obnotroHistoryDate = getView(R.id.obnotro_history_date);
        steamLayout = getView(R.id.steam_layout);
        steamLayout.setVisibility(View.GONE);
        steamCurrentPrice = getView(R.id.steam_current_price);
        steamHistoryPrice = getView(R.id.steam_history_price);
        steamHistoryDate = getView(R.id.steam_history_date);

        otherVersionRcv = getView(R.id.other_version_rcv);
        otherLayout = getView(R.id.other_version_layout);
        otherVersionAmount = getView(R.id.other_version_amount);
        DLCTitleLayout = getView(R.id.dlc_version_layout);
        dlcAndOtherLayout = getView(R.id.dlc_other_layout);
        dlcAmountTv = getView(R.id.dlc_version_amount);
        dlcSeeAll = getView(R.id.dlc_see_all);
        DLCRcv = getView(R.id.dlc_rcv);
        totalPageTv = getView(R.id.total_page);

        combinedPriceViewContainer = getView(R.id.price_layout);
        // An existing first child of the price container is reused as the CombinedPriceView.
        // Otherwise a new one in the PDP game scene is created and added at full width and
        // wrap-content height.
        if (combinedPriceViewContainer.getChildCount() > 0) {
            combinedPriceView = (CombinedPriceView) combinedPriceViewContainer.getChildAt(0);
        } else {
            combinedPriceView = new CombinedPriceView(
                    combinedPriceViewContainer.getContext(),
                    CombinedPriceView.Scenes.SCENES_IN_PDP_GAME_NORMAL
            );
            combinedPriceViewContainer.addView(
                    combinedPriceView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
        }

        quanRcv = getView(R.id.quan_rcv);
        getMoreQuan = getView(R.id.get_more_quan_tv);
        expandImg = getView(R.id.expand_img);
        lineChart = getView(R.id.chart);
        customImg = getView(R.id.img_publisher_custom);
        tvHour = getView(R.id.tv_draw_time);
        tvMinute = getView(R.id.tv_draw_minute);
        tvSecond = getView(R.id.tv_draw_second);

        initRcv();
        initChatLine();

        // The quan section starts uninitialized, so the first setData with quan beans runs
        // quanInit.
        isQuanInit = false;
    }


    /**
     * Creates the quan, other-version, DLC, gallery and demo adapters. The quan list scrolls
     * horizontally and the others vertically. The three vertical lists share a single 8dp
     * SpaceViewItemLine decoration instance.
     */
    private void initRcv() {
        quanAdapter = new QuanAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        quanRcv.setLayoutManager(linearLayoutManager);
        quanRcv.setAdapter(quanAdapter);

        SpaceViewItemLine spaceViewItemLine = new SpaceViewItemLine((int) MetricsUtilsKt.dp2px(8F));

        otherVersionAdapter = new OtherVersionAdapter();
        otherVersionRcv.setLayoutManager(new LinearLayoutManager(host));
        otherVersionRcv.addItemDecoration(spaceViewItemLine);
        otherVersionRcv.setAdapter(otherVersionAdapter);

        DlcAdapter = new DLCAdapter();
        DLCRcv.setLayoutManager(new LinearLayoutManager(host));
        DLCRcv.addItemDecoration(spaceViewItemLine);
        DLCRcv.setAdapter(DlcAdapter);

        galleryAdapter = new GalleryAdapter2(host);
        bannerPager.setAdapter(galleryAdapter);


        experienceDemoAdapter = new ExperienceDemoAdapter();
        experienceRcv.setLayoutManager(new LinearLayoutManager(host));
        experienceRcv.addItemDecoration(spaceViewItemLine);
        experienceRcv.setAdapter(experienceDemoAdapter);
    }

    /**
     * 倒计时销毁
     */

    public void cancelTime() {
        // Cancels the running countdown and clears the reference, so the timer stops ticking and
        // the next setData inside a sale window can start a new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Called at the end of every setData, after the price block is bound.
     */
    public interface FinishDataListener {
        void finish();
    }

    /**
     * Receives the id of the quan item confirmed in the QuanDialog, not its list position.
     */
    public interface QuanSelectListener {
        void selectPosId(int position);
    }

    /**
     * Called after the first slide past banner 0 is tracked, so the owner can stop further slide
     * tracking.
     */
    public interface TrackedSlideListener{
        void needNotTrack();
    }

    /**
     * Shows at most the first three quan items inline. Both the item click and the "get more"
     * click go through the login check before a QuanDialog with the full list opens. The dialog's
     * height fraction is about two thirds when there are more than two items and about one third
     * otherwise.
     */
    private void quanInit(DetailProviderBean data) {
        quanBean.clear();
        if (data.getQuanBean().size() > 3) {
            for (int i = 0; i < 3; i++) {
                quanBean.add(data.getQuanBean().get(i));
            }
        } else {
            // With three or fewer items, the field points at the bean's own list instead of a
            // copy.
            quanBean = data.getQuanBean();
        }
        quanAdapter.setList(quanBean);

        quanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // checkLogin receives three callbacks: one routes to LoginPage, one launches
            // IdentityActivity with isIdentified false, and one opens the dialog. The manager
            // decides which one runs, and the final flag is true only when realName is "native".
            LoginInterceptCoroutinesManager.Companion.get().checkLogin(
                    () -> {
                        PageSkipUtils.Companion.toPage(host, "LoginPage", null);
                        return null;
                    },
                    () -> {
                        if (host != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isIdentified", false);
                            IdentityActivity.Companion.launch(host, false, bundle);
                        }
                        return null;
                    },
                    () -> {
                        qDialog = QuanDialog.newInstance(data.getQuanBean().size() > 2 ? 0.66666666666F : 0.33333333333F, data.getQuanBean());
                        qDialog.setQueueDialogListener(new QuanDialog.QueueDialogClickListener() {
                            @Override
                            public void confirm(int position) {
                                // The confirmed position is kept so notifyQuanDialog can later
                                // refresh the dialog; the listener gets the item's id.
                                selectQuanPos = position;
                                if (quanSelectListener != null) {
                                    quanSelectListener.selectPosId(data.getQuanBean().get(position).getId());
                                }
                            }
                        }).show(fragmentManager);

                        qDialog.setQuanDialogShowListener(new QuanDialog.QuanDialogShowListener() {
                            @Override
                            public void quanShow() {
                                if (quanDialogShowListener != null) {
                                    quanDialogShowListener.quanShow();
                                }
                            }
                        });
                        return null;
                    },
                    Objects.equals(realName, "native"));

        });

        // Same flow as the item click, except that a confirm also posts "gameDetailCoupon" with
        // the chosen item's id, and showing the dialog posts "sku_get_coupons_click" only while a
        // show listener is set.
        getMoreQuan.setOnClickListener(v -> LoginInterceptCoroutinesManager.Companion.get().checkLogin(
                () -> {
                    PageSkipUtils.Companion.toPage(host, "LoginPage", null);
                    return null;
                },
                () -> {
                    if (host != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isIdentified", false);
                        IdentityActivity.Companion.launch(host, false, bundle);
                    }
                    return null;
                },
                () -> {
                    qDialog = QuanDialog.newInstance(data.getQuanBean().size() > 2 ? 0.66666666666F : 0.33333333333F, data.getQuanBean());
                    qDialog.setQueueDialogListener(position -> {
                        selectQuanPos = position;
                        if (quanSelectListener != null) {
                            quanSelectListener.selectPosId(data.getQuanBean().get(position).getId());
                        }
                        Tracker.setTrackNode(qDialog, params -> {
                            params.put("page_name", "skudetail");
                            params.put("index", position);
                            params.put("sku_site", SkuDetailFragment2.Companion.getMRealName());
                            params.put("sku_id", SkuDetailFragment2.Companion.getMSkuID());
                            params.put("event_gift_pack_id", data.getQuanBean().get(position).getId());
                        });
                        Tracker.postTrack(qDialog, "gameDetailCoupon");

                    }).show(fragmentManager);

                    qDialog.setQuanDialogShowListener(() -> {
                        if (quanDialogShowListener != null) {
                            // 弹出全部优惠弹窗
                            Tracker.postTrackTryDirectly("sku_get_coupons_click", new HashMap<String, String>(){{
                                put("page_name", "skudetail");
                            }});
                            quanDialogShowListener.quanShow();
                        }
                    });
                    return null;
                },
                realName.equals("native")));
        // Marks the section as set up so later setData calls leave the quan list and its listeners
        // as they are.
        isQuanInit = true;
    }

    /**
     * Styles the chart once per holder: zoom is disabled on both axes, padding and the
     * current-point factor of 1.05 are set, and the x and y axes get their colors, label colors
     * and value adapters with 0 and 2 as arguments.
     */
    private void initChatLine() {
        lineChart.get_MappingManager().setCurrent2Fat(true);
        lineChart.get_MappingManager().setFatFactor(1.05f);
        lineChart.setCanY_zoom(false);
        lineChart.setCanX_zoom(false);
        lineChart.set_paddingLeft(-30f);
        lineChart.set_paddingRight(15f);

        XAxis xAxis = lineChart.get_XAxis();
        xAxis.setAxisWidth(1f);
        xAxis.setLeg(MetricsUtilsKt.dp2px(3f));
        xAxis.setCalWay(Axis.CalWay.perfect);
        xAxis.setAxisColor(Color.parseColor("#F5F5F5"));
        xAxis.setLabelColor(Color.parseColor("#8E8E98"));
        xAxis.set_ValueAdapter(new DefaultValueAdapter(0));
        YAxis yAxis = lineChart.get_YAxis();
        yAxis.setCalWay(Axis.CalWay.perfect);
        yAxis.setAxisColor(Color.WHITE);
        yAxis.setLabelColor(Color.parseColor("#8E8E98"));
        yAxis.set_ValueAdapter(new DefaultValueAdapter(2));

    }

    /**
     * Builds a chart from the three fixed demonstration lines and replaces the chart's lines with
     * them.
     */
    private void initHistoryChatLine() {
        Lines lines = new Lines();

        Line line1 = drawLine1();
        lines.addLine(line1);

        Line line2 = drawLine2();
        lines.addLine(line2);

        Line line3 = drawLine3();
        lines.addLine(line3);

        lineChart.setLines(lines);
    }

    /**
     * Fills the obnotro and Steam summary rows, adds a line for each non-empty point list, sets
     * the axis labels from the wrapper, and fixes the y range from the first and last y labels.
     * Any row whose text cannot be built is hidden rather than left stale.
     */
    private void setChartData(SkuHistoryPriceWrapper listHistory, double curPrice) {

        Lines lines = new Lines();

        SkuHistoryPricePointBean obnotro = listHistory.getObnotroMinPricePoint();

        // Without an obnotro minimum point, the whole obnotro row is hidden, even though its price
        // line may still be drawn below.
        if (obnotro != null) {
            obnotroLayout.setVisibility(View.VISIBLE);
            obnotroCurrentPrice.setVisibility(View.VISIBLE);
            try {
                // "当前: ¥" has five characters, so the span range from 4 to length-1 covers the yen
                // sign and the number and leaves out the trailing "；". For example, if the rounded
                // value is "59.90", the text has 11 characters and indexes 4 to 10 are colored.
                String curSkuPricePre = "当前: \u00a5";
                String curSkuPriceEnd = "；";
                String curPriceStr = curSkuPricePre + StringUtils.getNumRoundValue(curPrice, 2, true) + curSkuPriceEnd;
                TextSpanUtils.Companion.setTextColor(obnotroCurrentPrice, curPriceStr, ContextCompat.getColor(host, R.color.black), 4, curPriceStr.length() - 1);
            } catch (Exception e) {
                obnotroCurrentPrice.setVisibility(View.GONE);
            }
            if (obnotro.getPriceAsYuan() != null) {
                obnotroHistoryPrice.setVisibility(View.VISIBLE);
                try {
                    String obnotroPricePre = "近期最低: \u00a5";
                    // The price is stored as a string and parsed to a double before rounding to
                    // two places. A parse failure hides both the minimum price and its date.
                    String obnotroPrcie = StringUtils.getNumRoundValue(Double.parseDouble(obnotro.getPriceAsYuan()), 2, true);
                    String obnotroPriceStr = obnotroPricePre + obnotroPrcie;
                    TextSpanUtils.Companion.setTextColor(obnotroHistoryPrice, obnotroPriceStr, ContextCompat.getColor(host, R.color.black), 6, obnotroPriceStr.length());
                } catch (Exception e) {
                    obnotroHistoryPrice.setVisibility(View.GONE);
                    obnotroHistoryDate.setVisibility(View.GONE);
                }
                // The date is shown only when the minimum price is shown. priceDateFmt is read as
                // yyyyMMdd; a day part of "00" drops the day, so "YYYYMM00" shows as "(YYYY-MM)".
                // A string too short for the substrings hides the date.
                if (obnotroHistoryPrice.getVisibility() == View.VISIBLE) {
                    if (obnotro.getPriceDateFmt() == null) {
                        obnotroHistoryDate.setVisibility(View.GONE);
                    } else {
                        obnotroHistoryDate.setVisibility(View.VISIBLE);
                        try {
                            String year = obnotro.getPriceDateFmt().substring(0, 4);
                            String month = obnotro.getPriceDateFmt().substring(4, 6);
                            String day = obnotro.getPriceDateFmt().substring(6);
                            if (day.equals("00")) {
                                obnotroHistoryDate.setText(String.format("(%s-%s)", year, month));
                            } else {
                                obnotroHistoryDate.setText(String.format("(%s-%s-%s)", year, month, day));
                            }
                        } catch (Exception e) {
                            obnotroHistoryDate.setVisibility(View.GONE);
                        }
                    }
                } else {
                    obnotroHistoryDate.setVisibility(View.GONE);
                }
            } else {
                obnotroHistoryPrice.setVisibility(View.GONE);
                obnotroHistoryDate.setVisibility(View.GONE);
            }
        }else{
            obnotroLayout.setVisibility(View.GONE);
        }

        // Points are drawn only when the obnotro list has entries; drawLineObnotro skips any point
        // whose date or price fails to parse.
        if (listHistory.getMy_obnotro_list() != null && listHistory.getMy_obnotro_list().size() > 0) {
            Line obnotroLine = drawLineObnotro(listHistory.getMy_obnotro_list());
            lines.addLine(obnotroLine);
        }

        SkuHistoryPricePointBean steamCurrent = listHistory.getSteamCurrentPricePoint();
        SkuHistoryPricePointBean steamMin = listHistory.getSteamMinPricePoint();

        // The Steam row needs both the current and the minimum point; if either is missing, the
        // whole row is hidden.
        if (steamCurrent == null || steamMin == null) {
            steamLayout.setVisibility(View.GONE);
        } else {
            steamLayout.setVisibility(View.VISIBLE);

            if (steamCurrent.getPriceAsYuan() != null) {
                steamCurrentPrice.setVisibility(View.VISIBLE);
                try {
                    String steamPricePre = "当前: \u00a5";
                    String steamPriceEnd = "；";
                    // Same layout as the obnotro current price: index 4 is the yen sign and the
                    // trailing "；" is left out of the span.
                    String steamPrcie = StringUtils.getNumRoundValue(Double.parseDouble(steamCurrent.getPriceAsYuan()), 2, true);
                    String steamPriceStr = steamPricePre + steamPrcie + steamPriceEnd;
                    TextSpanUtils.Companion.setTextColor(steamCurrentPrice, steamPriceStr, ContextCompat.getColor(host, R.color.black), 4, steamPriceStr.length() - 1);
                } catch (Exception e) {
                    steamCurrentPrice.setVisibility(View.GONE);
                }
            } else {
                steamCurrentPrice.setVisibility(View.GONE);
            }
            if (steamMin.getPriceAsYuan() != null) {
                steamHistoryPrice.setVisibility(View.VISIBLE);
                try {
                    String steamPricePre = "近期最低: \u00a5";
                    String steamPrcie = StringUtils.getNumRoundValue(Double.parseDouble(steamMin.getPriceAsYuan()), 2, true);
                    String steamPriceStr = steamPricePre + steamPrcie;

                    TextSpanUtils.Companion.setTextColor(steamHistoryPrice, steamPriceStr, ContextCompat.getColor(host, R.color.black), 6, steamPriceStr.length());
                } catch (Exception e) {
                    steamHistoryPrice.setVisibility(View.GONE);
                    steamHistoryDate.setVisibility(View.GONE);
                }
                if (steamHistoryPrice.getVisibility() == View.VISIBLE) {
                    if (steamMin.getPriceDateFmt() == null) {
                        steamHistoryDate.setVisibility(View.GONE);
                    } else {
                        steamHistoryDate.setVisibility(View.VISIBLE);
                        try {
                            String year = steamMin.getPriceDateFmt().substring(0, 4);
                            String month = steamMin.getPriceDateFmt().substring(4, 6);
                            String day = steamMin.getPriceDateFmt().substring(6);
                            if (day.equals("00")) {
                                steamHistoryDate.setText(String.format("(%s-%s)", year, month));
                            } else {
                                steamHistoryDate.setText(String.format("(%s-%s-%s)", year, month, day));
                            }
                        } catch (Exception e) {
                            steamHistoryDate.setVisibility(View.GONE);
                        }
                    }
                } else {
                    steamHistoryDate.setVisibility(View.GONE);
                }
            } else {
                steamHistoryPrice.setVisibility(View.GONE);
                steamHistoryDate.setVisibility(View.GONE);
            }
        }

        if (listHistory.getMy_steam_app_list() != null && listHistory.getMy_steam_app_list().size() > 0) {
            Line steamLine = drawLineSteam(listHistory.getMy_steam_app_list());
            lines.addLine(steamLine);
        }

        // The x label count comes from the Steam series first. A non-empty obnotro series set next
        // overrides it, so obnotro wins when both exist.
        if (listHistory.getSteamPrice() != null && listHistory.getSteamPrice().size() > 0) {
            lineChart.get_XAxis().setxAxislabelCount(listHistory.getSteamPrice().size());
        }

        if (listHistory.getObnotroPrice() != null && listHistory.getObnotroPrice().size() > 0) {
            lineChart.get_XAxis().setxAxislabelCount(listHistory.getObnotroPrice().size());
        }

        List<HistoryPriceLineXAxisData> xListData = listHistory.getXList();
        List<Axis.HistoryPriceXAxis> xListStr = new ArrayList<>();

        if (xListData != null) {
            // Each x-axis entry carries its timestamp and a display flag. A null x list leaves the
            // axis with an empty label list.
            for (HistoryPriceLineXAxisData b : xListData) {
                xListStr.add(new Axis.HistoryPriceXAxis(b.getTimeStamp(), b.isDisplay()));
            }
        }


        lineChart.get_XAxis().setxAxisStr(xListStr);
        List<String> yAxisStr = listHistory.getYList();
        lineChart.get_YAxis().setyAxisStr(yAxisStr);

        lineChart.setLines(lines);

        // The y labels are read as ordered from highest to lowest: the first becomes the max and
        // the last the min. For labels "300", "200", "100" the range is 100 to 300. A label that
        // does not parse skips both the range and the refresh.
        if (yAxisStr != null && yAxisStr.size() > 0) {
            try {
                double max = Double.parseDouble(yAxisStr.get(0));
                double min = Double.parseDouble(yAxisStr.get(yAxisStr.size() - 1));
                lineChart.setYMax_Min(min, max);
                lineChart.notifyDataChanged();
            } catch (Exception ignored) {
            }
        }
    }

    //图例
    private Line drawLine3() {
        // Fixed legend line: a white vertical segment from (0,0) to (0,400), with a legend 60dp
        // wide.
        Line line = new Line();
        line.setLineColor(Color.WHITE);

        List<com.obnotro.chartlib.data.Entry> entryList = new ArrayList<>();
        entryList.add(new Entry(0D, 0D));
        entryList.add(new Entry(0D, 400D));

        line.setDrawLegend(true);
        line.setLegendWidth((int) Utils.dp2px(60));

        line.setEntries(entryList);

        return line;
    }

    /**
     * Fixed step line in the same color as the obnotro line: each price level appears as two
     * points with equal y, giving flat runs with vertical jumps, ending at x 30.
     */
    private Line drawLine2() {
        Line line = new Line();
        line.setLineWidth(5);
        line.setLineColor(Color.parseColor("#EDBFA2"));

        List<com.obnotro.chartlib.data.Entry> entryList = new ArrayList<>();
        entryList.add(new Entry(0D, 150D));
        entryList.add(new Entry(5D, 150D));
        entryList.add(new Entry(5D, 210D));
        entryList.add(new Entry(7D, 210D));
        entryList.add(new Entry(7D, 280D));
        entryList.add(new Entry(9D, 280D));
        entryList.add(new Entry(9D, 160D));
        entryList.add(new Entry(12D, 160D));
        entryList.add(new Entry(12D, 410D));
        entryList.add(new Entry(30D, 410D));

        line.setEntries(entryList);

        return line;
    }

    /**
     * Fixed step line in the same color as the Steam line, built from the same flat-run pattern as
     * drawLine2 with different levels.
     */
    private Line drawLine1() {
        Line line = new Line();
        line.setLineColor(Color.parseColor("#B0CCEE"));
        line.setLineWidth(5);

        List<com.obnotro.chartlib.data.Entry> entryList = new ArrayList<>();
        entryList.add(new Entry(0D, 120D));
        entryList.add(new Entry(4D, 120D));
        entryList.add(new Entry(4D, 170D));
        entryList.add(new Entry(6D, 170D));
        entryList.add(new Entry(6D, 220D));
        entryList.add(new Entry(8D, 220D));
        entryList.add(new Entry(8D, 120D));
        entryList.add(new Entry(10D, 120D));
        entryList.add(new Entry(10D, 350D));
        entryList.add(new Entry(30D, 350D));

        line.setEntries(entryList);

        return line;
    }

    /**
     * The list is walked from last to first, so the chart gets its points in reverse of the
     * received order. The date string itself is parsed as the x value, so a yyyyMMdd value becomes
     * a number in that form.
     */
    private Line drawLineObnotro(List<SkuHistoryPricePointBean> g) {
        Line line = new Line();
        line.setLineWidth(5);
        line.setLineColor(Color.parseColor("#EDBFA2"));


        List<com.obnotro.chartlib.data.Entry> list = new ArrayList<>();

        // A point whose date or price is missing or not numeric throws inside the try and is left
        // out, while the other points are still drawn.
        for (int i = g.size() - 1; i >= 0; i--) {
            try {
                double day = Double.parseDouble(g.get(i).getPriceDateFmt());
                double price = Double.parseDouble(g.get(i).getPriceAsYuan());
                list.add(new Entry(day, price));
            } catch (Exception ignored) {
            }
        }
        line.setEntries(list);

        return line;
    }

    /**
     * Same as drawLineObnotro, with the Steam line color: reverse order, date string as x, and
     * points that fail to parse are dropped.
     */
    private Line drawLineSteam(List<SkuHistoryPricePointBean> g) {
        Line line = new Line();
        line.setLineWidth(5);
        line.setLineColor(Color.parseColor("#B0CCEE"));


        List<com.obnotro.chartlib.data.Entry> list = new ArrayList<>();

        for (int i = g.size() - 1; i >= 0; i--) {
            try {
                double day = Double.parseDouble(g.get(i).getPriceDateFmt());
                double price = Double.parseDouble(g.get(i).getPriceAsYuan());
                list.add(new Entry(day, price));
            } catch (Exception ignored) {
            }
        }
        line.setEntries(list);

        return line;
    }


    /**
     * Other versions are the game info beans whose SKU id string equals one of the given SkuX ids.
     * More than two matches shows the first two with an expand toggle; otherwise every match is
     * shown and the toggle is hidden.
     */
    private void otherVersionInit(List<SkuX> otherSkuX, DetailProviderBean data) {
        otherVersionList.clear();
        List<DetailGameInfoBean> differentVersionBeans = new ArrayList<>();

        // The nested loop keeps the order of the game info list, and a bean is added once for each
        // matching id.
        for (DetailGameInfoBean detailGameInfoBean : data.getGameInfoBeanList()) {
            for (SkuX skuX : otherSkuX) {
                if (detailGameInfoBean.getSkuId().equals(String.valueOf(skuX.getId()))) {
                    differentVersionBeans.add(detailGameInfoBean);
                }
            }
        }


        if (differentVersionBeans.size() > 0) {
            otherVersionAmount.setVisibility(View.VISIBLE);
            otherVersionAmount.setText(String.format("其他版本(%d)", differentVersionBeans.size()));
        } else {
            otherVersionAmount.setVisibility(View.GONE);
        }

        // The collapsed list is a separate copy of the first two matches, so the click handler can
        // switch between it and the full list.
        if (differentVersionBeans.size() > 2) {
            for (int i = 0; i < 2; i++) {
                otherVersionList.add(differentVersionBeans.get(i));
            }
            otherVersionAdapter.setList(otherVersionList);
            expandShrinkTv.setVisibility(View.VISIBLE);
            expandImg.setVisibility(View.VISIBLE);
            expandShrinkTv.setText(host.getString(R.string.expand_all));
        } else {
            expandShrinkTv.setVisibility(View.GONE);
            expandImg.setVisibility(View.GONE);
            otherVersionAdapter.setList(differentVersionBeans);
        }

        otherVersionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Tracker.postTrackTryDirectly("sku_ortherVersion_click", new HashMap<String, String>(){{
                    put("page_name", "skudetail");
                }});
                Map<String, String> extra = new HashMap<>();
                extra.put("only_id_map_key", otherVersionAdapter.getItem(position).getSkuId());
                Map<String, String> map = new HashMap<>();
                map.put("realm_name_key", data.getmRealName());
                DetailContainerActivity.Companion.launch(host, null, map, extra, null);
            }
        });
        // The row header responds to taps only when the expand arrow is visible, which happens
        // only with more than two versions.
        otherLayout.setEnabled(expandImg.getVisibility() == View.VISIBLE);

        otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgRotate holds the expanded state across taps. Expanding rotates the arrow from
                // 0 to 180 degrees and shows every version; collapsing rotates it back and
                // restores the first two. fillAfter keeps the arrow at its final angle.
                if (!imgRotate) {
                    RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setFillAfter(true);
                    expandImg.startAnimation(animation);
                    otherVersionRcv.setBackgroundResource(R.color.color_F6F7FA);
                    otherVersionAdapter.setList(differentVersionBeans);
                    expandShrinkTv.setText(host.getString(R.string.shrink_all));
                } else {
                    RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setFillAfter(true);
                    expandImg.startAnimation(animation);
                    otherVersionRcv.setBackgroundResource(R.color.color_F6F7FA);
                    otherVersionAdapter.setList(otherVersionList);
                    expandShrinkTv.setText(host.getString(R.string.expand_all));
                }
                imgRotate = !imgRotate;

            }
        });

    }

    /**
     * Rotates the given arrow and swaps the hint text. When isExpand is false, the arrow turns to
     * 180 degrees and a "gameDetailHistoryPrice" event is posted; when it is true, the arrow turns
     * back with no tracking.
     */
    private void rotateImg(boolean isExpand, ImageView iv, TextView tv) {
        RotateAnimation animation;
        if (!isExpand) {
            animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            tv.setText(host.getString(R.string.to_shrink_hint));
            Tracker.setTrackNode(iv, params -> {
                params.put("page_name", "SkuDetailFragment2");
                params.put("sku_site", SkuDetailFragment2.Companion.getMRealName());
                params.put("sku_id", SkuDetailFragment2.Companion.getMSkuID());
            });
            Tracker.postTrack(iv, "gameDetailHistoryPrice");
        } else {
            animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            tv.setText(host.getString(R.string.to_expand_hint));
        }
        animation.setFillAfter(true);
        iv.startAnimation(animation);
    }


    /**
     * Lists the DLC beans and opens each one's detail with the given realm. More than two shows
     * the first two, the expand arrow and "see all", and a tap on the title opens a DLCDialog with
     * the full list.
     */
    private void DLCInit(List<DetailGameInfoBean> gameInfoBeanList, String realName) {
        DlcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Tracker.postTrackTryDirectly("sku_DLCVersion_click", new HashMap<String, String>(){{
                    put("page_name", "skudetail");
                }});
                Map<String, String> extra = new HashMap<>();
                extra.put("only_id_map_key", DlcAdapter.getItem(position).getSkuId());
                Map<String, String> map = new HashMap<>();
                map.put("realm_name_key", realName);
                DetailContainerActivity.Companion.launch(host, null, map, extra, null);
            }
        });
        DLCList.clear();
        dlcAmountTv.setText("DLC(" + gameInfoBeanList.size() + ")");
        // The dialog height fraction is about two thirds when there are more than ten DLCs and
        // about one third otherwise. A dialog item click opens that DLC using the full list's
        // position.
        if (gameInfoBeanList.size() > 2) {
            expandDlc.setVisibility(View.VISIBLE);
            dlcSeeAll.setVisibility(View.VISIBLE);
            for (int i = 0; i < 2; i++) {
                DLCList.add(gameInfoBeanList.get(i));
            }
            DlcAdapter.setList(DLCList);
            DLCTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DLCDialog.newInstance(gameInfoBeanList.size() > 10 ? 0.66666666666F : 0.33333333333F, gameInfoBeanList).setDLCDialogListener(new DLCDialog.OnDialogItemClickListener() {
                        @Override
                        public void itemClick(int position) {

                            Map<String, String> extra = new HashMap<>();
                            extra.put("only_id_map_key", gameInfoBeanList.get(position).getSkuId());
                            Map<String, String> map = new HashMap<>();
                            map.put("realm_name_key", realName);
                            DetailContainerActivity.Companion.launch(host, null, map, extra, null);
                        }
                    }).show(fragmentManager);
                }
            });
        } else {
            expandDlc.setVisibility(View.GONE);
            dlcSeeAll.setVisibility(View.GONE);
            DlcAdapter.setList(gameInfoBeanList);
        }
    }

    /**
     * Releases the gallery adapter, the last QuanDialog and the chart's lines; each is checked for
     * null first.
     */
    public void onDestroy() {
        if (galleryAdapter!=null) {
            galleryAdapter.onDestroy();
        }

        if (qDialog != null) {
            qDialog.onDestroy();
        }

        if (lineChart!=null){
            lineChart.clearLines();
        }
    }

    /**
     * Back presses reach the gallery only when its list needs auto landscape.
     */
    public void onBackPressAdapter() {
        if (galleryAdapter != null && galleryAdapter.getListNeedAutoLand()) {
            galleryAdapter.onBackPressed();
        }
    }

    /**
     * Forwards the configuration change to the gallery when it needs auto landscape and the caller
     * passes isExecut as false.
     */
    public void onConfigurationChanged(Configuration newConfig, boolean isExecut) {
        if (galleryAdapter != null && galleryAdapter.getListNeedAutoLand() && !isExecut) {
            galleryAdapter.onConfigurationChanged(host, newConfig);
        }
    }


    /**
     * Fills the introduction rows from the inner bean; a null bean leaves every row as it was.
     * Rows with empty values are hidden, and developer and publisher rows become clickable name
     * lists.
     */
    private void initIntroduce(DetailProviderBean.IntroduceInnerBean bean) {
        if (bean != null) {
            // A release time that is null, empty or "0" leaves the text untouched. Type 0 shows
            // the string as given; any other type parses it as a long and formats it as year,
            // month and day through TimeUtils.
            if (bean.getFxTime() != null && !bean.getFxTime().isEmpty() && !bean.getFxTime().equals("0")) {
                if (bean.getType() == 0) {
                    publishTime.setText("发布时间：" + bean.getFxTime());
                } else {
                    String fxTime = TimeUtils.conversionYear(Long.parseLong(bean.getFxTime())) + "年" + TimeUtils.conversionMonth(Long.parseLong(bean.getFxTime())) + "月" + TimeUtils.conversionDay(Long.parseLong(bean.getFxTime())) + "日";
                    publishTime.setText("发布时间：" + fxTime);
                }
            }
            if (bean.getGameLang() == null || bean.getGameLang().isEmpty()) {
                gameLanguage.setVisibility(View.GONE);
            } else {
                gameLanguage.setText("游戏语言：" + bean.getGameLang());
            }

            if (bean.getKfs() == null || bean.getKfs().isEmpty()) {
                kfs.setVisibility(View.GONE);
            } else {
                kfs.setVisibility(View.VISIBLE);
                DiffTxtClickView(kfs, "开发商：", bean.getKfs());
            }

            if (bean.getSistanceSys() == null || bean.getSistanceSys().isEmpty()) {
                sistanceSys.setVisibility(View.GONE);
            } else {
                sistanceSys.setText("支持系统：" + bean.getSistanceSys());
            }

            if (bean.getPublish() == null || bean.getPublish().isEmpty()) {
                publisher.setVisibility(View.GONE);
            } else {
                publisher.setVisibility(View.VISIBLE);
                DiffTxtClickView(publisher, "发行商：", bean.getPublish());
            }
        }

    }

    /**
     * Builds the title plus one clickable segment per map entry, with value as the text and key as
     * the id. Example: a map with key "12" and value "Foo" gives texts "开发商：" and "Foo " with ids
     * "-1" and "12".
     */
    private void DiffTxtClickView(TextView tv, String title, Map<String, String> inner) {
        List<String> strContent = new ArrayList<>();
        List<String> strId = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        strContent.add(title);
        // The title segment uses id "-1" and a gray color, so its click is ignored; name segments
        // get the blue color.
        strId.add("-1");
        colors.add(ContextCompat.getColor(host, R.color.color_8E8E98));

        for (Map.Entry<String, String> b : inner.entrySet()) {
            strContent.add(b.getValue() + " ");

            strId.add(b.getKey());
            colors.add(ContextCompat.getColor(host, R.color.color_3688EC));
        }

        DifferClickTxtView.setText(tv, true, strContent, colors, null, new DifferClickTxtView.TxtViewClickListener() {
            @Override
            public void click(int position) {
                if (strId.get(position).equals("-1")) {
                } else {
                    Bundle bundle = new Bundle();
                    Map<String, String> map = new HashMap<>();
                    SeriaMap myMap = new SeriaMap();
                    // The search map pairs the id with the displayed text, including the trailing
                    // space added above. The event name is "gameDetailDeveloper" when the title
                    // contains "开发商" and "gameDetailPublisher" otherwise.
                    map.put(strId.get(position), strContent.get(position));
                    myMap.setMap(map);
                    bundle.putSerializable("search_people_id", myMap);
                    SearchResultContainerActivity.Companion.launch(host, bundle);
                    Tracker.setTrackNode(tv, params -> {
                        params.put("page_name", "skudetail");
                        params.put("sku_site", SkuDetailFragment2.Companion.getMRealName());
                        params.put("sku_id", SkuDetailFragment2.Companion.getMSkuID());
                        params.put("Developer_id", strId.get(position));
                    });
                    if (title.contains("开发商")) {
                        Tracker.postTrack(tv, "gameDetailDeveloper");
                    } else {
                        Tracker.postTrack(tv, "gameDetailPublisher");
                    }

                }
            }
        });
    }

    /**
     * Adds one styled single-line TextView per non-empty tag, after removing the previous ones.
     * All tags share a single LayoutParams object with a 4dp right margin.
     */
    private void addFeatureFlowView(List<String> list) {
        gameFeatureTv.removeAllViews();
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int totalWidth = 0;
        for (String s : list) {

            if (s.isEmpty()) {
                continue;
            }
            layoutParams.setMargins(0, 0, (int) MetricsUtilsKt.dp2px(4F), 0);
            TextView textView = new TextView(host);
            ViewExtKt.setTextSizePx(textView, MetricsUtilsKt.dp2px(8F));
            textView.setPadding((int) MetricsUtilsKt.dp2px(4F), (int) MetricsUtilsKt.dp2px(2F), (int) MetricsUtilsKt.dp2px(4F), (int) MetricsUtilsKt.dp2px(2F));
            textView.setBackgroundResource(R.drawable.ebebf1_round1_bg);
            textView.setTextColor(ContextCompat.getColor(host, R.color.color_585865));
            textView.setText(s);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // 标签总宽度超出屏幕宽度时不再添加
            totalWidth += getFlexWidth(textView) + (int) MetricsUtilsKt.dp2px(8F);
            // Each tag adds its measured width plus 8dp to the running total. The first tag that
            // pushes the total past the screen width is not added, and neither is any tag after
            // it.
            if (totalWidth > MetricsUtilsKt.getScreenWidth(host)) {
                break;
            }
            gameFeatureTv.addView(textView, layoutParams);
        }
    }

    /**
     * Measures the view with unspecified width and height, so the result is its natural width for
     * the current text and padding, without any parent limit.
     */
    private int getFlexWidth(View mTagFlowLayout) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTagFlowLayout.measure(widthSpec, heightSpec);
        return mTagFlowLayout.getMeasuredWidth();
    }

    /**
     * Refreshes the open quan dialog with the last confirmed position, but only when a dialog has
     * been created and a position chosen.
     */
    public void notifyQuanDialog() {
        if (qDialog!=null&&selectQuanPos!=-1){
            qDialog.notifyQuanList(selectQuanPos);
        }
    }

    public void setFinishDataListener(DetailItemProvider.FinishDataListener listener) {
        this.listener = listener;
    }

    public void setQuanSelectListener(DetailItemProvider.QuanSelectListener quanSelectListener) {
        this.quanSelectListener = quanSelectListener;
    }

    @Deprecated
    public void shrinkChatLine() {
    }

    public void setTrackedSlideListener(TrackedSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setQuanDialogShowListener(QuanDialog.QuanDialogShowListener quanDialogShowListener) {
        this.quanDialogShowListener = quanDialogShowListener;
    }

    private DLCAdapter DlcAdapter;
    private OtherVersionAdapter otherVersionAdapter;
    private ExperienceDemoAdapter experienceDemoAdapter;

    /**
     * Expanded state of the other-version list, flipped by each tap on its header.
     */
    private boolean imgRotate = false;

    private boolean isShrink = false;
    /**
     * -1 means no quan item has been confirmed yet; notifyQuanDialog does nothing in that state.
     */
    private int selectQuanPos = -1;
    private final TextView playAmount;
    private final TextView playAmountRank;
    private final TextView playTimes;
    private final TextView customBetweenDay;
    private final TextView tvSecKilFinished;
    private final TextView playTimesRank;
    private final TextView playEvaluate;
    private final ViewPager2 bannerPager;
    private final TextView nowPageTv;
    private final ConstraintLayout quanLayout;
    private final TextView gameChName;
    private final TextView gameEneName;
    private final TextView expandShrinkTv;
    private final FlexboxLayout flexboxLayout;
    private final ConstraintLayout timeDownLayout;
    private final TextView publishTime;
    private final TextView kfs;
    private final TextView sistanceSys;
    private final TextView publisher;
    private final TextView gameLanguage;
    private final ConstraintLayout newVersionTipsLayout;
    private final TextView newVersionTipsTv;
    private final FlexboxLayout gameFeatureTv;
    private final TextView activationTv;
    private final RecyclerView experienceRcv;
    private final LinearLayoutCompat evaluateLayout;
    private final TextView steamEvaluatePercent;
    private final TextView steamEvaluateTv;
    private final TextView otherVersionAmount;
    private final RecyclerView otherVersionRcv;
    private final LinearLayout otherLayout;
    private final LinearLayout DLCTitleLayout;
    private final TextView dlcAmountTv;
    private final RecyclerView DLCRcv;
    private final RecyclerView quanRcv;
    private final TextView getMoreQuan;
    private final ImageView expandImg;
    private final ImageView expandDlc;
    private final LineChart lineChart;
    private final LinearLayoutCompat lineChatLayout;
    private final LinearLayoutCompat gameFeatureLayout;
    private final LinearLayoutCompat couldPurchaseLayout;
    private final LinearLayoutCompat obnotroLayout;
    private final LinearLayoutCompat steamLayout;
    private final TextView obnotroCurrentPrice;
    private final TextView obnotroHistoryPrice;
    private final TextView obnotroHistoryDate;
    private final TextView steamCurrentPrice;
    private final TextView steamHistoryPrice;
    private final TextView steamHistoryDate;

    private LinearLayoutCompat pageAmountLayout;
    private final TextView totalPageTv;
    private final LinearLayoutCompat dlcAndOtherLayout;
    private final TextView dlcSeeAll;
    private String realName;

    private final FragmentManager fragmentManager;
    /**
     * Holds at most three items shown inline; see quanInit for when it refers to the bean's own
     * list.
     */
    private List<GiftPack> quanBean;
    private QuanAdapter quanAdapter;

    private GalleryAdapter2 galleryAdapter;

    private QuanSelectListener quanSelectListener;
    private DetailItemProvider.FinishDataListener listener;
    private SkuHistoryPriceWrapper listHistory;
    /**
     * Set once quanInit has run, so later binds leave the quan section as it is.
     */
    private boolean isQuanInit;
    /**
     * The most recently created quan dialog; notifyQuanDialog and onDestroy act on it.
     */
    private QuanDialog qDialog;
    private final ImageView customImg;
    private TrackedSlideListener slideListener;
    private QuanDialog.QuanDialogShowListener quanDialogShowListener;

    private final ViewGroup combinedPriceViewContainer;
    /**
     * Either the reused first child of the container or a new view added by the constructor.
     */
    private final CombinedPriceView combinedPriceView;
}
