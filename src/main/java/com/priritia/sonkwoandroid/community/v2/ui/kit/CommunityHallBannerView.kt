/*
 * Shows a looping, auto-playing banner of CommunityActivitiesUIData pages inside a corner-clipped
 * container whose size follows a fixed aspect ratio. The pager, its adapter and a separate
 * indicator view are all built and configured in field initializers, which run before init, so
 * init only sets the ratio and clipping and adds two ready children. inflate stores the header
 * callback and passes the list to the pager's create.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityActivitiesUIData
import com.priritia.sonkwoandroid.community.v2.adapter.CommunityHallBannerAdapter
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.constants.IndicatorGravity
import com.zhpan.bannerview.constants.PageStyle
import com.zhpan.indicator.enums.IndicatorStyle
import com.zhpan.bannerview.utils.BannerUtils
import com.zhpan.indicator.IndicatorView

@Deprecated("v6.31.0 社区大厅Banner改版，使用CommunityHallBannerViewV2")
class CommunityHallBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AspectRatioLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val LAYOUT_RATIO = 2.4642856f
    }

    private var outerDelegate: CommunityHallHeaderView.HeaderUICallback? = null

    private val bannerAdapter = CommunityHallBannerAdapter()

    /**
     * Pager settings: moves to the next page every 3000 ms, wraps from last back to first, and
     * keeps its built-in indicator centered.
     */
    private val bannerView = BannerViewPager<CommunityActivitiesUIData>(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams(true, true)
        setPageStyle(PageStyle.NORMAL)
        setInterval(3000)
        setAutoPlay(true)
        setCanLoop(true)
        setIndicatorGravity(IndicatorGravity.CENTER)
        // The callback is attached to the adapter before setAdapter, so it is in place from the
        // first bound page.
        bannerAdapter.callback = object : CommunityHallBannerAdapter.Callback {
            override fun onBannerItemClicked(item: CommunityActivitiesUIData, view: View) {
                // Banner clicks are not forwarded
            }
        }
        setAdapter(bannerAdapter)

        // If parsing this color string throws, R.color.color_8C8C8C is used as the unselected dot
        // color; the selected dot is always white.
        val unSelectedIndicatorColor = try {
            Color.parseColor("#4DFFFFFF")
        } catch (e: Exception) {
            resources.getCompatColor(R.color.color_8C8C8C)
        }
        setIndicatorSliderColor(unSelectedIndicatorColor, Color.WHITE)
        setIndicatorStyle(IndicatorStyle.CIRCLE)
        // Gap and radius are given in dp and turned into pixels by BannerUtils.dp2px.
        setIndicatorSliderGap(BannerUtils.dp2px(5f))
        setIndicatorSliderRadius(BannerUtils.dp2px(2f))
    }
    /**
     * Stand-alone indicator pinned to the bottom edge and centered horizontally through
     * RelativeLayout rules.
     */
    private val indicatorView = IndicatorView(context).apply {
        id = View.generateViewId()
        layoutParams = RelativeParams().apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        }
    }

    init {
        setAspectRatio(LAYOUT_RATIO)
        withCornerByClip()

        // The indicator is added after the pager, so it is drawn on top of the pages.
        addView(bannerView)
        addView(indicatorView)
    }

    fun inflate(
        bannerList: List<CommunityActivitiesUIData>,
        callback: CommunityHallHeaderView.HeaderUICallback
    ) {
        outerDelegate = callback
        bannerView.create(bannerList)
    }
}
