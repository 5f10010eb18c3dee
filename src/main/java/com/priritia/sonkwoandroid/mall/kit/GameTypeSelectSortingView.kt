/*
 * Fills a flow layout with tappable text chips, one per tag config, and reports the chosen configs
 * through a callback after every tap. inflate builds the chips and preselects the one whose name
 * equals the given string. Each chip's listener flips its own selected state and colour, updates
 * the shared chosen list in multi or single mode, then passes that list to the callback.
 */
package com.priritia.sonkwoandroid.mall.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.setTextSizePx
import com.obnotro.base.utils.dp2px
import com.obnotro.common.view.FlowLayout
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R
import com.priritia.sonkwoandroid.mall.bean.TagConfig

class GameTypeSelectSortingView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

  private var onConfirmedDelegate: ((List<TagConfig>) -> Unit)? = null
  private var currentSelectedOption: String = ""

  /**
   * Holds the configs currently chosen. The callback receives this same list object, so its
   * contents change on later taps.
   */
  private val chooseItemList: MutableList<TagConfig> = mutableListOf()

  init {
    background = resources.getCompatDrawable(R.drawable.react_round8_f5f5f5)
    setPaddingRelative(
      dp2px(20f).toInt(),
      dp2px(25f).toInt(),
      dp2px(20f).toInt(),
      dp2px(25f).toInt()
    )
  }

  fun inflate(
    list: List<TagConfig>,
    preSelectedOption: String = "",
    isMulti: Boolean = false,
    onConfirm: (List<TagConfig>) -> Unit
  ) {
    // Clearing the views and the chosen list first lets inflate be called again without leftover
    // chips or selections.
    removeAllViews()
    chooseItemList.clear()
    currentSelectedOption = preSelectedOption
    onConfirmedDelegate = onConfirm
    // Each chip gets its own params object, and its margin, width and height are set before
    // that chip is added.
    list.forEachIndexed { index, config ->
      val flQ = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
      if (index != 0) {
        flQ.setMargins(0,0, dp2px(8f).toInt(), dp2px(8f).toInt())
      } else {
        flQ.setMargins(0,0,0,0)
      }
      val view = TextView(context).apply {
        setTextSizePx(12f.dp)
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.selector_game_type_layout)
        // Matching is by name, so every config whose name equals the preselected string starts
        // selected and is added to the chosen list.
        isSelected = preSelectedOption == config.name
        if (isSelected) chooseItemList.add(config)
        setTextColor(
          if (isSelected) {
            ContextCompat.getColor(context, R.color.white)
          } else {
            ContextCompat.getColor(context, R.color.color_585865)
          }
        )
        setOnClickListener {
          isSelected = !isSelected
          setTextColor(
            if (isSelected) {
              ContextCompat.getColor(context, R.color.white)
            } else {
              ContextCompat.getColor(context, R.color.color_585865)
            }
          )
          this@GameTypeSelectSortingView.currentSelectedOption = config.name ?: ""
          if (isMulti) {
            if (isSelected){
              chooseItemList.add(config)
            } else {
              chooseItemList.remove(config)
            }
          } else {
            // In single mode the list is reset to hold only this config.
            chooseItemList.clear()
            chooseItemList.add(config)
          }
          onConfirmedDelegate?.invoke(chooseItemList)
        }
        // Names under five characters, such as a four-letter name, get a fixed 70dp width. Longer
        // names keep wrap-content width with 10dp padding on each side. A null name counts as
        // length 0.
        if ((config.name ?: "").length < 5 ) {
          flQ.width = dp2px(70f).toInt()
        } else {
          setPadding(dp2px(10f).toInt(), 0, dp2px(10f).toInt(), 0)
        }
        flQ.height = dp2px(30f).toInt()
        text = config.name
      }
      addView(
        view,
        flQ
      )
    }
  }
}
