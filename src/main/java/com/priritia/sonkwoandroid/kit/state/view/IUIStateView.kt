/*
 * Declares the shared action-button model for UI state views: an ActionBtn pairs an ActionBtnType
 * with its label and builds a styled, fixed-size button on demand, and the type's own text
 * supplies the label when none is given.
 */
package com.priritia.sonkwoandroid.kit.state.view

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

interface IUIStateView {

    class ActionBtn(val actionType: ActionBtnType,
        val btnText: String = actionType.text
    ) {
        /**
         * Each call makes a new button with a freshly generated id, so the same ActionBtn can be
         * built into several views.
         */
        fun buildActionBtnView(ctx: Context) : View {
            val bgDrawable = buildShapeRect(R.color.color_30313e, cornersRadiusPx = 6.dp)
            return AppCompatButton(ctx).apply {
                id = View.generateViewId()
                // LinearParams fit a LinearLayout parent, such as UIEmptyView's button container.
                layoutParams = LinearParams(widthPX = 184.dp.toInt(), heightPX = 44.dp.toInt())


                includeFontPadding = false
            }.apply {
                gravity = Gravity.CENTER
                updatePaddings(0,0)
                val textSizeDimenId = R.dimen.bsc_content_5XL
                textSizePx(resources.getDimensionPixelSize(textSizeDimenId))

                setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.white))
                textBold()
                textLinesLimit(1)



                // Keeps the label as written instead of the button's default upper-casing.
                this.isAllCaps = false


                text = btnText
                bgDrawable?.let { background = it }
            }
        }
    }

    enum class ActionBtnType(val text: String) {
        EMPTY_TO_RETRY("点击刷新"),
        FAILED_TO_RETRY("重新加载"),
    }
}
