/*
 * Binds an SKUBigImgBean into a large-image feed card with a title, a thumbnail, an optional small
 * logo, a combined price block, a discount tag and a price-history label. The constructor reuses a
 * CombinedPriceView already in its container or adds a new one. setData then fills every part on
 * each bind and hides the parts the bean does not ask for. A click with an area present posts a
 * tracking event and opens the SKU detail screen; without an area it routes to the bean's url. The
 * image load waits for layout when the ImageView has no size yet.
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
import com.obnotro.base.utils.GlideImageLoad;
import com.obnotro.base.utils.ImageLoaderKt;
import com.obnotro.common.utils.SmallLogoUtils;
import com.obnotro.common.widget.dsl.ShapeKt;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.SKUBigImgBean;
import com.priritia.sonkwoandroid.kit.CombinedPriceView;
import com.priritia.sonkwoandroid.kit.SkuLabelEnum;
import com.priritia.sonkwoandroid.kit.state.enums.PriceType;
import com.priritia.sonkwoandroid.kit.state.enums.SkuState;

import java.util.ArrayList;
import java.util.HashMap;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class HomeStaggerBigImgHolder extends BaseViewHolder<SKUBigImgBean> {
    private final Context ctx;
    private final Fragment fragment;
    private final TextView title;
    private final ImageView img;
    private final ConstraintLayout layout_2;
    private final ImageView smallLogoImg;

    private final ViewGroup combinedPriceViewContainer;
    /**
     * This is not final because the constructor either takes the existing child or creates a new
     * one.
     */
    private CombinedPriceView combinedPriceView;

    private final TextView tvTopLeftLabel;
    private final TextView downPercent;
    private final View bottomAreaBackground;

    public HomeStaggerBigImgHolder(
            Context ctx,
            Fragment fragment,
            ViewGroup parent
    ) {
        super(parent, R.layout.big_img_layout);
        this.ctx = ctx;
        this.fragment = fragment;


        img = getView(R.id.big_img);
        title = getView(R.id.big_img_title);
        layout_2 = getView(R.id.layout);
        smallLogoImg = getView(R.id.small_logo_img);

        combinedPriceViewContainer = getView(R.id.container_combined_price_view);
        // Reusing the first child keeps a single price view when the container already holds one;
        // otherwise a two-grid white price view is added at full width and wrapped height.
        if (combinedPriceViewContainer.getChildCount() > 0){
            combinedPriceView = (CombinedPriceView) combinedPriceViewContainer.getChildAt(0);
        }else {
            combinedPriceView = new CombinedPriceView(
                    combinedPriceViewContainer.getContext(),
                    CombinedPriceView.Scenes.SCENES_IN_TWO_GRID_WHITE
            );
            combinedPriceViewContainer.addView(combinedPriceView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }

        tvTopLeftLabel = getView(R.id.tv_top_left_label);
        downPercent = getView(R.id.down_percent);
        bottomAreaBackground = getView(R.id.v_bottom_background);
    }
    /**
     * Loads a 4dp rounded thumbnail only when the ImageView has been measured. With no size and
     * flag true, it waits for one global layout pass through a listener that removes itself, then
     * retries with flag false so it cannot register again.
     */
    private void displayImg(String url, boolean flag) {
        if (img == null) {
            return;
        }
        if (img.getWidth() > 0 && img.getHeight() > 0) {
            GlideImageLoad.Companion.loadRadius(
                    img,
                    StringExtKt.tryThumbnailUrl(url,img),
                    ViewExtKt.getDp(4),
                    R.drawable.ic_placeholder_logo_70,
                    R.drawable.ic_placeholder_logo_70
            );
        } else if (flag) {
            img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    displayImg(url, false);
                }
            });
        }
    }

    @Override
    public void setData(SKUBigImgBean data) {
        super.setData(data);
        title.setText(data.getName());
        displayImg(data.getImgPath(), true);
        // A null or empty keyType hides the small logo; otherwise the logo from SmallLogoUtils is
        // loaded, with the same error image used for both fallbacks.
        if(data.getKeyType()==null||data.getKeyType().isEmpty()){
            smallLogoImg.setVisibility(View.GONE);
        }else {
            smallLogoImg.setVisibility(View.VISIBLE);
            ImageLoaderKt.loadNormal(
                    smallLogoImg,
                    SmallLogoUtils.Companion.getSmallLogoView(data.getKeyType()),
                    false,
                    R.drawable.stagger_error_img,
                    R.drawable.stagger_error_img
            );
        }
        // An area marks the item as an SKU: the click tracks kind 1 with the area and id, then
        // opens the SKU detail screen. Tracking errors are swallowed, so they never block the
        // navigation that follows.
        if(data.getArea()!=null){
            layout_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Tracker.postTrackTryDirectly("index_waterfull_click", new HashMap<String,String>() {{
                            put("page_name", "index");
                            // page_id counts pages of 20 bound positions from 1, so position 20
                            // gives floor(1.0)+1 = 2.
                            put("page_id", String.valueOf((int) Math.floor((double) getDataPosition() / 20) + 1));
                            put("kind", "1");
                            put("pa01",data.getArea());
                            put("pa02",data.getId());
                        }});
                    } catch (Exception ex) { }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(
                            "key_sku_info",
                            SkuRoutingParamBean.Companion.createBySkuBasicInfo(
                                    data.getId(),
                                    data.getArea(),
                                    ""));
                    RouterExtsKt.routing(
                            ctx,
                            "/appui/sku/DetailContainerActivity",
                            bundle,
                            false
                    );
                }
            });
        }else {
            // Without an area, the card routes straight to the bean's url and posts no tracking
            // event.
            layout_2.setOnClickListener(view -> RouterExtsKt.routing(ctx,data.getUrl(),new Bundle(),false));
        }

        if (data.isShowPrice()){
            combinedPriceViewContainer.setVisibility(View.VISIBLE);
            // The price is always shown in the in-sale state with the cash price type, whatever
            // status the bean itself carries.
            combinedPriceView.display(
                    SkuState.IN_SALE,
                    data.getSalePricePrice() + "",
                    data.getUseCouponPrice(),
                    data.getOrigPrice() + "",
                    true,
                    PriceType.CASH,
                    new ArrayList<>()
            );
            double pecent;
            // Equal sale and original prices hide the tag. Otherwise the drop is rounded to a
            // whole percent: original 80 and sale 60 give (20/80)*100 = 25, shown as -25%.
            if (data.getSalePricePrice() == data.getOrigPrice()){
                downPercent.setVisibility(View.GONE);
            }else {
                pecent = Math.round((data.getOrigPrice() - data.getSalePricePrice()) / data.getOrigPrice() * 100.0);
                downPercent.setVisibility(View.VISIBLE);
                downPercent.setText("-" + (long) pecent + "%");
            }
            // The price status maps to a label: super history cheap gets a two-colour
            // left-to-right gradient, history cheap gets a plain colour, and any other value hides
            // the label.
            SkuLabelEnum sle = SkuLabelEnum.parseLabel(data.getPriceStatus());
            if (sle == SkuLabelEnum.SUPER_HISTORY_CHEAP){
                tvTopLeftLabel.setVisibility(View.VISIBLE);
                tvTopLeftLabel.setBackground(
                        ShapeKt.buildShapeRectGradient(
                                R.color.color_E75459,
                                R.color.color_804DD8,
                                null,
                                0,
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                0,
                                new float[]{ViewExtKt.getDp(4),0,ViewExtKt.getDp(4),0},
                                0,
                                0,
                                0
                        )
                );
                tvTopLeftLabel.setText(SkuLabelEnum.SUPER_HISTORY_CHEAP.getCanonicalName());
            }else if (sle == SkuLabelEnum.HISTORY_CHEAP){
                tvTopLeftLabel.setVisibility(View.VISIBLE);
                tvTopLeftLabel.setBackground(
                        ShapeKt.buildShapeRect(
                                R.color.color_E75459,
                                null,
                                0,
                                new float[]{ViewExtKt.getDp(4),0,ViewExtKt.getDp(4),0},
                                0,
                                0,
                                false,
                                null
                        )
                );
                tvTopLeftLabel.setText(SkuLabelEnum.HISTORY_CHEAP.getCanonicalName());
            } else {
                tvTopLeftLabel.setVisibility(View.GONE);
            }
        }else {
            // Without a price, the price block, label and discount tag are all hidden, so a reused
            // holder shows none of an earlier item's price.
            combinedPriceViewContainer.setVisibility(View.GONE);
            tvTopLeftLabel.setVisibility(View.GONE);
            downPercent.setVisibility(View.GONE);
        }

        // The bottom gradient is built only once per view, because a reused holder keeps the
        // background set on its first bind.
        if (bottomAreaBackground.getBackground() == null){
            bottomAreaBackground.setBackground(
                    ShapeKt.buildShapeRectGradient(
                            R.color.color_30313e,
                            R.color.transparent,
                            null,
                            0,
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            0,
                            new float[]{0,0,ViewExtKt.getDp(4),ViewExtKt.getDp(4)},
                            0,
                            0,
                            0
                    )
            );
        }
    }
}
