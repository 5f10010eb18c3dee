/*
 * Builds a product-detail strip telling the user that an add-on needs its base game. It shows a
 * bordered box with a tip on the left and an orange call-to-action on the right, followed by a
 * thin grey divider. All child views are created in code during init and placed with a
 * ConstraintSet cloned from this layout. inflate either hides the whole strip when there is no
 * routing bean, or stores that bean and the callback and shows the strip. A tap anywhere on the
 * strip then hands the stored bean and this view to the callback, and taps before a successful
 * inflate do nothing.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuDlcTipUIData

class SkuDlcTipKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    private val bgView: View
    private val tipStr: TextView
    private val buy: TextView
    /**
     * Set together with gameBaseSku by inflate, and neither is cleared when a later inflate hides
     * the view.
     */
    private var outerDelegate: Callback? = null
    /**
     * Routing target passed to the callback on click; it is null until inflate receives a non-null
     * routing bean.
     */
    private var gameBaseSku: SkuRoutingParamBean? = null

    override fun getKitType(): PDPKitEnum {
        return PDPKitEnum.GAME_DLC_TYPE_TIP
    }

    override fun isShowing(): Boolean {
        // Reflects only this view's own visibility flag, which inflate switches between VISIBLE
        // and GONE.
        return visibility == View.VISIBLE
    }

    init {
        // The listener sits on the whole layout, so the tip and call-to-action texts, which have
        // no listeners of their own, pass taps through to it. Both null checks must pass before
        // the callback runs.
        setOnClickListener { clicked ->
            gameBaseSku?.let {
                outerDelegate?.toDlcGameBase(it, clicked)
            }
        }
        // The default text set here is replaced on every inflate that has a routing bean.
        tipStr = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 20.dp.toInt())
            includeFontPadding = false
            // The dimension resource is read as whole pixels and applied as a pixel size.
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "此游戏需要本体才可购买"
            gravity = Gravity.CENTER_VERTICAL or Gravity.START
            setDrawableStart(context.resources.getCompatDrawable(R.drawable.play_to_purchase_img), 3.dp.toInt())
        }
        buy = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "去购买"
            textBold()
            setDrawableEnd(
                context.resources.getCompatDrawable(R.drawable.ic_arrow_right_12),
                5.dp.toInt(),
                R.color.color_ED7C48
            )
        }
        // Plain box drawn behind both texts; if buildShapeRect returns null, no background is set.
        bgView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 32.dp.toInt())
            buildShapeRect(
                R.color.theme_color_trans_7,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.theme_color_trans_15
            )?.let { background = it }
        }

        // Divider strip below the tip box
        val divider = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 5.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
            // Being clickable, the divider consumes its own taps, so touches on the grey strip
            // never reach the layout's click listener.
            isClickable = true
        }
        // The order here is the drawing order, so bgView goes first and the texts draw on top of
        // it.
        addAll(bgView, tipStr, buy, divider)
        // clone must run after addAll so it copies the new children; the constraints below then
        // stack a 6dp top gap, the 32dp box, a 6dp gap and the 5dp divider.
        ConstraintSet().apply {
            clone(this@SkuDlcTipKitView)
            top_to_top_of_parent(bgView, 6.dp.toInt())
            fill_horizontal_of_parent(bgView, 15.dp.toInt())
            center_vertical_of(tipStr, bgView)
            start_to_start_of(tipStr, bgView, 6.dp.toInt())
            center_vertical_of(buy, bgView)
            end_to_end_of(buy, bgView, 6.dp.toInt())
            top_to_bottom_of(divider, bgView, 6.dp.toInt())
            fill_horizontal_of_parent(divider)
        }.applyTo(this@SkuDlcTipKitView)
    }

    fun inflate(data:SkuDlcTipUIData,callback: Callback?) {
        if (data.routingBean == null) {
            visibility = View.GONE
            return
        } else {
            gameBaseSku = data.routingBean
            outerDelegate = callback
            // baseRequired chooses between the two fixed tip texts.
            tipStr.text =  if (data.baseRequired) "此内容需要本体才可购买" else "此内容需要本体才能游玩"
            visibility = View.VISIBLE
        }
    }

    interface Callback {

        fun toDlcGameBase(gameBaseSku: SkuRoutingParamBean, view: View)
    }
}
