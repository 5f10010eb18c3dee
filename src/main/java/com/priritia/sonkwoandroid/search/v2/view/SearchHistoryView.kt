package com.priritia.sonkwoandroid.search.v2.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.FlowLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R

/**
 * Title row with a delete icon, above a wrapping flow of recent search terms capped at
 * HISTORY_MAX_LINES rows.
 */
class SearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    private var outerDelegate: Callback? = null

    private val title = AppCompatTextView(context).apply {
        id = View.generateViewId()
        // The title is 24dp tall, and the delete icon is centred vertically on it.
        val viewGroupParams = ConstraintParams(heightPX = 24.dp.toInt())
        layoutParams = viewGroupParams ?: viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = "搜索历史"
    }

    private val deleteImg = AppCompatImageView(context).apply {
        id = View.generateViewId()
        val viewGroupParams = ConstraintParams(
            widthPX = 24.dp.toInt(),
            heightPX = 24.dp.toInt()
        )
        layoutParams = viewGroupParams ?: viewGroupParams()
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
        displayImage(null, com.priritia.R.drawable.ic_search_delete)
        // Taps are ignored until inflate has supplied a callback.
        setOnClickListener {
            outerDelegate?.onDeleteHistoryClick()
        }
    }

    private val historyLayout = FlowLayout(context).apply {
        id = View.generateViewId()
        val viewGroupParams = ConstraintParams(true).apply {
            // Caps the history area at HISTORY_MAX_LINES rows
            matchConstraintMaxHeight = ITEM_WITH_SPACE_HEIGHT_PX * HISTORY_MAX_LINES
        }
        layoutParams = viewGroupParams
    }

    /**
     * The callback is stored before the chips are built, so every chip click reaches it.
     */
    fun inflate(data: List<String>,callback:Callback){
        outerDelegate = callback
        inflateHistoryFlow(data)
    }

    private fun inflateHistoryFlow(list:List<String>){
        val context = context?:return
        // Clears old chips first, so calling inflate again replaces the list. An empty list leaves
        // only the title row.
        historyLayout.removeAllViews()
        list.forEach { content ->
            val params = viewGroupParams(heightPX = 32.dp.toInt())
            AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = params?:viewGroupParams()
                setIncludeFontPadding(false)
                gravity = Gravity.START

                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
                textLinesLimit(1)
                setText(content?:"")

                // This overrides the START gravity set above, so chip text ends up centred.
                setGravity(Gravity.CENTER)
                setBackground(bgWithCorner(com.priritia.R.color.color_F7F7F7, 5.dp))
                updatePaddings(all = 10.dp.toInt())
                // The 8dp bottom margin is the LINE_SPACE_PX counted in the height cap. The 8dp
                // start margin sets the spacing between chips on a row.
                updateMargins(
                    bottom = 8.dp.toInt(),
                    start = 8.dp.toInt(),
                )
                setOnClickListener {
                    // Passes the chip's own string, captured per chip, not the text currently
                    // shown.
                    outerDelegate?.onHistoryItemClick(content)
                }
                historyLayout.addView(this)
            }
        }
    }

    init {

        // The views must be added before clone() so that the ConstraintSet knows their ids.
        addAll(title, deleteImg, historyLayout)
        val set = ConstraintSet().apply {
            clone(this@SearchHistoryView)
            top_to_top_of_parent(title, 1.dp.toInt())
            start_to_start_of_parent(title, 15.dp.toInt())
            end_to_end_of_parent(deleteImg, 11.dp.toInt())
            center_vertical_of(deleteImg, title)
            top_to_bottom_of(historyLayout, title)
            // The flow spans the width with 15dp side insets and sits between the title and 5dp
            // above the parent's bottom.
            bottom_to_bottom_of_parent(historyLayout, 5.dp.toInt())
            fill_horizontal_of_parent(historyLayout, 15.dp.toInt())
            applyTo(this@SearchHistoryView)
        }
    }

    interface Callback {
        fun onDeleteHistoryClick()
        fun onHistoryItemClick(searchContent:String)
    }

    companion object {
        private const val HISTORY_MAX_LINES = 3

        /**
         * These are computed once in the companion, using the density available at first access.
         */
        private val ITEM_HEIGHT_PX = 32.dp.toInt()
        private val LINE_SPACE_PX = 8.dp.toInt()
        private val ITEM_WITH_SPACE_HEIGHT_PX = ITEM_HEIGHT_PX + LINE_SPACE_PX

    }
}
