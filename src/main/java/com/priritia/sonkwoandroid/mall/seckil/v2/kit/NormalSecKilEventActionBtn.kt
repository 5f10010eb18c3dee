/*
 * Supplies the normal variant's parts to the SecKilEventActionBtn base: a white sale price view
 * and a 40dp-tall rounded background. Each part is created on its first request and cached in a
 * lateinit field, so later calls return the same view instance. extInPositioning adds no extra
 * constraints.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView

internal class NormalSecKilEventActionBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SecKilEventActionBtn(context, attrs, defStyleAttr) {

    private lateinit var areaBgView: View

    private lateinit var salePriceView: PriceView

    override fun getSecKilPriceView(): PriceView {
        // Only the first call builds the view; each later call returns the cached instance.
        if (!::salePriceView.isInitialized) {
            salePriceView = PriceView(
                context = context,
                style = PriceView.Style.SALE_WHITE_22
            ).also {
                it.id = View.generateViewId()
                // Empty ConstraintParams only give the view its layout-params type; its position
                // must come from constraints applied elsewhere.
                it.layoutParams = ConstraintParams()
            }
        }
        return salePriceView
    }

    override fun ConstraintSet.extInPositioning() {
    }

    override fun getBgView(): View {
        if (!::areaBgView.isInitialized) {
            val rectParams: ViewGroup.MarginLayoutParams? = ConstraintParams(
                matchWidth = true,
                heightPX = 40.dp.toInt()
            )
            // disabled: flat grey; otherwise: red gradient
            val colorState = StateListDrawable().run {
                addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    buildShapeRect(
                        solidColorId = R.color.color_C9C7CF,
                        cornersRadiusPx = 6.dp
                    )
                )
                // StateListDrawable uses the first entry whose state spec matches, and the empty
                // spec matches every state. It must therefore come after the disabled entry, or
                // the gradient would show even when the button is disabled.
                addState(
                    intArrayOf(),
                    buildShapeRectGradient(
                        startColorId = R.color.color_FE664A,
                        endColorId = R.color.color_FF254C,
                        cornersRadiusPx = 6.dp
                    )
                )

                this
            }

            // The enabled state of this FrameLayout decides which drawable its background shows.
            areaBgView = FrameLayout(context).also {

                it.id = View.generateViewId()
                it.layoutParams = rectParams ?: viewGroupParams()
                it.background = colorState
            }
        }
        return areaBgView
    }
}
