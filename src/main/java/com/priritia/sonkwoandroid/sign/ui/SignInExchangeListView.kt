/*
 * A ConstraintLayout that shows a title, a "view all" label and a two-column staggered grid of
 * exchange items, and stays hidden until it gets data. The init block builds the three children,
 * adds them, positions them with a ConstraintSet and then hides the whole view. Calling inflate
 * with a non-empty list stores the callback, shows the view and binds the list. Item clicks and
 * clicks on the whole view both go to the stored callback's toExchange.
 */
package com.priritia.sonkwoandroid.sign.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.sign.adapter.ObnotroBeansExchangeListAdapter
import com.priritia.sonkwoandroid.sign.data.ObnotroBeansExchangeItemData

class SignInExchangeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created once and reused on every inflate call, so the remove-then-add below always works on
     * the same instance.
     */
    private val itemDecoration: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine(8.dp.toInt(), false, false)
    }
    private val scoringListAdapter: ObnotroBeansExchangeListAdapter by lazy {
        ObnotroBeansExchangeListAdapter()
    }
    private val exchangeBtn: TextView
    private val list: RecyclerView

    interface Callback {
        fun toExchange()
    }

    /**
     * Set by inflate. Both click listeners read it only when a click happens, so the callback from
     * the most recent non-empty inflate is the one used.
     */
    private var outerDelegate: Callback? = null

    init {
        updatePaddings(15.dp.toInt(), bottom = 10.dp.toInt())
        val title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 24.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "礼品兑换"
            gravity = Gravity.CENTER
        }
        exchangeBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 20.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "查看全部"
            gravity = Gravity.CENTER
            setDrawableEnd(
                resources?.getCompatDrawable(R.drawable.ic_arrow_right_12),
                7.dp.toInt()
            )
        }
        list = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            layoutManager =
                StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            // The list does not take part in nested scrolling, so it does not take scroll events
            // from a scrolling parent.
            isNestedScrollingEnabled = false
        }
        addAll(title, exchangeBtn, list)
        // The children must already be added and have generated ids before clone, because clone
        // copies constraints from the current children.
        ConstraintSet().apply {
            clone(this@SignInExchangeListView)
            top_to_top_of_parent(title, 10.dp.toInt())
            start_to_start_of_parent(title)
            top_to_top_of_parent(exchangeBtn, 12.dp.toInt())
            end_to_end_of_parent(exchangeBtn, 6.dp.toInt())
            // Only the list is anchored below the title. The label is pinned only by its top and
            // end, so it overlays the title's row.
            top_to_bottom_of(list, title, 10.dp.toInt())
            fill_horizontal_of_parent(list)
            applyTo(this@SignInExchangeListView)
        }
        // Stays hidden until inflate is called with at least one item.
        ObnotroUIUtil.hide(this@SignInExchangeListView)
    }

    fun inflate(data: List<ObnotroBeansExchangeItemData>, callback: Callback) {
        data.let { thisData ->
            if (data.isEmpty()) return
            outerDelegate = callback
            ObnotroUIUtil.visible(this@SignInExchangeListView)

            list.run {
                // Removing first keeps repeated inflate calls from adding the same decoration
                // twice and doubling the 8dp spacing.
                removeItemDecoration(itemDecoration)
                addItemDecoration(itemDecoration)
                scoringListAdapter.run {

                    setList(thisData)
                    // The position and view are ignored, so every item opens the same exchange
                    // flow.
                    setOnItemClickListener { _, _, _ ->
                        outerDelegate?.toExchange()
                    }
                }
                adapter = scoringListAdapter
            }

            // 设置 点击事件
            setOnClickListener {
                outerDelegate?.toExchange()
            }
        }
    }
}
