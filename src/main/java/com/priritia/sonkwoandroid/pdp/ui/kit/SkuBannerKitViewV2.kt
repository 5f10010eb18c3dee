/*
 * A product-detail banner that stays hidden until inflate gets data with at least one of its four
 * banner sources filled. Inside an aspect-ratio box it stacks a ViewPager2 and a single ImageView,
 * with a page counter pinned to the bottom-end corner. inflate stores the data and callback, then
 * setupBanner picks the ratio from the callback's SKU type and shows the pager or the single
 * image. The adapter and the page listener are made or attached once and reused on later inflate
 * calls.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerItemBean
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class SkuBannerKitViewV2 constructor(
    context: Context
) : ConstraintLayout(context), IProductDetailKitView {
    /**
     * Set by inflate and read by setupBanner, so inflate must run first; setupBanner returns early
     * while it is still null.
     */
    private var bannerData: SkuBannerUIData? = null

    /**
     * 外层数据提供者，每次初始化界面时设置
     */
    private var outerDelegate: Callback? = null
    private lateinit var pagerAdapter: PagerAdapter
    /**
     * Registered only in setupBanner. It turns the pager's zero-based position into the one-based
     * number shown in nowPage.
     */
    private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The guard keeps the callback from touching the lateinit label before the init block
            // below assigns it.
            if (::nowPage.isInitialized) {
                // With five images, selecting position 2 shows "3" beside the "5" in totalPage.
                nowPage.text = (position + 1).toString()
            }
        }
    }

    /**
     * The whole kit starts hidden, and only inflate makes it visible.
     */
    init {
        ObnotroUIUtil.hide(this)
    }

    private val bigImageView: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
        ObnotroUIUtil.hide(this)
    }
    private val ratioLayout: AspectRatioLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true)
    }
    /**
     * Starts hidden. Only the ROUND branch with more than one image shows it.
     */
    private val bannerPager: ViewPager2 = ViewPager2(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        ObnotroUIUtil.hide(this)
    }
    private lateinit var nowPage: TextView

    init {
        // This must be assigned before bannerCountWrapper is built, because that initializer adds
        // nowPage. Initializers and init blocks run in declaration order, so this block has to
        // stay above it.
        nowPage = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = ""
            textBold()
            // This overrides the START gravity set a few lines up, so the text ends up centred.
            gravity = Gravity.CENTER
            // Its corner array mirrors the one on totalPage, and the fill is darker than
            // totalPage's. Set side by side, the two labels read as one rounded badge.
            background = buildShapeRect(
                R.color.transparent_50,
                cornersEachRadiusPx = floatArrayOf(2.dp, 0f, 0f, 2.dp)
            )
        }
    }

    private val totalPage: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(widthPX = 20.dp.toInt(), heightPX = 20.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        text = ""
        textBold()
        gravity = Gravity.CENTER
        background = buildShapeRect(
            R.color.transparent_30,
            cornersEachRadiusPx = floatArrayOf(0f, 2.dp, 2.dp, 0f)
        )
    }
    /**
     * The counter badge stays hidden unless the pager is shown.
     */
    private val bannerCountWrapper: LinearLayout = LinearLayout(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        orientation = LinearLayout.HORIZONTAL
        addAll(nowPage, totalPage)
        ObnotroUIUtil.hide(this)
    }

    /**
     * Children must be added before set.clone(this), because the set only carries constraints for
     * the views that are already present. The generated ids above let the set address each view.
     */
    init {
        ratioLayout.addAll(bannerPager, bigImageView)
        this.addAll(ratioLayout, bannerCountWrapper)
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(ratioLayout)
        set.fill_horizontal_of_parent(ratioLayout)
        // The badge is pinned to this layout's bottom-end corner, 10dp from the end and 15dp from
        // the bottom, so it overlaps the lower part of the banner.
        set.end_to_end_of_parent(bannerCountWrapper, 10.dp.toInt())
        set.bottom_to_bottom_of_parent(bannerCountWrapper, 15.dp.toInt())
        set.applyTo(this)
    }

    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.BANNER
    }

    override fun isShowing(): Boolean {
        // This reflects the visibility that inflate last chose.
        return visibility == View.VISIBLE
    }

    private val aspectRatio: Float
        get() = ratioLayout.aspectRatio

    /** @see [com.obnotro.common.view.AspectRatioLayout.setAspectRatio] */
    private fun setAspectRatio(value: Float) {
        ratioLayout.setAspectRatio(value, requestLayout = false)
    }

    interface Callback {
        fun getSkuType(): SkuTypeOption?

        val lifecycleOwnerIns: LifecycleOwner?
    }

    /**
     * 改版游戏页SKU页详情顶部展示
     */
    fun inflate(data: SkuBannerUIData, callback: Callback) {
        this.bannerData = data
        this.outerDelegate = callback
        // The kit shows if any one source has content. For example, only a non-blank
        // horizontalScrollImage still makes it visible, even though setupBanner never reads that
        // field.
        if ((
                data.videoBannerList.isNotEmpty() ||
                    data.imageBannerList.isNotEmpty() ||
                    !data.horizontalScrollImage.isNullOrBlank() ||
                    !data.singleBigImage.isNullOrBlank()
                )
        ) {
            ObnotroUIUtil.visible(this)
        } else {
            ObnotroUIUtil.hide(this)
            return
        }
        setupBanner()
    }

    private fun setupBanner() {
        val delegate = outerDelegate
        // A null SKU type stops here. Visibility is left as inflate set it, and the views keep
        // whatever an earlier call put in them.
        val type = delegate?.getSkuType() ?: return
        val bannerData = bannerData ?: return

        when (type) {
            // GAME and LUCKY_BAG only change the ratio. They show neither the pager nor the single
            // image here.
            SkuTypeOption.GAME -> setAspectRatio(GAME_LAYOUT_RATIO)
            SkuTypeOption.ROUND -> {
                setAspectRatio(PHYSICAL_LAYOUT_RATIO)
                // The pager is used only with two or more images. With zero or one, the single
                // image path below is taken.
                if (bannerData.imageBannerList.size > 1) {
                    ObnotroUIUtil.visible(bannerPager)
                    ObnotroUIUtil.visible(bannerCountWrapper)
                    ObnotroUIUtil.hide(bigImageView)
                    // The adapter is created and attached once. Later calls reuse it and only swap
                    // its items.
                    if (!::pagerAdapter.isInitialized) {
                        pagerAdapter = PagerAdapter(context)
                        bannerPager.adapter = pagerAdapter
                    }
                    // Removing the callback before adding it keeps repeated inflate calls from
                    // stacking duplicate listeners.
                    bannerPager.unregisterOnPageChangeCallback(pageChangedCallback)
                    bannerPager.registerOnPageChangeCallback(pageChangedCallback)
                    // Old items are cleared first, so each call shows exactly the current list.
                    pagerAdapter.clear()
                    pagerAdapter.addAll(bannerData.imageBannerList)
                    totalPage.text = bannerData.imageBannerList.size.toString()
                } else {
                    ObnotroUIUtil.hide(bannerPager)
                    ObnotroUIUtil.hide(bannerCountWrapper)
                    ObnotroUIUtil.visible(bigImageView)
                    bigImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    // This shows singleBigImage, not the first pager image, and passes an empty
                    // string when it is null.
                    bigImageView.displayImage(bannerData.singleBigImage ?: "")
                    bigImageView.background = bgWithCorner(R.color.color_F5F5F5)
                }
            }
            SkuTypeOption.LUCKY_BAG -> setAspectRatio(LUCKY_BAG_LAYOUT_RATIO)
            SkuTypeOption.VIRTUAL -> {
                setAspectRatio(VIRTUAL_LAYOUT_RATIO)
                ObnotroUIUtil.hide(bannerPager)
                ObnotroUIUtil.hide(bannerCountWrapper)
                ObnotroUIUtil.visible(bigImageView)
                bigImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                bigImageView.displayImage(bannerData.singleBigImage ?: "")
                bigImageView.background = bgWithCorner(R.color.color_F5F5F5)
            }
            else -> Unit
        }
    }

    private class ImageHolder(itemView: ImageView) : BaseViewHolder<SkuBannerItemBean>(itemView) {
        /**
         * Each page loads its bean's picUrl into the ImageView built by the adapter.
         */
        override fun setData(data: SkuBannerItemBean) {
            (itemView as? ImageView)?.displayImage(data.picUrl)
        }
    }

    private class PagerAdapter(context: Context) :
        RecyclerArrayAdapter<SkuBannerItemBean>(context) {
        /**
         * Every holder gets a new ImageView with FIT_CENTER and the same light background as the
         * single-image mode.
         */
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
            val imageView = AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams(true, true)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageDrawable(null)
                background = bgWithCorner(R.color.color_F5F5F5)
            }
            return ImageHolder(imageView)
        }
    }

    companion object {
        /**
         * setupBanner picks one of these ratios by SKU type. ROUND and VIRTUAL share the same
         * value.
         */
        private const val GAME_LAYOUT_RATIO = 1.6891892f
        private const val LUCKY_BAG_LAYOUT_RATIO = 1.3204225f
        private const val PHYSICAL_LAYOUT_RATIO = 1f
        private const val VIRTUAL_LAYOUT_RATIO = 1f
    }
}
