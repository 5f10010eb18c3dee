/*
 * Shows a vertical list of tappable sorting-option rows, one per option passed to inflate, and
 * marks the chosen row with the selected text color and a trailing icon. inflate clears old rows
 * and stores the preselected option and the callback before it builds any rows. It must do this
 * first because buildItemView reads currentSelectedOption to set each row's starting state. A tap
 * clears isSelected on every child, selects the tapped row, records its option and calls the
 * callback at once, so a single tap both picks and confirms.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.graphics.Color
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
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SortingOption

internal class MallSortingOptionsView @JvmOverloads constructor(context: Context,
                                      attrs: AttributeSet? = null,
                                      defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Computed once on first access and shared by every instance, so each row has the same
         * fixed height.
         */
        private val ITEM_HEIGHT by lazy { 40.dp.toInt() }

        fun createChildIns(context: Context): MallSortingOptionsView = MallSortingOptionsView(context)
    }

    private var onConfirmedDelegate: ((SortingOption) -> Unit)? = null
    private var currentSelectedOption: SortingOption? = null
    init {
        orientation = VERTICAL
        // The radius array gives 8dp to its last two entries and leaves the first two square.
        background = buildShapeRect(R.color.color_F5F5F5, cornersEachRadiusPx = floatArrayOf(0f, 0f, 8.dp, 8.dp))
    }

    fun inflate(dataList: List<SortingOption>,
                preSelectedOption: SortingOption? = SortingOption.RECOMMEND_SORT,
                onConfirm: (SortingOption) -> Unit) {
        // Clearing first makes repeated calls replace the rows rather than append to them.
        removeAllViews()
        // Must be set before the rows are built, since buildItemView compares each option against
        // it; passing null leaves no row selected at first.
        this.currentSelectedOption = preSelectedOption
        this.onConfirmedDelegate = onConfirm
        dataList.forEach { data ->
            buildItemView(data).apply {
                setOnClickListener {
                    // Deselecting every child keeps at most one row selected at a time.
                    children.forEach { it.isSelected = false }
                    it.isSelected = true
                    currentSelectedOption = data
                    // Fires on every tap, including a tap on the row that is already selected.
                    onConfirmedDelegate?.invoke(data)
                }
            }.let(::addView)
        }
    }

    private fun buildItemView(item: SortingOption): View {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(heightPX = ITEM_HEIGHT)
            includeFontPadding = false
            gravity = Gravity.CENTER
            // Any option not listed here gets an empty label, but its row is still added and still
            // clickable.
            text = when(item) {
                SortingOption.RECOMMEND_SORT -> "推荐排序"
                SortingOption.HOT_SORT -> "热门排序"
                SortingOption.MAX_DISCOUNT -> "折扣力度"
                SortingOption.NEW_PRODUCT -> "最新发售"
                SortingOption.PRICE_ASC -> "价格升序"
                SortingOption.PRICE_DESC -> "价格降序"
                SortingOption.PRE_SALE -> "即将发售"
                SortingOption.DEFAULT_SORT -> "默认排序"
                else -> ""
            }
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(R.color.color_ED7C48),
                    resources.getCompatColor(R.color.color_101012)
                )
            )
            textBold()
            updatePaddings(15.dp.toInt())
            val drawableRes = R.mipmap.ic_posi_orange
            val selectedDrawable = resources.getCompatDrawable(drawableRes)
            // The selected copy is mutated too, so it gets its own state apart from other
            // drawables loaded from the same resource.
            selectedDrawable?.mutate()
            // Unselected items keep the icon's space but hide it
            val normalDrawable = resources.getCompatDrawable(drawableRes)?.apply {
                // Without mutate, the transparent tint could spread through shared drawable state
                // to other drawables loaded from this resource, including the selected copy.
                mutate()
                setTint(Color.TRANSPARENT)
            }
            setDrawableEnd(
                buildImgSelector(imageOn = selectedDrawable, imageOff = normalDrawable),
                4.dp.toInt()
            )
            // For example, with preSelectedOption PRICE_ASC only the PRICE_ASC row starts
            // selected; the text color and the icon then follow isSelected.
            isSelected = currentSelectedOption == item
        }
    }
}
