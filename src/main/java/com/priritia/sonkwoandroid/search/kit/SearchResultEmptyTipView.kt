package com.priritia.sonkwoandroid.search.kit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuTypeOption

/**
 * Description : 搜索页面, 当无结果时展示的view
 */
@SuppressLint("ViewConstructor")
class SearchResultEmptyTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Shown at the top with a 75dp top margin; its text never changes, so the view only gives the
     * empty-result message.
     */
    private val emptyTipView : TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(matchWidth = true, topMargin = 75.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_8E8E98))
        text = "抱歉，没有找到搜索结果"
        // This later assignment overrides the START gravity set above, so the message is centered.
        gravity = Gravity.CENTER

    }


    /**
     * Starts hidden and stays hidden until inflate is called with recommended items; it carries no
     * text until then.
     */
    private val searchRecommendTitleView : TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(matchWidth = true, topMargin = 25.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        // Overrides the earlier CENTER gravity: the title is left-aligned and vertically centered,
        // inset 15dp.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        updatePaddings(start = 15.dp.toInt())
        ObnotroUIUtil.hide(this)
    }



    /**
     * Children are added in declaration order, so the empty message always sits above the
     * recommendation title.
     */
    init {
        orientation = VERTICAL
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
        addAll(
            emptyTipView,searchRecommendTitleView
        )
    }

    /**
     * Call again whenever the category or recommendation state changes; both branches update
     * visibility, so the view never keeps a stale title.
     */
    fun inflate(skuCate: SkuTypeOption, hasRecommendSku : Boolean) {
        if (hasRecommendSku){
            ObnotroUIUtil.visible(searchRecommendTitleView)
            // Categories other than game, lucky bag and virtual show the title as visible but
            // empty.
            searchRecommendTitleView.text = when(skuCate){
                SkuTypeOption.GAME , SkuTypeOption.LUCKY_BAG  -> {
                    "畅销游戏"
                }
                SkuTypeOption.VIRTUAL -> {
                    "畅销点卡"
                }
                else -> {
                    ""
                }
            }
        }else{
            ObnotroUIUtil.hide(searchRecommendTitleView)
        }
    }
}
