/*
 * Shows the header row for invalid cart items: a visibility toggle icon at the start, a bold
 * one-line count message beside it, and a clear-all text button pinned to the end. The children
 * are positioned with a ConstraintSet after they are added. inflate reads the invalid-item list
 * and the visibility flag from the Callback. It hides the whole row when the list is empty, and
 * otherwise sets the toggle state and the message. Both taps are only forwarded to the Callback
 * and change nothing here, so the owner must call inflate again to refresh the row.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R as BlueprintCommonR
import com.priritia.R
import com.priritia.sonkwoandroid.cart.data.CartGameItemWrapperData

class CartSkuInvalidateTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Its selected state matches Callback.invalidGameSkuVisible as of the most recent inflate
     * call.
     */
    private val visibleSwitchView: View
    private val invalidTipView: TextView
    private val clearAllBtn: View
    private var outerDelegate: Callback? = null

    init {
        background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        visibleSwitchView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, true, 38.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                buildImgSelector(
                    R.drawable.ic_switch_on_84, null, R.drawable.ic_switch_off_84, null, false
                )
            )
            setOnClickListener {
                outerDelegate?.onShowInvalidSkuSwitchClicked(it)
            }
        }
        invalidTipView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(BlueprintCommonR.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(BlueprintCommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }
        clearAllBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(BlueprintCommonR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "清除所有失效商品"
            // This later assignment overrides the START gravity set a few lines above, so the
            // label ends up centered inside its padded box.
            gravity = Gravity.CENTER
            updatePaddings(15.dp.toInt())
            setOnClickListener {
                outerDelegate?.onClearAllInvalidSkuBtnClicked(it)
            }
        }
        addAll(visibleSwitchView, invalidTipView, clearAllBtn)
        // Cloning happens after addAll so the set picks up the new children by their generated
        // ids. applyTo only affects views that are children of this layout at that moment.
        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(visibleSwitchView, 9.dp.toInt())
        set.fill_vertical_of_parent(visibleSwitchView)
        set.start_to_end_of(invalidTipView, visibleSwitchView)
        set.center_vertical_of_parent(invalidTipView)
        set.end_to_end_of_parent(clearAllBtn)
        set.fill_vertical_of_parent(clearAllBtn)
        set.applyTo(this)
    }

    fun inflate(
        callback: Callback
    ) {
        outerDelegate = callback
        // The row is made visible first so that a row hidden by an earlier empty list comes back
        // once items exist. The empty case below hides it again and returns before the toggle or
        // the message is touched.
        ObnotroUIUtil.visible(this)
        val allInvalidGameSku = callback.allInvalidGameSku.takeIf { it.isNotEmpty() } ?: let {
            ObnotroUIUtil.hide(this)
            return
        }
        // Example: with 3 invalid items and visibility on, the message reads "以下3个商品已失效"; with
        // visibility off, it reads "已隐藏3个失效商品". The count is the size of the list read once into
        // allInvalidGameSku.
        visibleSwitchView.isSelected = callback.invalidGameSkuVisible
        if (callback.invalidGameSkuVisible) {
            invalidTipView.text = "以下${allInvalidGameSku.size}个商品已失效"
        } else {
            invalidTipView.text = "已隐藏${allInvalidGameSku.size}个失效商品"
        }
    }

    /**
     * Supplies both the data that inflate reads and the two click handlers. Both properties are
     * read again on every inflate call rather than being kept by the view.
     */
    interface Callback {
        fun onShowInvalidSkuSwitchClicked(view: View)
        val invalidGameSkuVisible: Boolean
        val allInvalidGameSku: List<CartGameItemWrapperData>
        fun onClearAllInvalidSkuBtnClicked(view: View)
    }
}
