/*
 * Shows a product image carousel in a ViewPager2 inside an aspect-ratio box, with an optional
 * page-counter pill and an optional horizontal scrolling image laid over its lower edge. Callers
 * use displaySkuDetail. It picks the box ratio and counter visibility from the product type, may
 * show the scroll image, then hands off to initBanner. initBanner fills the shared GalleryAdapter2
 * and registers the page callback. That callback keeps the counter text current and, when any page
 * but the first is selected, calls playState and notifies the host. The whole view stays hidden
 * until the first display call.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.*
import com.obnotro.common.adapter.GalleryAdapter2
import com.obnotro.common.bean.BannerBean
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.seckil.kit.ScrollableImageView

/**
 * 轮播分类组件
 */

@SuppressLint("SetTextI18n")
class SkuBannerKitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Host hooks. registerOnPageChangeCallback is called by pageChangedCallback each time a page
     * other than index 0 is selected.
     */
    interface BannerCallback {

        /**
         *  banner 切换到非首页时回调
         */
        fun registerOnPageChangeCallback()

        /***
         * banner查看详情
         */
        fun bannerClick(position: Int, url: String)
    }

    /**
     * Aspect ratios for bannerLayout, one per SkuTypeOption branch in displaySkuDetail; ROUND uses
     * the PHYSICAL value.
     */
    companion object {

        /**
         * 游戏类型比例
         */
        private const val GAME_LAYOUT_RATIO = 1.6891892f

        /**
         * 正方形（虚拟）比例
         */
        private const val VIRTUAL_LAYOUT_RATIO = 1f

        /**
         * 手办轮播比例
         */
        private const val PHYSICAL_LAYOUT_RATIO = 1.7772512f

        /**
         * 盲盒轮播比例
         */
        private const val LUCKY_BAG_LAYOUT_RATIO = 1.3204225f
    }

    /**
     * Replaced on every initBanner call and null before the first one, so page changes before then
     * notify nobody.
     */
    private var outerDelegate: BannerCallback? = null
    /**
     * Created once on first display and reused afterwards; it is attached to bannerView only at
     * creation.
     */
    private var galleryAdapter3: GalleryAdapter2? = null

    private var nowPage: TextView
    private var totalPage: TextView
    private var horizontalImg: ScrollableImageView
    private var bannerLayout: AspectRatioLayout
    private var bannerCountLayout: LinearLayout
    private var bannerView: ViewPager2

    init {
        // Stays hidden until initBanner sets it visible, so an empty, unconfigured carousel is
        // never drawn.
        isVisible = false
        bannerLayout = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, false)
        }
        bannerView = ViewPager2(context).apply {
            layoutParams = RelativeParams(true, true)
        }
        horizontalImg = ScrollableImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, false)
            visibility = GONE
        }
        nowPage = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, false, horizontalMargin = 20.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            textBold()
            // This later assignment overrides the START set above, so the number is centred.
            gravity = Gravity.CENTER
            // The two given corner radii mirror those of totalPage, so the two pills read as a
            // single counter.
            background = buildShapeRect(
                R.color.transparent_50,
                cornersEachRadiusPx = floatArrayOf(2.dp.toFloat(), 0f, 0f, 2.dp.toFloat())
            )
        }
        totalPage = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, false, horizontalMargin = 20.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            textBold()
            gravity = Gravity.CENTER
            background = buildShapeRect(
                R.color.transparent_30,
                cornersEachRadiusPx = floatArrayOf(0f, 2.dp.toFloat(), 2.dp.toFloat(), 0f)
            )
        }
        bannerCountLayout = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, false)
            orientation = LinearLayout.HORIZONTAL
            addAll(nowPage, totalPage)
            // Shown or hidden per product type in displaySkuDetail.
            isVisible = false
        }
        // Putting the pager inside AspectRatioLayout makes its height follow the ratio set per
        // type.
        bannerLayout.addAll(bannerView)
        addAll(bannerLayout, bannerCountLayout, horizontalImg)
        // Cloned after the children are added, since the set reads their generated ids.
        // horizontalImg is pinned 13dp above the bottom and the counter sits 10dp from the end and
        // 15dp from the bottom, both over the carousel.
        ConstraintSet().also {
            it.clone(this)
            it.fill_horizontal_of_parent(bannerLayout)
            it.fill_horizontal_of_parent(horizontalImg)
            it.bottom_to_bottom_of_parent(horizontalImg, 13.dp.toInt())
            it.end_to_end_of_parent(bannerCountLayout, 10.dp.toInt())
            it.bottom_to_bottom_of_parent(bannerCountLayout, 15.dp.toInt())
            it.applyTo(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any exception from playState during detach is swallowed so window teardown cannot fail
        // here.
        try {
            galleryAdapter3?.playState()
        } catch (e: Exception) {
        }
    }

    /**
     * A single stored instance, so initBanner can unregister and re-register it without stacking
     * duplicates.
     */
    private var pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position != 0) {
                galleryAdapter3?.playState()
                outerDelegate?.registerOnPageChangeCallback()
            }
            // Display is 1-based: selecting position 2 shows "3" next to totalPage, e.g. "5".
            nowPage.text = "${position + 1}"
        }
    }

    private fun initBanner(
        data: List<BannerBean>, activity: FragmentActivity, callback: BannerCallback
    ) {
        isVisible = true
        outerDelegate = callback
        // An empty list shows "0".
        totalPage.text = "${data.size}"
        if (galleryAdapter3 == null) {
            galleryAdapter3 = GalleryAdapter2(activity).also {
                bannerView.adapter = it
            }
        }
        // Clear then add replaces the previous items instead of appending to them.
        galleryAdapter3?.clear()
        galleryAdapter3?.addAll(data)
        galleryAdapter3?.playState()
        // Unregistering first keeps exactly one registration when displaySkuDetail is called
        // repeatedly.
        bannerView.unregisterOnPageChangeCallback(pageChangedCallback)
        bannerView.registerOnPageChangeCallback(pageChangedCallback)
    }

    fun displaySkuDetail(
        data: List<BannerBean>,
        activity: FragmentActivity,
        type: SkuTypeOption,
        callback: BannerCallback,
        horizontalScrollImage: String? = null
    ) {
        bannerLayout.setAspectRatio(
            when (type) {
                SkuTypeOption.GAME -> {
                    // The counter is shown only for GAME and ROUND.
                    bannerCountLayout.visibility = VISIBLE //游戏分类
                    GAME_LAYOUT_RATIO
                }
                SkuTypeOption.VIRTUAL -> {
                    bannerCountLayout.visibility = GONE
                    VIRTUAL_LAYOUT_RATIO
                }
                SkuTypeOption.LUCKY_BAG -> {
                    bannerCountLayout.visibility = GONE
                    LUCKY_BAG_LAYOUT_RATIO
                }
                SkuTypeOption.ROUND -> {
                    bannerCountLayout.visibility = VISIBLE
                    PHYSICAL_LAYOUT_RATIO
                }
            },
            requestLayout = false
        )
        // A null or empty string leaves horizontalImg as it was, so an image shown by an earlier
        // call stays visible.
        horizontalScrollImage?.let { displayScrollImg(it) }
        // Runs after the ratio is set, so the carousel is filled and made visible in its final
        // shape.
        initBanner(data, activity, callback)
    }

    /**
     * 轮播图底部加载滚动横图的处理
     */
    private fun displayScrollImg(data: String) {
        // Empty strings are ignored, leaving the view GONE or in its earlier state.
        if (data.isEmpty()) return
        horizontalImg.visibility = VISIBLE
        horizontalImg.setAspectRatio(3.3482144f, requestLayout = false)
        horizontalImg.display(horizontalImg.context, data) {}
    }

}
