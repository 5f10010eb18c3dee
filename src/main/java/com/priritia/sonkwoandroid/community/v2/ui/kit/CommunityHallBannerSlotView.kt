/*
 * Renders the community hall banner slot at a fixed aspect ratio, choosing between one static item
 * view and an auto-playing, looping pager. `inflate` hides the whole slot when the data is null or
 * not valid for display. Otherwise it shows the single view for exactly one item and the pager for
 * any other count. `setSingleBanner` toggles the two modes and hands the stored header callback
 * only to the mode in use.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.slot.CommunityHallBannerSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallBannerSlotUIData.BannerItem
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.constants.IndicatorGravity
import com.zhpan.bannerview.constants.PageStyle
import com.zhpan.bannerview.utils.BannerUtils
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.enums.IndicatorStyle

class CommunityHallBannerSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AspectRatioLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onCommunityHallBannerSlotItemClicked(bannerItem: BannerItem)
    }

    companion object {
        /**
         * Evaluates to 4.3125.
         */
        private const val LAYOUT_RATIO = 4 + (5f / 16f)
    }

    private var outerDelegate: CommunityHallHeaderView.HeaderUICallback? = null
    private fun isSingleBanner() = false

    /**
     * Created before `multiBannerView` so that `setAdapter` receives it. Its callback is assigned
     * later, by `setSingleBanner`.
     */
    private val bannerAdapter = BannerPagerAdapter()

    init {
        setAspectRatio(LAYOUT_RATIO, requestLayout = false)
        withCornerByClip()
    }

    /**
     * Starts hidden; `setSingleBanner(true)` makes it visible.
     */
    private val singleBannerView = CommunityHallBannerSlotItemView(context).apply {
        id = generateViewId()
        layoutParams = RelativeParams(true, true)
        ObnotroUIUtil.hide(this)
    }

    private val multiBannerView = BannerViewPager<BannerItem>(context).apply {
        id = generateViewId()
        layoutParams = RelativeParams(true, true)
        setPageStyle(PageStyle.NORMAL)
        // Pages advance every 3000 ms and wrap around from the last page back to the first.
        setInterval(3000)
        setAutoPlay(true)
        setCanLoop(true)
        setIndicatorGravity(IndicatorGravity.END)
        setAdapter(bannerAdapter)
        // Unselected and selected slider colors; the catch substitutes a resource color if parsing
        // throws.
        setIndicatorSliderColor(
            try {
                Color.parseColor("#4DFFFFFF")
            } catch (e: Exception) {
                resources.getCompatColor(R.color.color_8C8C8C)
            },
            Color.WHITE
        )
        setIndicatorStyle(IndicatorStyle.CIRCLE)
        setIndicatorSliderGap(BannerUtils.dp2px(5f))
        setIndicatorSliderRadius(BannerUtils.dp2px(2.5f))
        ObnotroUIUtil.hide(this)
    }

    /**
     * Anchored to the bottom-end corner; its visibility follows the pager's in `setSingleBanner`.
     */
    private val indicatorView = IndicatorView(context).apply {
        id = generateViewId()
        layoutParams = RelativeParams().apply {
            addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        }
        ObnotroUIUtil.hide(this)
    }


    /**
     * Views added later draw on top, so the indicator sits above both banner views.
     */
    init {
        addView(singleBannerView)
        addView(multiBannerView)
        addView(indicatorView)
    }

    private fun setSingleBanner(value: Boolean) {
        singleBannerView.isVisible = value
        multiBannerView.isVisible = !value
        indicatorView.isVisible = !value
        // In single mode the adapter's callback becomes null, so pager pages bound afterwards
        // ignore clicks. In multi mode they receive the stored delegate.
        bannerAdapter.callback = outerDelegate.takeIf { !value }
    }

    /**
     * The callback is stored before the visibility check, so even a hidden slot keeps the latest
     * callback.
     */
    fun inflate(bannerData: CommunityHallBannerSlotUIData?, callback: CommunityHallHeaderView.HeaderUICallback) {
        this.outerDelegate = callback

        if (bannerData == null || !bannerData.slotValidDisplay) {
            ObnotroUIUtil.hide(this)
            return
        }

        ObnotroUIUtil.visible(this)

        val items = bannerData.itemList
        // Exactly one item uses the static view. Zero items, or two and more, go to the pager; an
        // empty list yields a pager with no pages.
        if (items.size == 1) {
            inflateSingleBanner(items.first())
        } else {
            inflateMultiBanner(items)
        }
    }

    private fun inflateSingleBanner(item: BannerItem) {
        setSingleBanner(true)
        // The stored header callback is passed to the item view cast to this class's `Callback`
        // type.
        singleBannerView.display(item, outerDelegate as Callback?)
    }

    private fun inflateMultiBanner(itemList: List<BannerItem>) {
        setSingleBanner(false)
        multiBannerView.create(itemList)
    }


    private class BannerPagerAdapter(var callback: Callback? = null) : BaseBannerAdapter<BannerItem>() {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_community_hall_banner_slot
        }

        override fun bindData(holder: BaseViewHolder<BannerItem>?, data: BannerItem?, position: Int, pageSize: Int) {
            // Binding is skipped when the holder is null, when the layout lacks the item view, or
            // when `data` is null.
            val viewRoot = holder?.findViewById<CommunityHallBannerSlotItemView>(R.id.item_community_hall_banner_slot)
            viewRoot?.display(data ?: return, callback)
        }

    }
}
