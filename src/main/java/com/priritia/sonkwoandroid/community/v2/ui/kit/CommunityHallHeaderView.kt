/*
 * Stacks three slot views vertically: banner, navigation and hot area. Each slot starts hidden.
 * Each display method forwards its possibly null data and the callback to that slot's inflate, so
 * the slots can be filled in any order and at different times. HeaderUICallback combines the three
 * slot callbacks with a hot-topic click, so one listener object can serve every slot.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData
import com.priritia.sonkwoandroid.slot.CommunityHallBannerSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallHotAreaSlotUIData
import com.priritia.sonkwoandroid.slot.CommunityHallNaviSlotUIData

class CommunityHallHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The banner slot gets a 15 dp margin and, like the other two slots, starts hidden.
     */
    private val bannerSlotView = CommunityHallBannerSlotView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        updateMargins(15.dp.toInt())
        ObnotroUIUtil.hide(this)
    }

    private val naviSlotView = CommunityHallNaviSlotView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        updateMargins(bottom = 12.dp.toInt())
        ObnotroUIUtil.hide(this)
    }

    private val hotAreaSlotView = CommunityHallHotAreaSlotView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        updateMargins(bottom = 6.dp.toInt())
        ObnotroUIUtil.hide(this)
    }

    /**
     * Holds whichever callback was passed to the most recent display call, no matter which slot it
     * was for.
     */
    private var callback: HeaderUICallback? = null

    init {
        orientation = VERTICAL
        updatePaddings(bottom = 3.dp.toInt(), end = 3.dp.toInt())
        // The addAll order fixes the top-to-bottom order: banner, then navigation, then hot area.
        addAll(bannerSlotView, naviSlotView, hotAreaSlotView)
    }

    // 展示各个组件滴
    fun displayBannerSlot(bannerData: CommunityHallBannerSlotUIData?, callback: HeaderUICallback) {
        // Passing null bannerData is allowed; it is forwarded as is, and the slot's inflate deals
        // with it.
        this.callback = callback
        bannerSlotView.inflate(bannerData, callback)
    }

    fun displayNaviSlot(naviData: CommunityHallNaviSlotUIData?, callback: HeaderUICallback) {
        this.callback = callback
        naviSlotView.inflate(naviData, callback)
    }

    fun displayHotAreaSlot(hotAreaData: CommunityHallHotAreaSlotUIData?, callback: HeaderUICallback) {
        this.callback = callback
        hotAreaSlotView.inflate(hotAreaData, callback)
    }

    /**
     * A single implementation satisfies all three slot Callback types, so the same object can be
     * passed to every display method and each slot's inflate.
     */
    interface HeaderUICallback : CommunityHallBannerSlotView.Callback,
        CommunityHallNaviSlotView.Callback, CommunityHallHotAreaSlotView.Callback {
        fun onHotTopicClicked(topic: CommunityTopicUIData, view: View)
    }
}
