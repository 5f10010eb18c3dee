package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * Similar games block of the game detail tab: a titled list of the similar games (the first two
 * inline, the whole list behind "全部"). Clicks go to [Callback].
 */
class SkuSimilarGamesKitView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0): ConstraintLayout(context,attrs,defStyleAttr) {

    private var outerDelegate: Callback? = null
    private var similarList: List<PLPItemUIData> = emptyList()
    private val title: TextView
    private val showAll: TextView
    private val listView: ViewGroup

    init {
        // Hidden until inflate receives a non-empty list.
        ObnotroUIUtil.hide(this)

        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            )
            minHeight = 50.dp.toInt()
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            updatePaddings(null, null, 15.dp.toInt())
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        showAll = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            minHeight = 50.dp.toInt()
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "全部"
            gravity = Gravity.CENTER
            updatePaddings(15.dp.toInt())
            setDrawableEnd(resources.getCompatDrawable(R.drawable.go_gray), 5.dp.toInt())
            ObnotroUIUtil.hide(this)
        }

        listView = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(matchWidth = true)
        }

        addAll(title, showAll, listView)

        ConstraintSet().apply {
            clone(this@SkuSimilarGamesKitView)
            top_to_top_of_parent(title)
            fill_horizontal_of_parent(title)
            top_to_top_of_parent(showAll)
            end_to_end_of_parent(showAll)
            fill_horizontal_of_parent(listView, 15.dp.toInt())
            top_to_bottom_of(listView, title)
            applyTo(this@SkuSimilarGamesKitView)
        }
    }

    fun inflate(list: List<PLPItemUIData>, callback: Callback) {
        outerDelegate = callback
        similarList = list
        if (list.isEmpty()) {
            ObnotroUIUtil.hide(this)
            return
        }
        visibility = View.VISIBLE
        title.text = "相似游戏"
        showAll.visibility = if (list.size > INLINE_COUNT) View.VISIBLE else View.GONE

        listView.removeAllViews()
        list.take(INLINE_COUNT).forEach { sku ->
            val item = SimplePLPItemView(context)
            item.id = ConstraintLayout.generateViewId()
            item.layoutParams = LinearParams(true).also { it.bottomMargin = 15.dp.toInt() }
            item.display(sku, object : PLPCallback {
                override fun onItemClicked(item: PLPItemUIData, view: View) {
                    outerDelegate?.onSimilarSkuClicked(item, view)
                }
            })
            listView.addView(item)
        }

        showAll.setOnClickListener {
            val whole = similarList.takeIf { it.isNotEmpty() } ?: return@setOnClickListener
            outerDelegate?.onSimilarMoreClicked(whole, it)
        }
    }

    interface Callback {
        fun onSimilarSkuClicked(sku: PLPItemUIData, view: View)
        fun onSimilarMoreClicked(similarSkuList: List<PLPItemUIData>, view: View)
    }

    companion object {
        private const val INLINE_COUNT = 2
    }
}
