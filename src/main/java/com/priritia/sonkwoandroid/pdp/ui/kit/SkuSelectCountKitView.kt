/*
 * Shows a quantity row with a bold title at the start and a SelectSkuCountView at the end. A red
 * buy-limit line sits beneath the selector. The init block builds and constrains the three
 * children. inflate passes the count data and callback to the selector, then shows or hides the
 * limit line according to SkuCountUIData.getHasBuyLimit().
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData

class SkuSelectCountKitView constructor(context: Context) : ConstraintLayout(context),
    IProductDetailKitView {
    override fun getKitType() = PDPKitEnum.SKU_SELECT_COUNT

    /**
     * Only VISIBLE counts as showing; the limit line's own visibility has no effect here.
     */
    override fun isShowing() = visibility == VISIBLE

    /**
     * This is typed as a plain View because nothing changes it after init.
     */
    private val titleView: View
    private val selectCountView: SelectSkuCountView
    /**
     * Starts GONE with empty text, so it takes no space until inflate finds a limit.
     */
    private val limitBuyOne: TextView

    init {
        // Both 15dp values go to updatePaddings, and the constraints below lay out the children
        // inside that padding.
        updatePaddings(15.dp.toInt(), 15.dp.toInt())

        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            // Limited to a single line so a long title cannot grow the row.
            textLinesLimit(1)
            text = "数量"
        }

        selectCountView = SelectSkuCountView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        limitBuyOne = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_F5222D))
            text = ""
            visibility = View.GONE
        }

        addAll(titleView, selectCountView, limitBuyOne)

        // The title and selector are centred vertically at opposite ends. The limit line is placed
        // 2dp below the selector and end-aligned to the parent, with no bottom constraint.
        ConstraintSet().apply {
            clone(this@SkuSelectCountKitView)
            start_to_start_of_parent(titleView)
            center_vertical_of_parent(titleView)
            end_to_end_of_parent(selectCountView)
            center_vertical_of_parent(selectCountView)
            top_to_bottom_of(limitBuyOne, selectCountView, 2.dp.toInt())
            end_to_end_of_parent(limitBuyOne)
            applyTo(this@SkuSelectCountKitView)
        }

    }

    fun inflate(data: SkuCountUIData, callback: Callback) {
        // The callback is passed as a named argument. This view keeps no reference to it.
        selectCountView.display(data, callback = callback)
        if (data.getHasBuyLimit()) {
            ObnotroUIUtil.visible(limitBuyOne)
            // The count is inserted into the template; for example, a buyLimitCount of 3 produces
            // the same sentence with 3 in it. The text is set after the view is made visible,
            // within the same call.
            limitBuyOne.text = "该商品每人限购${data.buyLimitCount}份"
        } else {
            // Hiding matters when inflate runs again with data that has no limit. The old text is
            // left in place but not shown.
            ObnotroUIUtil.hide(limitBuyOne)
        }
    }


    /**
     * Adds nothing to SelectSkuCountView.Callback, so any implementation can be handed straight to
     * the selector.
     */
    interface Callback : SelectSkuCountView.Callback
}
