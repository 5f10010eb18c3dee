/*
 * Shows a horizontal row with a fixed title and a toggle icon. Tapping the icon only forwards the
 * click to the Callback stored by inflate. The icon's look changes only through setSelected on
 * this layout, which copies the selected state onto the icon. Clicks made before inflate is called
 * do nothing, because the delegate is still null.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R as BlueprintCommonR
import com.priritia.R

class CartShowPriceOffOnlySwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Created once in init. It is the only child that reacts to taps, and its selected state is
     * kept equal to this layout's selected state.
     */
    private val switchView: View
    private var outerDelegate: Callback? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        updatePaddings(15.dp.toInt())
        val priceOffTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(BlueprintCommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = "已降价"
        }
        switchView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, true, 38.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                buildImgSelector(
                    R.drawable.ic_switch_on_84, null, R.drawable.ic_switch_off_84, null, false
                )
            )
            // The click does not change selection here. Only a later setSelected call on this
            // layout updates the icon, so the owner stays the source of truth.
            setOnClickListener {
                outerDelegate?.onCartShowOffOnlySwitchClicked(it)
            }
        }
        addAll(priceOffTitleView, switchView)
    }

    /**
     * The early return makes repeated calls with the same value do nothing: for example, calling
     * setSelected(true) twice updates the icon only once. Otherwise the value is stored on the
     * layout first and then copied to the icon.
     */
    override fun setSelected(selected: Boolean) {
        if (isSelected == selected) return
        super.setSelected(selected)
        switchView.isSelected = isSelected
    }

    /**
     * Only stores the delegate, replacing any earlier one. It does not change layout, text or
     * selection.
     */
    fun inflate(
        callback: Callback,
    ) {
        outerDelegate = callback
    }

    /**
     * 仅显示降价商品点击事件委托
     * */
    interface Callback {
        fun onCartShowOffOnlySwitchClicked(view: View)
    }
}
