/*
 * Acts as one title cell of a MagicIndicator pager navigator, showing a banner item's thumbnail
 * and marking the chosen one. The navigator calls onSelected and onDeselected, which both go
 * through setSelected to show or hide a 2dp rounded stroke over the image. inflate loads picUrl
 * with placeholders that depend on isVideo, and shows a centered play icon only for video items.
 * The thumbnail and the stroke share one fixed-width, ratio-bound, corner-clipped frame, so the
 * border lines up with the image.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.inVisible
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.lParams
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withAspectRatio
import com.obnotro.common.widget.dsl.withBg
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.withDrawable
import com.obnotro.common.widget.dsl.withIDED
import com.obnotro.common.widget.dsl.withImageTintList
import com.obnotro.common.widget.dsl.withScaleType
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerItemBean

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * @Desc 作为indicator的图片选择控件
 */
class GalleryBannerThumbnailView(context: Context) :FrameLayout(context),IPagerTitleView{

    /**
     * Holds the item from the latest inflate call and stays null until inflate runs.
     */
    private var bannerData : SkuBannerItemBean? = null

    /**
     * Fixed at 65dp wide, with withAspectRatio deriving the other side from the given ratio. The
     * 4dp corner clip rounds both children it holds.
     */
    private val imgRatioLayout = AspectRatioLayout(context).withIDED(true)
        .lParams(FrameParams(false,false,65F.dp.toInt()))
        .withAspectRatio(1.6891892F)
        .apply { withCornerByClip(cornersRadiusPx = 4F.dp) }


    private val thumbnailView = AppCompatImageView(context)
        .withIDED(true)
        .lParams(RelativeParams(true,true))
        .withScaleType(ImageView.ScaleType.CENTER_CROP)
        .withDrawable(null)


    /**
     * Uses the same 4dp radius as the frame's clip, so the stroke follows the rounded corners. It
     * starts hidden until the view is selected.
     */
    private val selectedStrokeView = FrameLayout(context).withIDED(true)
        .lParams(RelativeParams(true,true))
        .withBg(buildShapeRect(0, 0, cornersRadiusPx = 4F.dp,strokeWidthPx = 2F.dp.toInt(), strokeColorId = R.color.color_C9C7CF))
        .apply { inVisible(this) }


    /**
     * Centered in this whole view rather than inside the ratio frame. It is tinted with the same
     * color as the selection stroke.
     */
    private val videoIconView = AppCompatImageView(context)
        .withIDED(true)
        .lParams(FrameParams(false,false,
            widthPX = 10F.dp.toInt(),
            heightPX = 12F.dp.toInt(),
            layoutGravity = Gravity.CENTER
        ))
        .withScaleType(ImageView.ScaleType.CENTER_INSIDE)
        .withDrawable(context.resources.getCompatDrawable(R.drawable.ic_video_play))
        .withImageTintList(context.resources.getCompatColorStateList(R.color.color_C9C7CF))
        .apply { inVisible(this) }

    /**
     * Add order sets the drawing order. The thumbnail goes in before the stroke, and the ratio
     * frame before the icon, so the stroke and the icon draw on top.
     */
    init {
        // Adds a 2.5dp gap before each thumbnail in the indicator row.
        updatePaddings(start = 2.5f.dp.toInt())
        imgRatioLayout.addAll(thumbnailView,selectedStrokeView)
        addAll(imgRatioLayout,videoIconView)
    }

    /**
     * Index and count are ignored, so the selection flag alone drives the highlight.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        setSelected(true)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setSelected(false)
    }

    /**
     * Scroll progress between pages changes nothing here, and the look switches only on select and
     * deselect.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    /**
     * Calls super first, so the view's own selected state and the stroke's visibility stay in
     * step.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        selectedStrokeView.visibility = if (selected) VISIBLE else GONE
    }

    fun inflate(data:SkuBannerItemBean){
        bannerData = data

        // Both branches load picUrl as the thumbnail and differ only in placeholders. Video items
        // get the video loading and failure drawables.
        if(data.isVideo()){
            thumbnailView.displayImage(data.picUrl,
                onLoading = R.drawable.bg_placeholder_video_loading_80,
                onFailed =  R.drawable.bg_placeholder_video_failed_80,
            )
        }else{
            thumbnailView.displayImage(data.picUrl,
                onLoading = R.drawable.detail_empty_img,
                onFailed =  R.drawable.detail_empty_img,
            )
        }

        // Uses the same isVideo check as above, so the play icon appears exactly when the video
        // placeholders are used.
        videoIconView.visibility = if(data.isVideo()) VISIBLE else GONE
    }


}
