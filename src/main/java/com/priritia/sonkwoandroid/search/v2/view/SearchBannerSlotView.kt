/*
 * Hosts an auto-playing, looping banner carousel of search-page slot items at a fixed aspect
 * ratio, with an indicator view pinned to the bottom center. inflate hands the callback to the
 * adapter and then creates the pager from the item list. The adapter binds each page's
 * SearchBannerSlotItemView with its item and that callback, so taps flow from the item view to the
 * Callback given here.
 */
package com.priritia.sonkwoandroid.search.v2.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.search.bean.SearchPageBannerSlotUIData
import com.priritia.sonkwoandroid.search.v2.SearchUICallback
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.constants.IndicatorGravity
import com.zhpan.bannerview.constants.PageStyle
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.bannerview.utils.BannerUtils
import com.zhpan.indicator.IndicatorView

class SearchBannerSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AspectRatioLayout(
    context, attrs, defStyleAttr
) {

    init {
        setAspectRatio(LAYOUT_RATIO, 0, false)
        withCornerByClip()
    }


    /**
     * Lazy, so it is built when bannerView's initializer below assigns it. Its callback starts as
     * null and is set only by inflate.
     */
    private val bannerAdapter by lazy {
        BannerPagerAdapter(
            null
        )
    }

    private val bannerView = BannerViewPager<SearchPageBannerSlotUIData.BannerItem>(context).apply {
        layoutParams = RelativeParams(true, true)
        setPageStyle(PageStyle.NORMAL)
        // In auto-play, pages advance every 3000 ms and wrap from the last item back to the first.
        setInterval(3000)
        setAutoPlay(true)
        setCanLoop(true)
        setIndicatorGravity(IndicatorGravity.CENTER)
        adapter = bannerAdapter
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
        setIndicatorSliderRadius(BannerUtils.dp2px(2f))
    }

    private val indicatorView = IndicatorView(context).apply {
        layoutParams = RelativeParams().apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        }
    }

    init {
        addView(bannerView)
        addView(indicatorView)
    }

    private var outerDelegate: Callback? = null
    /**
     * SearchUICallback is assigned to a Callback field, so it must implement Callback. The adapter
     * receives it before create builds the pages, so the first pages bound already see it.
     */
    fun inflate(slotData: SearchPageBannerSlotUIData, callback: SearchUICallback) {
        outerDelegate = callback
        bannerAdapter.callback = outerDelegate
        bannerView.create(slotData.itemList)
    }


    private class BannerPagerAdapter(
        var callback: Callback? = null
    ) : BaseBannerAdapter<SearchPageBannerSlotUIData.BannerItem>() {

        @LayoutRes
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_search_banner_slot
        }


        override fun bindData(
            holder: BaseViewHolder<SearchPageBannerSlotUIData.BannerItem>?, data: SearchPageBannerSlotUIData.BannerItem?, position: Int, pageSize: Int
        ) {
            // The item view is looked up by id in the page layout. A null holder or a missing view
            // leaves the page unbound, and a null item returns out of bindData.
            holder?.findViewById<SearchBannerSlotItemView>(R.id.item_search_banner_slot)?.apply {
                this.inflate(item = data ?: return, this@BannerPagerAdapter.callback)
            }
        }
    }


    companion object {
        private const val LAYOUT_RATIO = 4.3125f
    }


    interface Callback {
        fun onSearchPageBannerSlotItemClicked(bannerItem: SearchPageBannerSlotUIData.BannerItem)
    }
}
