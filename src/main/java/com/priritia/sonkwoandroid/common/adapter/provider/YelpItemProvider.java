/*
 * Binds a review summary card for a product, with an obnotro score block and a Steam block, each
 * shown only when its review count is not zero, plus a see-more link and an optional write-review
 * entry. Tapping a block opens ReviewDetailActivity for the SKU held in SkuDetailFragment2's
 * companion, on that block's tab, while see-more opens the tab named by showType. showType starts
 * as obnotro and setData switches it to steam when only Steam has reviews. The see-more and
 * write-review clicks post a tracking event before navigating.
 */
package com.priritia.sonkwoandroid.common.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.obnotro.base.ext.ViewExtKt;
import com.obnotro.base.utils.StringUtils;
import com.obnotro.common.bean.CommunityYelpData;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.common.activity.ReviewDetailActivity;
import com.priritia.sonkwoandroid.common.fragment.SkuDetailFragment2;
import com.priritia.sonkwoandroid.utils.PageSkipUtils;

import java.util.HashMap;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class YelpItemProvider  extends BaseViewHolder<CommunityYelpData> {
    private final TextView seekMoreTv;
    private final LinearLayoutCompat seekMoreLayout;
    private final TextView obnotroGradle;
    private final RatingBar obnotroStar;
    private final ImageView reviewGesture;
    private final LinearLayoutCompat obnotroHasLayout;
    private final LinearLayoutCompat obnotroNoLayout;
    private final TextView obnotroGradlePeople;
    private final TextView steamGradlePeople;
    private final TextView steamLevel;
    private final ImageView reviewLevel;
    private final LinearLayoutCompat steamHasLayout;
    private final LinearLayoutCompat steamNoLayout;
    /**
     * The tab that see-more opens; setData sets it to steam only when obnotro has no reviews, and
     * no shown code sets it back to obnotro.
     */
    private String showType="obnotro";
    //装载点评的布局
    private final LinearLayout toMySkus;
    private final Activity host;

    public YelpItemProvider(@NonNull ViewGroup parent, Activity activity) {
        super(parent, R.layout.yelp_tab_item);
        host=activity;
        seekMoreTv=getView(R.id.seek_more_yelp);
        seekMoreLayout=getView(R.id.yelp_layout);
        obnotroGradle=getView(R.id.grade_tv);
        obnotroStar=getView(R.id.rate_bar);
        reviewGesture=getView(R.id.review_gesture);
        obnotroHasLayout=getView(R.id.obnotro_has_data);
        obnotroNoLayout=getView(R.id.obnotro_no_data_layout);
        obnotroGradlePeople=getView(R.id.obnotro_grade_people);
        steamGradlePeople=getView(R.id.steam_grade_people);
        steamLevel=getView(R.id.steam_level);
        reviewLevel=getView(R.id.review_level);
        steamHasLayout=getView(R.id.steam_has_data);
        steamNoLayout=getView(R.id.steam_no_data_layout);
        toMySkus=getView(R.id.ll_write_review);
        initView();
    }

    private void initView() {
        // The click reads showType when tapped, not when wired, so it follows the latest bind.
        seekMoreTv.setOnClickListener(v->{
            // The double-brace HashMap is an anonymous subclass whose initializer puts the page
            // name.
            Tracker.postTrackTryDirectly("sku_moreEvaluate_click", new HashMap<String, String>(){{
                put("page_name", "skudetail");
            }});
            ReviewDetailActivity.Companion.launch(SkuDetailFragment2.Companion.getSkuName(),SkuDetailFragment2.Companion.getMSkuID(),
                    SkuDetailFragment2.Companion.getMRealName(),getContext(),showType);
        });
    }

    @Override
    public void setData(CommunityYelpData data) {
        super.setData(data);
        // See-more is hidden only when both review counts are zero.
        if(data.getObnotroReviewNum()==0&& data.getSteamReviewNum()==0){
            seekMoreLayout.setVisibility(View.GONE);
        }else{
            seekMoreLayout.setVisibility(View.VISIBLE);
        }
        if(data.getObnotroReviewNum()!=0){
            obnotroHasLayout.setVisibility(View.VISIBLE);
            obnotroNoLayout.setVisibility(View.GONE);
            obnotroHasLayout.setOnClickListener(v->{
                ReviewDetailActivity.Companion.launch(SkuDetailFragment2.Companion.getSkuName(),
                        SkuDetailFragment2.Companion.getMSkuID(), SkuDetailFragment2.Companion.getMRealName(),getContext(),"obnotro");
            });
            // The obnotro block uses the match drawable when it is the only source and the shared
            // item drawable when Steam also has reviews.
            if(data.getSteamReviewNum()==0){
                obnotroHasLayout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.obnotro_match));
            }else{
                obnotroHasLayout.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shanguo_yelp_item_bg));
            }
            ViewExtKt.ratingBarSetObnotroScore(obnotroStar,data.getObnotroScore());
            obnotroGradle.setText(data.getObnotroScore()+"");
            obnotroGradlePeople.setText(data.getObnotroReviewNum()+"人评分");
        }else{
            // With no obnotro reviews both the filled and the empty layout are hidden, so the
            // block takes no space.
            obnotroHasLayout.setVisibility(View.GONE);
            obnotroNoLayout.setVisibility(View.GONE);
        }

        if(data.getSteamReviewNum()!=0){
            steamHasLayout.setVisibility(View.VISIBLE);
            steamNoLayout.setVisibility(View.GONE);
            // The Steam block mirrors the obnotro one: it gets the match drawable and becomes the
            // see-more target only when obnotro has no reviews.
            if(data.getObnotroReviewNum()==0) {
                showType = "steam";
                steamHasLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.steam_match));
            }else{
                steamHasLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.steam_yelp_item_bg));
            }
            steamHasLayout.setOnClickListener(v->{
                ReviewDetailActivity.Companion.launch(SkuDetailFragment2.Companion.getSkuName(),
                        SkuDetailFragment2.Companion.getMSkuID(), SkuDetailFragment2.Companion.getMRealName(),getContext(),"steam");
            });
            // The Steam line is the positive percent followed by the quoted level text from
            // StringUtils.showReview. Colour and icon are then chosen by searching that text for
            // 好评, 差评, 褒贬不一 and 暂无评价 in that order, so text containing 好评 always takes the first
            // branch. Text matching none of them keeps the earlier colour and icon.
            if(data.getSteamReviewLevel()!=null&&!data.getSteamReviewLevel().equals("")){
                steamLevel.setText(data.getSteamPositivePercent()+"\""+StringUtils.INSTANCE.showReview(data.getSteamReviewLevel())+"\"");
                if(steamLevel.getText().toString().contains("好评")){
                    reviewGesture.setVisibility(View.VISIBLE);
                    steamLevel.setTextColor(ContextCompat.getColor(getContext(),R.color.color_60b6e7));
                    reviewGesture.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.steam_positive_img));
                }else if(steamLevel.getText().toString().contains("差评")){
                    reviewGesture.setVisibility(View.VISIBLE);
                    steamLevel.setTextColor(ContextCompat.getColor(getContext(),R.color.color_E1635E));
                    reviewGesture.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.steam_negative_img));
                }else if(steamLevel.getText().toString().contains("褒贬不一")){
                    reviewGesture.setVisibility(View.VISIBLE);
                    steamLevel.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FAAD14));
                    reviewGesture.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.review_mixed));
                }else if(steamLevel.getText().toString().contains("暂无评价")){
                    steamLevel.setTextColor(ContextCompat.getColor(getContext(),R.color.color_60b6e7));
                    reviewGesture.setVisibility(View.GONE);
                }
            }else{
                // A null or empty level shows a syncing message and leaves the colour and icon as
                // they were.
                steamLevel.setText("数据同步中...");
            }
            if(data.getSteamReviewTrend()!=null){
                reviewLevel.setVisibility(View.VISIBLE);
               // Trend up and down get their arrows, and any other non-null value gets the third
               // drawable.
               switch (data.getSteamReviewTrend()){
                   case "up":{
                       reviewLevel.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.steam_yelp_up_img));
                       break;
                   }
                   case "down":{
                       reviewLevel.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.steam_yelp_down_img));
                       break;
                   }
                   default:{
                       reviewLevel.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.steam_yelp_yi_img));
                       break;
                   }
               }
            }else{
                reviewLevel.setVisibility(View.GONE);
            }
            // The count is shown with a suffix meaning "people rated".
            steamGradlePeople.setText(data.getSteamReviewNum()+"人评分");
        }else{
            steamHasLayout.setVisibility(View.GONE);
            steamNoLayout.setVisibility(View.GONE);
        }

        //设置不评论和去评论
        if(data.getCanShowReviewBtn()){
            toMySkus.setVisibility(View.VISIBLE);
            toMySkus.setOnClickListener(v->{
                Tracker.postTrackTryDirectly("co_cr_click", new HashMap<String, String>(){{
                    put("page_name", "st_skd");
                }});
                PageSkipUtils.Companion.toPage(host,"MineReviewPage",new HashMap<>());
            });
        }else{
            toMySkus.setVisibility(View.GONE);
        }
    }
}
