package com.obnotro.common.view.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotro.base.utils.ImageLoaderKt;
import com.obnotro.common.bean.BannerBean;

/** The overlay pager of pictures: each page shows a banner's image. */
public class SimpleOverlayAdapter extends BaseOverlayPageAdapter<BannerBean> {

    public SimpleOverlayAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createItemView(ViewGroup container, BannerBean item) {
        ImageView image = new ImageView(context);
        // Each page fills the pager; CENTER_CROP covers it fully and crops what overflows.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderKt.loadRoundedCorners(image, item.getImagePath(), 0f, 0, 0);
        return image;
    }
}
