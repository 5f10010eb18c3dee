/*
 * Shows one coin purchase option as a ConstraintLayout card with a title, a yuan price, an
 * optional bonus badge in the top-start corner and a check icon at the bottom-end. The child views
 * are built in code in init and positioned with a ConstraintSet. inflate then binds a
 * CoinSkuUIData and a Callback. The selection flag lives on the data object and is copied into the
 * view's isSelected, which drives both the selector background and the check icon. A tap on an
 * unselected card selects it and notifies the callback; this view never clears a selection itself.
 */
package com.priritia.sonkwoandroid.coin.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.coin.data.CoinSkuUIData

class CoinSkuItemKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called only when a card goes from unselected to selected, so isSelected is always true here.
     */
    interface Callback {
        fun onItemClick(data: CoinSkuUIData, isSelected: Boolean)
    }

    private val title: TextView
    private val coinSalePrice: TextView
    private val checkBox: ImageView
    private val giftAmount: TextView
    /**
     * Replaced on every inflate; the click listener reads it at tap time, so the most recent
     * callback gets the event.
     */
    private var outerDelegate: Callback? = null

    init {
        // Selected state: light fill with an orange stroke; otherwise a plain white card
        background = buildImgSelector(
            imageOn = buildShapeRect(
                R.color.color_FDF6F0,
                cornersRadiusPx = 8.dp,
                strokeWidthPx = 1f.dp.toInt(),
                strokeColorId = R.color.color_FFBA83
            ),
            imageOff = bgWithCorner(R.color.white, 8.dp)
        )
        title = AppCompatTextView(context).apply {
            // ConstraintSet matches views by id, so each child needs a generated id before the set
            // is cloned.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.sp_22))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            text = ""
            textBold()
            gravity = Gravity.START
        }
        coinSalePrice = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_2XL))
            setTextColor(resources.getCompatColor(R.color.color_804F39))
            text = ""
        }
        // Fixed 20dp square icon, shown only while the card is selected.
        checkBox = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 20.dp.toInt(),
                heightPX = 20.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.coin_purchase_select))
        }
        giftAmount = AppCompatTextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_804F39))
            text = ""
            // Hidden until inflate finds a bonus on the bound data.
            ObnotroUIUtil.hide(this)
            updatePaddings(5.dp.toInt(), 2.dp.toInt())
            gravity = Gravity.CENTER
            background = buildShapeRect(
                R.color.color_FED8B9,
                cornersEachRadiusPx = floatArrayOf(8.dp, 0f, 8.dp, 0f)
            )
        }
        addAll(title, coinSalePrice, checkBox, giftAmount)
        // clone must run after addAll so the set records every child; applyTo then replaces their
        // constraints with the ones below.
        ConstraintSet().apply {
            clone(this@CoinSkuItemKitView)

            // The title sits 25dp from the top and 10dp from the start, and the price follows 5dp
            // below it with the same start inset.
            top_to_top_of_parent(title, 25.dp.toInt())
            start_to_start_of_parent(title, 10.dp.toInt())
            end_to_end_of_parent(title)

            top_to_bottom_of(coinSalePrice, title, 5.dp.toInt())
            start_to_start_of_parent(coinSalePrice, 10.dp.toInt())

            // The check icon is pinned to the bottom-end corner, and the badge sits flush in the
            // top-start corner.
            end_to_end_of_parent(checkBox)
            bottom_to_bottom_of_parent(checkBox)

            top_to_top_of_parent(giftAmount)
            start_to_start_of_parent(giftAmount)

            applyTo(this@CoinSkuItemKitView)
        }
    }

    fun inflate(data: CoinSkuUIData, callback: Callback) {
        this.outerDelegate = callback
        title.text = data.skuTitle
        // Prefixes the yuan sign, so a salePrice of 6 shows as "¥6".
        coinSalePrice.text = "¥${data.salePrice}"
        if (data.haveBonus) {
            ObnotroUIUtil.visible(giftAmount)
            giftAmount.text = data.run {
                when {
                    // The validity suffix is added only when the flag is set and the day count is
                    // positive. For example, a flag of true with 0 days still gives the plain
                    // amount text.
                    showBonusValidDays && bonusCoin.showBonusValidDays > 0 -> {
                        "赠送${bonusCoin.amount}果币(有效期${bonusCoin.showBonusValidDays}天)"
                    }

                    else -> {
                        "赠送${bonusCoin.amount}果币"
                    }
                }
            }
        } else {
            ObnotroUIUtil.hide(giftAmount)
        }
        // Setting isSelected on the layout switches the selector background between the outlined
        // and plain white card.
        isSelected = data.isSelected
        checkBox.isVisible = isSelected
        // The listener is reassigned on every inflate and captures the current data, so a reused
        // view acts on its newest item.
        setOnClickListener {
            // A tap on a card that is already selected is ignored, so a second tap cannot deselect
            // it.
            if (data.isSelected) {
                return@setOnClickListener
            }
            data.isSelected = !data.isSelected
            isSelected = data.isSelected
            // data and the view state are updated before the callback runs, so the callback sees
            // the card as selected.
            outerDelegate?.onItemClick(data = data, isSelected = isSelected)
            checkBox.isVisible = isSelected
        }
    }
}
