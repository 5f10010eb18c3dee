/*
 * Builds a vertical list of sort options as bold text rows, with one row chosen at a time, and
 * reports each tap through a callback. inflate replaces all rows and stores the callback and the
 * current option, falling back to the recommended sort when none is given. buildItemView reads
 * that stored option to set each new row's initial selected state. A tap clears every row's
 * selection, selects the tapped row, records its option and invokes the callback.
 */
package com.priritia.sonkwoandroid.mall.kit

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
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SortingOption

class MallSelectSortingView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private var onConfirmedDelegate: ((SortingOption) -> Unit)?= null
  private var currentSelectedOption: SortingOption? = null

  init {
    orientation = VERTICAL
    background = resources.getCompatDrawable(R.drawable.react_round8_f5f5f5)
  }

  fun inflate(
    dataList: List<SortingOption>,
    preSelectedOption: SortingOption? = null,
    onConfirm: (SortingOption) -> Unit
  ) {
    removeAllViews()
    // This must be set before the loop, since each new row compares against it. When null is
    // passed, the recommended-sort row starts selected if the list contains it.
    currentSelectedOption = preSelectedOption ?: SortingOption.RECOMMEND_SORT
    onConfirmedDelegate = onConfirm
    dataList.forEach { option ->
      addView(
        buildItemView(option).apply {
          setOnClickListener {
              // Every child is cleared, not only the previously chosen one, so the selected flag
              // stays on the tapped row alone.
              for (child in children) {
                  child.isSelected = false
              }
              isSelected = true
              currentSelectedOption = option
              onConfirmedDelegate?.invoke(option)
          }
        }
      )
    }
  }

  private fun buildItemView(item: SortingOption): View {
    val params = LinearParams(
        heightPX = ITEM_HEIGHT
    )
    val textSizeRes = R.dimen.bsc_content_XL
    val colorStateList = buildColorSelector(
        resources.getCompatColor(R.color.color_ED7C48),
        resources.getCompatColor(R.color.color_101012)
    )
    // Options not listed here get empty text.
    val text = when(item) {
        SortingOption.RECOMMEND_SORT -> "推荐排序"
        SortingOption.MAX_DISCOUNT -> "折扣力度"
        SortingOption.PRICE_ASC -> "价格升序"
        SortingOption.PRICE_DESC -> "价格降序"
        SortingOption.NEW_SALE_SORT -> "最新发售"
        SortingOption.PRE_SALE_SORT -> "即将发售"
        SortingOption.HOT_SORT -> "热门排序"
        else -> ""
    }

    return AppCompatTextView(context).apply {
      id = View.generateViewId()
      layoutParams = params ?: viewGroupParams()
      includeFontPadding = false
      gravity = Gravity.CENTER

      textSizePx(resources.getDimensionPixelSize(textSizeRes))

      if (colorStateList != null) {
        setTextColor(colorStateList)
      } else {
        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
      }

      textBold()

      setText(text)

      updatePaddings(15.dp.toInt())

      // mutate gives each copy its own state, so tinting the unselected copy transparent does not
      // also hide the selected copy loaded from the same resource. The transparent icon keeps the
      // row's end space the same in both states.
      val drawableSelect = resources.getCompatDrawable(R.mipmap.ic_posi_orange)?.apply {
            mutate()
        }
        val drawableUnSelect = resources.getCompatDrawable(R.mipmap.ic_posi_orange)?.apply {
            mutate()
            setTint(Color.TRANSPARENT)
        }

        setDrawableEnd(buildImgSelector(null,drawableSelect,null,drawableUnSelect,false),4.dp.toInt())

      isSelected = currentSelectedOption == item
    }
  }

  companion object {
    /**
     * This is converted to pixels on first use and reused by every row afterwards.
     */
    private val ITEM_HEIGHT by lazy {
      50.dp.toInt()
    }
  }
}
