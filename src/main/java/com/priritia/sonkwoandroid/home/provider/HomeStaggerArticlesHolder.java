/*
 * Binds an ArticlesBean into a waterfall-feed card with a title, an image, an optional reply and
 * like line, and an optional review badge. The constructor takes the layout resource and a column
 * type from the caller and picks a placeholder image from that type. setData fills the views and
 * holds back the image load until the ImageView has a size. A card click opens a post detail page
 * for posts, and every click posts a tracking event whose kind reflects the review flag.
 */
package com.priritia.sonkwoandroid.home.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.obnotro.base.ext.ViewExtKt;
import com.obnotro.common.view.AspectRatioLayout;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter;
import com.priritia.sonkwoandroid.home.bean.ArticlesBean;
import com.priritia.sonkwoandroid.utils.PageSkipUtils;

import java.util.HashMap;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class HomeStaggerArticlesHolder extends BaseViewHolder<ArticlesBean> {
    private final Context context;
    private final Fragment fragment;
    private final ImageView img;
    private final TextView review;
    private final TextView evaluateTv;
    private final TextView artTitle;
    private final TextView videoTime;
    private final TextView videoTimes;
    private final ConstraintLayout layout;
    private final AspectRatioLayout imgWrapper;
    /**
     * Placeholder and error image resource, chosen once per holder in the constructor from the
     * column type.
     */
    private int holderImgResId;

    private final ViewGroup layoutContainer;

    public HomeStaggerArticlesHolder(
            Context ctx,
            Fragment fragment,
            ViewGroup parent,
            int colum, int layout
    ) {
        super(parent, layout);
        this.context = ctx;
        this.fragment = fragment;


        layoutContainer = getView(R.id.article_layout);
        img = getView(R.id.article_img);
        review = getView(R.id.tv_review);
        evaluateTv = getView(R.id.evaluate_tv);
        artTitle = getView(R.id.article_title);
        videoTime = getView(R.id.video_time);
        videoTimes = getView(R.id.video_times);
        // This uses the same view id as layoutContainer, so both fields point to one view.
        this.layout = getView(R.id.article_layout);
        imgWrapper = getView(R.id.article_img_wrapper);

        //图片加载失败时的占位图
        layoutContainer.setClipToOutline(true);
        // Each aspect-ratio column type gets its own placeholder; any unknown type falls back to
        // the 16:9 one.
        switch (colum) {
            case HomeStaggerAdapter.ARTICLES_7_to_9: {
                holderImgResId = R.mipmap.bg_holder_two_colum_1;
                break;
            }
            case HomeStaggerAdapter.ARTICLES_8_to_9: {
                holderImgResId = R.mipmap.bg_holder_two_colum_2;
                break;
            }
            case HomeStaggerAdapter.ARTICLES_9_to_9: {
                holderImgResId = R.mipmap.bg_holder_two_colum_3;
                break;
            }
            case HomeStaggerAdapter.ARTICLES_11_to_9: {
                holderImgResId = R.mipmap.bg_holder_two_colum_4;
                break;
            }
            case HomeStaggerAdapter.ARTICLES_16_to_9: {
                holderImgResId = R.mipmap.bg_holder_two_colum_5;
                break;
            }
            default: {
                holderImgResId = R.mipmap.bg_holder_two_colum_5;
                break;
            }
        }
    }

    /**
     * Loads only when the ImageView has a non-zero size. If it has no size yet and flag is true, a
     * one-shot global layout listener removes itself and retries with flag false. A view that is
     * still zero-sized after that pass gets no load and no further listener.
     */
    private void displayImg(String url, boolean flag) {
        if (img == null) {
            return;
        }
        if (img.getWidth() > 0 && img.getHeight() > 0) {
            ViewExtKt.displayImage(
                    img,
                    url,
                    null,
                    0,
                    holderImgResId,
                    null,
                    holderImgResId,
                    null,
                    true,
                    null,
                    null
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
    public void setData(ArticlesBean data) {
        super.setData(data);
        String kind;
        if (data.isNeedCount()) {
            evaluateTv.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            // Counts are capped for display: more than 9999 replies or more than 999 likes show a
            // fixed capped label, so 12000 replies and 500 likes render as the capped reply text
            // followed by 500.
            if (data.getReplyCount() > 9999) {
                sb.append("1万+");
            } else {
                sb.append(data.getReplyCount());
            }
            sb.append("评论");
            sb.append("·");
            if (data.getLikeCount() > 999) {
                sb.append("1千+");
            } else {
                sb.append(data.getLikeCount());
            }
            sb.append("赞");
            evaluateTv.setText(sb.toString());
        } else {
            evaluateTv.setVisibility(View.GONE);
        }
        artTitle.setText(data.getName());
        displayImg(data.getUrl(), true);
        // kind is 2 for articles with a review and 0 otherwise, and it is sent with the click
        // event.
        if (data.isHasReview()) {
            review.setVisibility(View.VISIBLE);
            kind = "2";
        } else {
            kind = "0";
            review.setVisibility(View.GONE);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only items flagged as posts navigate, to PostDetailPage with their id; other
                // items are only tracked.
                if (data.getPost()){
                    Map<String, String> param = new HashMap<>();
                    param.put("id", String.valueOf(data.getId()));
                    PageSkipUtils.Companion.toPage(context,"PostDetailPage",param);
                }
                try {
                    String finalKind = kind;
                    Tracker.postTrackTryDirectly("index_waterfull_click", new HashMap<String,String>() {{
                        put("page_name", "index");
                        // page_id groups bound positions into pages of 20, counting from 1:
                        // positions 0 to 19 give 1, and position 45 gives floor(2.25)+1 = 3.
                        put("page_id", String.valueOf((int) Math.floor((double) getDataPosition() / 20) + 1));
                        put("kind", finalKind);
                    }});
                } catch (Exception ex) {}
            }
        });
    }
}
