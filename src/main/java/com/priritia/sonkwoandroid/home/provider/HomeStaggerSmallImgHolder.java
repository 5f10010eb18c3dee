/*
 * Binds one SKU into a two-column waterfall card with a cover image, name, optional small logo,
 * price block, discount badge and a top-left price-history label, and opens the SKU detail screen
 * on tap. The constructor looks up the views once and reuses or creates the price view. setData
 * decides each part's visibility from the bean, and displayImg delays the image load until the
 * ImageView has a measured size. The click handler is replaced on every bind, so it always
 * captures the most recent bean.
 */
package com.priritia.sonkwoandroid.home.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.obnotro.base.ext.StringExtKt;
import com.obnotro.base.ext.ViewExtKt;
import com.obnotro.base.router.RouterExtsKt;
import com.obnotro.base.router.bean.SkuRoutingParamBean;
import com.obnotro.base.utils.ImageLoaderKt;
import com.obnotro.base.utils.ObnotroLogUtil;
import com.obnotro.common.utils.SmallLogoUtils;
import com.obnotro.common.widget.dsl.ShapeKt;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.SKUSmallImgBean;
import com.priritia.sonkwoandroid.kit.CombinedPriceView;
import com.priritia.sonkwoandroid.kit.SkuLabelEnum;
import com.priritia.sonkwoandroid.kit.state.enums.PriceType;
import com.priritia.sonkwoandroid.kit.state.enums.SkuState;

