/*
 * Binds a manually placed StaggerArticleBean into a waterfall card with an image and a title.
 * setData sets the image height from the parity of the item's position, so card heights vary. It
 * loads the image once the view is measured. For a non-empty link, the click attaches tracking
 * data to the clicked view, posts a click event and routes to the link.
 */
package com.priritia.sonkwoandroid.home.provider;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.obnotro.base.ext.StringExtKt;
import com.obnotro.base.router.RouterExtsKt;
import com.obnotro.base.utils.ImageLoaderKt;
import com.obnotro.base.utils.MetricsUtilsKt;
import com.obnotro.tracklib.Tracker;
import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.StaggerArticleBean;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

public class HomeStaggerManuallyHolder extends BaseViewHolder<StaggerArticleBean> {
    private final Context context;
    private final Fragment fragment;
    private final ImageView img;
    private final TextView artTitle;
    private final ConstraintLayout layout_2;

    public HomeStaggerManuallyHolder(Context ctx, Fragment fragment, ViewGroup parent) {
        super(parent, R.layout.stagger_manually_layout);
        this.context = ctx;
        this.fragment = fragment;
        img = getView(R.id.img);
        layout_2 = getView(R.id.article_layout);
        artTitle = getView(R.id.title);
    }
    /**
     * Loads the rounded thumbnail only once the ImageView has a size; otherwise, on the first
     * call, it waits for a single global layout pass and retries once.
     */
    private void displayImg(String url, boolean flag) {
        if (img == null) {
            return;
        }
        if (img.getWidth() > 0 && img.getHeight() > 0) {
            ImageLoaderKt.loadRoundedCorners(
                    img,
                    StringExtKt.tryThumbnailUrl(url,img),
                    6,
                    6,
                    0,
                    0,
                    R.drawable.stagger_error_img,
                    R.drawable.stagger_error_img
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
    public void setData(StaggerArticleBean data) {
        super.setData(data);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        // Even positions get 220dp and odd ones 180dp, so position 4 is 220dp tall and position 5
        // is 180dp; the width always fills the parent.
        if(data.getPosition()%2 == 0){
            params.height =(int)MetricsUtilsKt.dp2px(220.0f);
        }else {
            params.height = (int)MetricsUtilsKt.dp2px(180.0f);
        }
        img.setLayoutParams(params);
        displayImg(data.getImg(), true);
        artTitle.setText(data.getTitle());
        layout_2.setOnClickListener(view -> {
            // An empty link makes the click do nothing, with no tracking; the link has to be
            // non-null because isEmpty is called on it.
            if(!data.getLink().isEmpty()){
                // Tracking parameters are set on the view before postTrack, so the event carries
                // the page name, the position index and the custom id.
                Tracker.setTrackNode(view,trackParams->{
                    trackParams.put("page_name","HomeStaggerManuallyHolder");
                    trackParams.put("index",data.getPosition());
                    trackParams.put("custom_id",data.getCustom_id());
                });
                Tracker.postTrack(view,"indexWaterfallManuallyClick");
                RouterExtsKt.routing(context,data.getLink(),new Bundle(),false);
            }
        });
    }
}
