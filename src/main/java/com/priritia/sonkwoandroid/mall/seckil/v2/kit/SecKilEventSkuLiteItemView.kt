/*
 * A product card for a seckill event, built on SimplePLPItemView. display lets the base class bind
 * the item, then shows or hides the platform logo. tryBuildPriceBottomExtArea hands back one red
 * tip view, created once per card, whose text follows the seckill period status, or null when
 * there is nothing to say.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.utils.loadNormal
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * 秒杀活动商品卡片
 */
class SecKilEventSkuLiteItemView @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0)
    : SimplePLPItemView(context, attrs, defStyleAttr) {

    /**
     * 秒杀期状态，提示文案区域
     */
    private val secKillTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.START

        val textColor = R.color.color_F5222D
        val textSize = com.obnotro.library_common.R.dimen.bsc_content_XL

        this@apply.textSizePx(resources.getDimensionPixelSize(textSize))
        setTextColor(resources.getCompatColor(textColor))
        // Starts empty; text is set only in tryBuildPriceBottomExtArea, just before the view is
        // returned.
        text = ""
    }

    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        // Base binding runs first, so the logo visibility chosen below is the last one applied.
        super.display(data, callback)

        /**
         * 平台标识展示逻辑
         */
        data.validPlatform?.logoBlackResId?.let { platformLogo ->
            platformLogoView.visibility = View.VISIBLE
            platformLogoView.loadNormal(platformLogo)
        } ?: kotlin.run {
            // Runs when there is no valid platform or it has no black logo id; visibility is
            // always set one way or the other, so a reused card does not keep a previous item's
            // logo.
            platformLogoView.visibility = View.GONE
        }
    }

    override fun tryBuildPriceBottomExtArea(data: PLPItemUIData, callback: PLPCallback, lp: FrameLayout.LayoutParams): View? {
        lp.gravity = Gravity.START
        // Only the pre-period and in-progress states produce text; a null secKilInfo or any other
        // status gives null.
        val statusText: String? = when(data.secKilInfo?.periodStatus) {
            PeriodStatusEnum.ON_PRE_PERIOD -> {
                // 即将开始
                "即将开始"
            }
            PeriodStatusEnum.IN_PROGRESS -> {
                // 正在秒杀
                "正在秒杀"
            }
            else -> null
        }

        // For example, IN_PROGRESS returns the tip view reading 正在秒杀; a null or blank status
        // returns null and no tip view.
        return if (!statusText.isNullOrBlank()) {
            secKillTipView.text = statusText
            secKillTipView
        } else {
            null
        }
    }

    /**
     * Always true for this card, whatever the item data.
     */
    override val allowShowSecKilPriceOnPre: Boolean
        get() = true
}
