/*
 * Shows one banner page as a center-cropped image filling a frame that fills its parent.
 * inflateData loads picUrl only when the item's contentType is IMAGE. Any other content type shows
 * the fixed empty-detail drawable, which is also the loading and failure placeholder for real
 * images.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.obnotro.base.ext.displayImage
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.lParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withDrawable
import com.obnotro.common.widget.dsl.withIDED
import com.obnotro.common.widget.dsl.withScaleType
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerItemBean
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData

class GalleryBannerImageView(context:Context):FrameLayout(context) {

    private val imageView = AppCompatImageView(context)
        .withIDED(true)
        .lParams(FrameParams(true,true))
        .withScaleType(ImageView.ScaleType.CENTER_CROP)
        .withDrawable(null)

    init {
        layoutParams = viewGroupParams(true,true)
        addView(imageView)
    }

    fun inflateData(data:SkuBannerItemBean){
        // A non-image item never loads picUrl here, so the page keeps the same empty drawable a
        // failed image would show.
        if(data.contentType != SkuBannerUIData.ContentTypeEnum.IMAGE){
            imageView.setImageResource(R.drawable.detail_empty_img)

        }else{
            imageView.displayImage(
                data.picUrl,
                onLoading = R.drawable.detail_empty_img,
                onFailed =  R.drawable.detail_empty_img,
            )
        }
    }


}
