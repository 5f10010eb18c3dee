/*
 * Shows a vertical list of sorting choices as tappable text rows, one per option, with the chosen
 * row in orange text and an end marker icon. inflate rebuilds the rows and records the starting
 * choice before each row is built, because each row reads it for its initial selected state.
 * Tapping a row makes it the only selected child and reports that option through the callback at
 * once.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SortingOption

class PieceCouponSelectSortingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private var onConfirmedDelegate: ((SortingOption) -> Unit)? = null
    private var currentSelectedOption: SortingOption? = null
    init {
        orientation = VERTICAL
        background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
    }
    /**
     * A null preSelectedOption leaves every row unselected until one is tapped. Calling inflate
     * again replaces all rows and the callback.
     */
    fun inflate(dataList: List<SortingOption>, preSelectedOption: SortingOption? = SortingOption.RECOMMEND_SORT,onConfirm: (SortingOption) -> Unit){
        removeAllViews()
        currentSelectedOption = preSelectedOption
        this.onConfirmedDelegate = onConfirm
        for (item in dataList) {
            addView(buildItemView(item).apply {
                setOnClickListener {
                    // Clearing every child first keeps exactly one row selected. For example, with
                    // rows A, B and C and A selected, tapping C clears A, B and C, then selects C.
                    children.forEach { it.isSelected = false }
                    it.isSelected = true
                    currentSelectedOption = item
                    onConfirmedDelegate?.invoke(item)
                }
            })
        }
    }
    private fun buildItemView(item: SortingOption): View{
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(heightPX = ITEM_HEIGHT)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            this.setTextColor(
                buildColorSelector(
                    resources.getCompatColor(R.color.color_ED7C48),
                    resources.getCompatColor(R.color.color_101012)
                )
            )
            textBold()
            updatePaddings(15.dp.toInt())
            // Options outside the four mapped here get an empty label.
            val text = when(item){
                SortingOption.RECOMMEND_SORT -> "推荐排序"
                SortingOption.BEST_SELLING -> "近期畅销"
                SortingOption.MAX_DISCOUNT -> "折扣力度"
                SortingOption.NEW_PRODUCT -> "最新发售"
                else -> ""
            }
            // the end icon is visible only on the selected item; otherwise it is tinted transparent
            val selectedImg = resources.getCompatDrawable(R.mipmap.ic_posi_orange)?.apply {
                // Each copy is mutated so the tint set on the normal copy does not spread to the
                // selected copy through the drawable state shared by resource loads.
                mutate()
            }
            val normalImg = resources.getCompatDrawable(R.mipmap.ic_posi_orange)?.apply {
                mutate()
                setTint(0)
            }
            setDrawableEnd(buildImgSelector(null, selectedImg, null, normalImg), 4.dp.toInt())
            this.text = text
            isSelected = currentSelectedOption == item
        }
    }

    companion object{
        /**
         * Computed once on first use and shared by all instances of this view.
         */
        private val ITEM_HEIGHT by lazy {
            50.dp.toInt()
        }
    }
}