import java.util.ArrayList;
import java.util.HashMap;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class HomeStaggerSmallImgHolder extends BaseViewHolder<SKUSmallImgBean> {
    private final ImageView img;
    private final TextView title;
    private final ConstraintLayout layout_2;
    private final ImageView smallLogoImg;
    private final Context context;
    private final Fragment fragment;
    private final ViewGroup combinedPriceViewContainer;
    private final CombinedPriceView combinedPriceView;
    private final TextView tvTopLeftLabel; // 左上角标签
    private final TextView downPercent; //折扣显示

    public HomeStaggerSmallImgHolder(Context context, Fragment fragment, ViewGroup parent) {
        super(parent, R.layout.small_img_layout);
        this.context = context;
        this.fragment = fragment;
        img = getView(R.id.small_img);
        title = getView(R.id.small_title);
        layout_2 = getView(R.id.layout);
        smallLogoImg = getView(R.id.small_logo_img);
        combinedPriceViewContainer = getView(R.id.container_combined_price_view);
        // If the inflated container already holds a child, that first child is cast to
        // CombinedPriceView and reused. Otherwise a two-grid price view is created and added,
        // filling the width and wrapping its height.
        if (combinedPriceViewContainer.getChildCount() > 0) {
            combinedPriceView = (CombinedPriceView) combinedPriceViewContainer.getChildAt(0);
        } else {
            CombinedPriceView priceView = new CombinedPriceView(combinedPriceViewContainer.getContext(), CombinedPriceView.Scenes.SCENES_IN_TWO_GRID);
            combinedPriceViewContainer.addView(priceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            combinedPriceView = priceView;
        }
        tvTopLeftLabel = getView(R.id.tv_top_left_label);
        downPercent = getView(R.id.down_percent);
    }

    /**
     * Loads the cover only when the ImageView has a non-zero width and height, because the view
     * itself is passed to tryThumbnailUrl together with the URL. The first two radii are 4dp and
     * the last two are 0, and the same placeholder logo is passed for both drawable arguments. If
     * the size is still zero, only a first try registers a layout callback, so there is at most
     * one retry.
     */
    private void displayImg(String url, boolean firstTry) {
        if (img == null) return;
        if (img.getWidth() > 0 && img.getHeight() > 0) {
            ImageLoaderKt.loadRoundedCorners(img, StringExtKt.tryThumbnailUrl(url, img), ViewExtKt.getDp(4),
                    ViewExtKt.getDp(4), 0.0F, 0.0F, R.drawable.ic_placeholder_logo_70, R.drawable.ic_placeholder_logo_70);
        } else {
            // 尚未完成布局时，等待一次布局后再加载
            if (firstTry)
                img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Unregistering before retrying keeps the callback from running again on
                        // later layout passes; the retry passes false, so it cannot register
                        // another callback.
                        img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        displayImg(url, false);
                    }
                });
        }
    }

    @Override
    public void setData(SKUSmallImgBean data) {
        super.setData(data);
        title.setText(data.getName());
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        displayImg(data.getUrl(), true);
        // getKeyType() must not be null. An empty key type hides the logo, and any other value
        // loads the icon returned by SmallLogoUtils.
        if (!data.getKeyType().isEmpty()) {
            smallLogoImg.setVisibility(View.VISIBLE);
            ImageLoaderKt.loadNormal(smallLogoImg, SmallLogoUtils.Companion.getSmallLogoView(data.getKeyType()),
                    false,R.drawable.stagger_error_img,R.drawable.stagger_error_img);
        } else {
            smallLogoImg.setVisibility(View.GONE);
        }


        /*
          判断当前sku是否有价格显示
         */
        if (!data.isShowPrice()) {
            // When no price is shown, the discount badge and the price-history label are hidden as
            // well, so both exist only inside the price branch.
            ObnotroLogUtil.INSTANCE.d("当前sku价格空，不显示");
            combinedPriceViewContainer.setVisibility(View.GONE);
            tvTopLeftLabel.setVisibility(View.GONE);
            downPercent.setVisibility(View.GONE);
        } else {
            combinedPriceViewContainer.setVisibility(View.VISIBLE);
            ObnotroLogUtil.INSTANCE.d("当前sku价格不空，显示");
            // The sale price and list price are turned into strings by concatenation, while the
            // state, cash price type and empty list are fixed for every card.
            combinedPriceView.display(SkuState.IN_SALE, "" + data.getSalePrice(), data.getUseCouponPrice(), "" + data.getListPrice(),
                    true, PriceType.CASH, new ArrayList<>());
            /*
              计算当前sku是否显示折扣
             */
            if (data.getSalePrice() == data.getListPrice()) {
                downPercent.setVisibility(View.GONE);
            } else {
                // For a list price of 100.0 and a sale price of 75.0, this gives round(25.0 /
                // 100.0 * 100.0) = 25, shown as "-25%". A gap below half a percent rounds to 0,
                // and a sale price above the list price gives a negative value; the badge stays
                // hidden in both cases.
                long discount = Math.round((data.getListPrice() - data.getSalePrice()) / data.getListPrice() * 100.0);
                if (discount > 0L) {
                    downPercent.setVisibility(View.VISIBLE);
                    downPercent.setText("-" + discount + "%");
                } else {
                    downPercent.setVisibility(View.GONE);
                }
            }

            // SUPER_HISTORY_CHEAP gets a left-to-right gradient between two colours, and
            // HISTORY_CHEAP gets a solid shape. Both use radii that are 4dp at indexes 0 and 2,
            // and the text comes from the enum's canonical name. Any other status hides the label.
            SkuLabelEnum sle = SkuLabelEnum.parseLabel(data.getPriceStatus());
            if (sle == SkuLabelEnum.SUPER_HISTORY_CHEAP) {
                tvTopLeftLabel.setVisibility(View.VISIBLE);
                tvTopLeftLabel.setBackground(ShapeKt.buildShapeRectGradient(
                        R.color.color_E75459,
                        R.color.color_804DD8,
                        null, 0, GradientDrawable.Orientation.LEFT_RIGHT, 0F,
                        new float[]{ViewExtKt.getDp(4), 0.0F, ViewExtKt.getDp(4), 0.0F}, 0, 0, 0));
                tvTopLeftLabel.setText(SkuLabelEnum.SUPER_HISTORY_CHEAP.getCanonicalName());
            } else if (sle == SkuLabelEnum.HISTORY_CHEAP) {
                tvTopLeftLabel.setVisibility(View.VISIBLE);
                tvTopLeftLabel.setBackground(ShapeKt.buildShapeRect(
                        R.color.color_E75459,
                        null, 0.0F,
                        new float[]{ViewExtKt.getDp(4), 0.0F, ViewExtKt.getDp(4), 0.0F}, 0, 0, false, null));
                tvTopLeftLabel.setText(SkuLabelEnum.HISTORY_CHEAP.getCanonicalName());
            } else {
                tvTopLeftLabel.setVisibility(View.GONE);
            }
        }
        layout_2.setOnClickListener(v -> {
            try {
                Tracker.postTrackTryDirectly("index_waterfull_click", new HashMap<String, String>() {{
                    put("page_name", "index");
                    // Groups list positions into pages of 20 counted from 1. For example, position
                    // 45 gives floor(45 / 20.0) = 2, which becomes page 3, and positions 0 to 19
                    // all report page 1.
                    put("page_id", String.valueOf((int) (Math.floor(getDataPosition() / 20.0))+1));
                    put("kind","1");
                    put("pa01", data.getArea());
                    put("pa02", data.getId());
                }});
            } catch (Exception e) {
                // 埋点失败不影响跳转
            }
            Bundle bundle1 = new Bundle();
            // The detail screen receives routing params built from the SKU id and area, with an
            // empty third argument, under the key key_sku_info.
            bundle1.putSerializable("key_sku_info", SkuRoutingParamBean.Companion.createBySkuBasicInfo(data.getId(), data.getArea(), ""));
            RouterExtsKt.routing(context, "/appui/sku/DetailContainerActivity", bundle1, false);
        });
    }


}
