/*
 * Lays out an auto-playing, looping banner carousel at a fixed aspect ratio, with an indicator
 * pinned bottom center. inflate stores the page callback, hands it to the adapter, and only then
 * passes the list to the pager. The adapter's bindData finds each page's CoinBannerSlotItemView in
 * the item layout and binds it with its item and that callback, so taps travel from the item view
 * through Callback to the page. Because the callback is set before create, pages bound from the
 * list carry it.
 */
package com.priritia.sonkwoandroid.coin.kit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.coin.CoinPageUICallback
import com.priritia.sonkwoandroid.coin.data.WalletBannerSlotUIData
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.constants.IndicatorGravity
import com.zhpan.bannerview.constants.PageStyle
import com.zhpan.bannerview.utils.BannerUtils
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.enums.IndicatorStyle

class CoinBannerSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AspectRatioLayout(context, attrs, defStyleAttr) {

    private var outerDelegate: Callback? = null
    private val bannerAdapter by lazy { BannerPagerAdapter() }

    /**
     * callback is mutable so inflate can replace it; it is read at bind time, so a page bound
     * earlier keeps the callback it was given.
     */
    internal class BannerPagerAdapter(var callback: Callback? = null) :
        BaseBannerAdapter<WalletBannerSlotUIData.BannerItem>() {
        override fun getLayoutId(viewType: Int): Int =
            R.layout.item_coin_banner_slot

        override fun bindData(
            holder: BaseViewHolder<WalletBannerSlotUIData.BannerItem>?,
            data: WalletBannerSlotUIData.BannerItem?,
            position: Int,
            pageSize: Int
        ) {
            // A null holder, or a layout without this id, leaves imgView null and nothing is
            // bound.
            val imgView = holder?.findViewById<CoinBannerSlotItemView>(
                R.id.item_coin_banner_slot
            )
            imgView?.apply {
                // A null item returns from bindData, leaving whatever the page showed before.
                inflate(data ?: return, callback)
            }
        }
    }

    private val bannerView = BannerViewPager<WalletBannerSlotUIData.BannerItem>(context).apply {
        id = generateViewId()
        layoutParams = RelativeParams(true, true)
        setPageStyle(PageStyle.NORMAL)
        // Pages advance every 3000 ms and, with looping on, wrap from the last back to the first.
        setInterval(3000)
        setAutoPlay(true)
        setCanLoop(true)
        setIndicatorGravity(IndicatorGravity.CENTER)
        setAdapter(bannerAdapter)
        // The first color comes from parsing with a resource fallback; the second is white.
        setIndicatorSliderColor(
            try {
                // If parsing throws, the catch falls back to a color resource instead of failing
                // construction.
                Color.parseColor("#4DFFFFFF")
            } catch (ex: Exception) {
                resources.getCompatColor(R.color.color_8C8C8C)
            },
            Color.WHITE
        )
        setIndicatorStyle(IndicatorStyle.CIRCLE)
        setIndicatorSliderGap(BannerUtils.dp2px(5f))
        setIndicatorSliderRadius(BannerUtils.dp2px(2f))
    }

    /**
     * Placed by rules only, centered horizontally and aligned to the bottom; it is added after the
     * pager, so it draws above it.
     */
    private val indicatorView = IndicatorView(context).apply {
        id = generateViewId()
        layoutParams = RelativeParams().apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        }
    }

    init {
        // The ratio is set before the children are added, and the corner clip applies to the whole
        // carousel.
        setAspectRatio(LAYOUT_RATIO)
        // config self
        withCornerByClip()
        addView(bannerView)
        addView(indicatorView)
    }

    companion object {
        private const val LAYOUT_RATIO = 4.22093f
    }

    fun inflate(slotData: List<WalletBannerSlotUIData.BannerItem>, callback: CoinPageUICallback) {
        outerDelegate = callback

        bannerAdapter.callback = outerDelegate
        // The list reaches the pager only after the adapter holds the new callback.
        bannerView.create(slotData)
    }

    /**
     * Implemented by the page callback passed to inflate; every banner item tap is forwarded here.
     */
    interface Callback {
        fun onWalletPageBannerSlotItemClicked(bannerItem: WalletBannerSlotUIData.BannerItem)
    }

}
