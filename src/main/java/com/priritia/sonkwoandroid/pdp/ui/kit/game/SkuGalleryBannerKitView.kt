/*
 * Builds a product-detail gallery as a vertical stack: a fixed-ratio banner area (a ViewPager2
 * under a placeholder image and a page counter) above a thumbnail strip driven by a
 * MagicIndicator. inflate() copies the banner list into a local list and into a
 * RecyclerArrayAdapter, which makes a video or image holder for each item by its content type. A
 * registered page-change callback then keeps the thumbnail selection, the counter text and video
 * playback in step with the current page, and reports page switches to the caller's Callback.
 * Video play state comes back through a wrapper callback that hides the counter while a video
 * plays.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.view.video.IVideoPlayer
import com.obnotro.common.view.video.ObnotroVideoManager
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerItemBean
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class SkuGalleryBannerKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    companion object {
        /**
         * Ratio handed to bannerLayout's setAspectRatio, so the banner area's height is tied to
         * its width by this factor.
         */
        const val IMAGE_LAYOUT_RATIO = 1.6891892f
    }


    // === 成员变量 ===
    private val allBannerList: MutableList<SkuBannerItemBean> by lazy {
        // Local copy of the banners, replaced whole on each inflate; the counter,
        // getShowingBannerIndex and the navigator adapter all read it when called, so they see the
        // latest contents.
        mutableListOf()
    }

    private var bannerData: SkuBannerUIData? = null

    /**
     * The caller's own callback, not the wrapper built in inflate; page-change events go here
     * directly.
     */
    private var outerDelegate: Callback? = null

    // === 子View ===
    private val bannerLayout: AspectRatioLayout = AspectRatioLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        setAspectRatio(IMAGE_LAYOUT_RATIO, requestLayout = false)
    }

    /**
     * Placeholder shown only while the banner list is empty (see the end of inflate).
     */
    private val bannerBgView: View = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(resources.getCompatDrawable(R.drawable.bg_gallery_banner_def))
        background = ColorDrawable(resources.getCompatColor(R.color.black))
    }

    private val bannerPager: ViewPager2 = ViewPager2(context).apply {
        layoutParams = RelativeParams(true, true)
    }

    /**
     * Bottom-end page badge, hidden until setShowCounterView makes it visible.
     */
    private val counterView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(widthPX = 32.dp.toInt(), heightPX = 18.dp.toInt()).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        }
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        text = ""
        gravity = Gravity.CENTER
        updateMargins(
            end = 10.dp.toInt(),
            bottom = 30.dp.toInt(),
        )
        background = bgWithCorner(R.color.transparent_50, 4.dp)
        ObnotroUIUtil.hide(this)
    }

    /**
     * Thumbnail strip, hidden unless inflate receives more than one banner.
     */
    private val thumbnailLayout: ViewGroup = FrameLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true, heightPX = 47.dp.toInt())
        background = ColorDrawable(resources.getCompatColor(R.color.color_101012))
        ObnotroUIUtil.hide(this)
    }

    /**
     * Assigned in init, so the non-null assertion in inflate holds.
     */
    private var thumbnailContainer: MagicIndicator? = null

    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.BANNER

    override fun isShowing(): Boolean
        = false

    /**
     * onPlayingStateUpdated has an empty default, so implementers need not override it; inflate's
     * wrapper overrides it to drive the counter.
     */
    interface Callback : IVideoPlayer.Callback {
        fun onBannerPageClicked(view: View)

        /**
         * 切换到了其他banner
         * [firstInvoke] 为 true 时表示首次回调（初始化时的自动选中不会回调）
         */
        fun onBannerPageChanged(firstInvoke: Boolean)

        override fun onPlayingStateUpdated(isPlaying: Boolean) {
        }
    }

    init {
        orientation = LinearLayout.VERTICAL

        thumbnailContainer = MagicIndicator(context).apply {
            layoutParams = FrameParams(true, layoutGravity = Gravity.CENTER_VERTICAL)
        }

        // Children are added in this order, so the placeholder draws over the pager and the
        // counter draws on top of both.
        bannerLayout.addAll(
            bannerPager,
            bannerBgView,
            counterView,
        )
        thumbnailLayout.addView(thumbnailContainer)

        this.addAll(
            bannerLayout,
            thumbnailLayout,
        )
    }

    /**
     * 获取图片当前展示的下标
     * @return -1: 无可展示图片，0: 可展示位于下标0的图，以此类推
     */
    fun getShowingBannerIndex(): Int {
        // Returns -1 before the first inflate (no adapter) or when there are no banners; otherwise
        // the pager's current item, e.g. 1 when the second of three banners is showing.
        if (pagerAdapter == null) return -1
        if (allBannerList.isEmpty()) return -1
        return bannerPager.currentItem
    }

    fun getShowCounterView(): Boolean {
        return false
    }

    /**
     * With an empty list the counter is always hidden, whatever value is. Otherwise visibility
     * follows value and the text is one-based, e.g. index 1 of 3 banners gives "2/3".
     */
    fun setShowCounterView(value: Boolean) {
        if (allBannerList.isEmpty()) {
            ObnotroUIUtil.hide(counterView)
        } else {
            counterView.isVisible = value
            val idx = getShowingBannerIndex()
            if (idx >= 0) {
                counterView.text = "${idx + 1}/${allBannerList.size}"
            }
        }
    }

    private var pagerAdapter: GalleryPagerAdapter? = null

    /**
     * Stays false until onBannerPageChanged has been sent once, so the first report carries
     * firstInvoke = true.
     */
    private var hasInvokedBannerChangeEvent = false

    /**
     * Used to skip the first onPageSelected, the one fired when the pager selects its initial page
     * on its own.
     */
    private var firstBannerSelectedInvoked = false

    private val bannerChangedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Moves the thumbnail highlight to the new page, stops any video still playing from the
        // page just left, and refreshes the counter text with the new index.
        override fun onPageSelected(position: Int) {
            thumbnailContainer?.onPageSelected(position)
            if (pagerAdapter != null) {
                ObnotroVideoManager.stopIfPlaying()
            }

            setShowCounterView(true)

            // Trace: the first selection only sets this flag, the second sends
            // onBannerPageChanged(true), and every later one sends false.
            if (firstBannerSelectedInvoked) {
                outerDelegate?.onBannerPageChanged(!hasInvokedBannerChangeEvent)
                hasInvokedBannerChangeEvent = true
            } else {
                // 第一次采用自动滑动导致的，不算Invoke
                firstBannerSelectedInvoked = true
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Only reacts when the header scrolls out of view, pausing any playing video; becoming visible
     * again resumes nothing.
     */
    fun onHeaderScrollVisibleChanged(visible: Boolean) {
        if (visible) return
        if (pagerAdapter != null) {
            ObnotroVideoManager.pauseIfPlaying()
        }
    }

    /**
     * setCurrentItem triggers onPageSelected, which then updates the indicator and the counter;
     * tapping the thumbnail of the current page does nothing.
     */
    fun onThumbnailItemClicked(targetIndex: Int, view: View) {
        if (bannerPager.currentItem != targetIndex) {
            bannerPager.setCurrentItem(targetIndex)
        }
    }

    fun inflate(data: SkuBannerUIData, callback: Callback) {
        bannerData = data
        outerDelegate = callback

        // Delegates every Callback method to the caller's callback except onPlayingStateUpdated,
        // which is replaced: the counter is hidden while a video plays and shown when it stops.
        // The caller's own onPlayingStateUpdated is therefore not reached through the adapter.
        val callbackWrapper = object : Callback by callback {
            override fun onPlayingStateUpdated(isPlaying: Boolean) {
                setShowCounterView(!isPlaying)
            }
        }

        // The adapter and the page callback are set up only on the first inflate and reused after
        // that. Unregistering before registering keeps the page callback from being attached
        // twice.
        if (pagerAdapter == null) {
            pagerAdapter = GalleryPagerAdapter(context, callbackWrapper).also {
                bannerPager.adapter = it
                bannerPager.unregisterOnPageChangeCallback(bannerChangedCallback)
                bannerPager.registerOnPageChangeCallback(bannerChangedCallback)
            }
        }

        // Stops playback before the items are replaced, so no video keeps playing for a page that
        // is being removed.
        ObnotroVideoManager.stopIfPlaying()
        allBannerList.apply {
            clear()
            addAll(data.allBannerList)
        }
        // The adapter is filled from the local list just copied, so both hold the same items in
        // the same order.
        pagerAdapter!!.apply {
            clear()
            addAll(allBannerList)
        }
        // Refreshes the counter for the new list; with an empty list this hides it.
        setShowCounterView(true)

        if (allBannerList.size > 1) {
            ObnotroUIUtil.visible(thumbnailLayout)
            // A new navigator is built on each inflate. Its count and titles read allBannerList,
            // and getOrNull leaves a title empty if its index is past the list's end.
            thumbnailContainer!!.navigator = CommonNavigator(context).apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return allBannerList.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                        GalleryBannerThumbnailView(context).apply {
                            allBannerList.getOrNull(index)?.let { model ->
                                inflate(model)
                            }
                            setOnClickListener {
                                onThumbnailItemClicked(index, it)
                            }
                        }

                    // No separate indicator view is drawn under the thumbnails.
                    override fun getIndicator(context: Context): IPagerIndicator? = null
                }
            }
        } else {
            ObnotroUIUtil.hide(thumbnailLayout)
        }

        // The placeholder shows only when there are no banners to page through.
        bannerBgView.isVisible = allBannerList.isEmpty()
    }

    private class GalleryPagerAdapter(
        context: Context,
        val callback: Callback,
    ) : RecyclerArrayAdapter<SkuBannerItemBean>(context) {

        /**
         * The view type is the item's content-type value. OnCreateViewHolder sends VIDEO to a
         * VideoHolder, and every other value becomes an ImageHolder.
         */
        override fun getViewType(position: Int): Int {
            return getItem(position).contentType.typeValue
        }

        override fun OnCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder<*> {
            return if (viewType == SkuBannerUIData.ContentTypeEnum.VIDEO.typeValue) {
                VideoHolder(
                    GalleryBannerVideoView(context),
                    callback
                )
            } else {
                ImageHolder(
                    GalleryBannerImageView(context).apply {
                        // Image pages report taps through onBannerPageClicked. Video pages get the
                        // whole callback passed to their view instead.
                        setOnClickListener {
                            callback.onBannerPageClicked(it)
                        }
                    }
                )
            }
        }
    }

    /**
     * 视频HOLDER
     */
    private class VideoHolder(
        itemView: GalleryBannerVideoView,
        val callback: Callback,
    ) : BaseViewHolder<SkuBannerItemBean>(itemView) {
        /**
         * If itemView is not a GalleryBannerVideoView, the as? cast gives null and the item is
         * left unbound.
         */
        override fun setData(data: SkuBannerItemBean) {
            (itemView as? GalleryBannerVideoView)
                ?.inflateData(data, callback)
        }
    }

    /**
     * 图片HOLDER
     */
    private class ImageHolder(
        itemView: GalleryBannerImageView
    ) : BaseViewHolder<SkuBannerItemBean>(itemView) {
        /**
         * Same pattern as VideoHolder, but no callback reaches the image view, since its click
         * listener is set in OnCreateViewHolder.
         */
        override fun setData(data: SkuBannerItemBean) {
            (itemView as? GalleryBannerImageView)
                ?.inflateData(data)
        }
    }

}
