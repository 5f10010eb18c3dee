/*
 * Shows a fixed empty state for when no seckill event is running or upcoming, stacking a top
 * placeholder, a curved header strip and an empty view with one history button vertically. Clicks
 * on that button are passed on, with the button as anchor, to the Callback registered through
 * inflate.
 */
package com.priritia.sonkwoandroid.mall.seckil.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.view.IUIStateView
import com.priritia.sonkwoandroid.kit.state.view.UIEmptyView
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventItemView
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilHallTopView

/**
 * 历史秒杀活动只读提示
 **/

class HistorySecKilEventOnlyTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until inflate is called, so button clicks made before then are dropped.
     */
    private var outerDelegate: Callback? = null

    init {
        orientation = VERTICAL

        addAll(
            SecKilHallTopView.asPlaceHolder(context, LinearParams(true), 0).also {
                it.isClickable
            },
            FrameLayout(context).also {
                it.id = generateViewId()
                it.layoutParams = LinearParams(
                    true,
                    heightPX = SecKilEventItemView.LIST_SECTION_HEADER_HEIGHT_PX
                )
                // The background is applied only when the drawable resolves to non-null.
                resources.getCompatDrawable(R.drawable.bg_header_curved_1179)?.let { drawable ->
                    it.background = drawable
                }
                // Clickable so that taps on the strip are consumed by it instead of reaching the
                // parent.
                it.isClickable = true
            },
            UIEmptyView(context).apply {
                id = generateViewId()
                layoutParams = LinearParams(true, true)
                inflate(
                    R.drawable.ui_state_empty_img,
                    tipText = "暂无正在进行或即将开始的秒杀活动～",
                    actionBtn = arrayOf(IUIStateView.ActionBtn(IUIStateView.ActionBtnType.EMPTY_TO_RETRY, "历史秒杀")),
                    callback = object : UIEmptyView.Callback {
                        // The button type is ignored, so any action click is forwarded.
                        override fun onEmptyViewActionClicked(
                            actionBtnType: IUIStateView.ActionBtnType, anchor: View
                        ) {
                            outerDelegate?.onHistoryEventOnlyTipClicked(anchor)
                        }
                    }
                )
            }
        )
    }

    /**
     * Each call replaces the previously registered callback.
     */
    fun inflate(callback: Callback) {
        this.outerDelegate = callback
    }

    interface Callback {

        /**
         * 历史秒杀按钮被点击
         */
        fun onHistoryEventOnlyTipClicked(anchor: View)

    }

}
