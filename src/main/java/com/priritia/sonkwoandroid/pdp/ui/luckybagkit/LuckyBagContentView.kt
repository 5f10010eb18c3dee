/*
 * Shows the lucky-bag lineup section: a title, a fixed tip line and a four-column grid of option
 * items. The view starts GONE and becomes visible only when display() is called. display() hands
 * the item list to a LuckyBagConfigAdapter and routes taps on a grid cell to the given callback
 * with that item's skuId and area.
 */
package com.priritia.sonkwoandroid.pdp.ui.luckybagkit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.adapter.LuckyBagConfigAdapter

/**
 * 福袋配置总 View
 */
class LuckyBagContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared lazy, but the bagList initializer reads it during construction, so it is created
     * along with the view.
     */
    private val adapter: LuckyBagConfigAdapter by lazy {
        LuckyBagConfigAdapter()
    }
    private val title: TextView = AppCompatTextView(context)
        .apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog))
            setTextColor(resources.getCompatColor(R.color.white))
            text = ""
            setPadding(7.dp.toInt(), 0, 0, 0)
            gravity = Gravity.CENTER
            background = context.resources.getCompatDrawable(R.drawable.lucky_bag_title_bg)
        }

    private val tip: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_6D623C))
        text = "福袋获得的游戏激活码前序号需要移除后激活使用"
    }


    /**
     * Four items per row; nested scrolling is turned off so the grid does not join the scrolling
     * of an enclosing scrollable parent.
     */
    private val bagList = RecyclerView(context).also {
        it.id = View.generateViewId()
        it.layoutParams = ConstraintParams(matchWidth = true)
        it.layoutManager = GridLayoutManager(context, 4)
        it.adapter = adapter
        it.isNestedScrollingEnabled = false
    }


    init {
        // Hidden until display() supplies data; the 15dp side padding also bounds the grid's
        // full-width constraint.
        visibility = View.GONE
        setPadding(15.dp.toInt(), 0, 15.dp.toInt(), 0)

        addAll(title, tip, bagList)

        val set = ConstraintSet()
        set.clone(this)
        // Title is centered 20dp below the top, the tip starts at the start padding edge 12dp
        // under it, and the grid spans the width 9dp under the tip.
        set.top_to_top_of_parent(title, 20.dp.toInt())
        set.center_horizontal_of_parent(title)
        set.top_to_bottom_of(tip, title, 12.dp.toInt())
        set.start_to_start_of_parent(tip)
        set.top_to_bottom_of(bagList, tip, 9.dp.toInt())
        set.fill_horizontal_of_parent(bagList)
        set.applyTo(this)
    }

    interface LuckyBagClickSkuCallback {
        /**
         * 点击某个 Sku
         */
        fun clickSku(skuId: String, area: String)
    }

    /**
     * Each call resets the title, replaces the adapter's list and installs a new item-click
     * listener, so only the latest callback receives taps.
     */
    fun display(
        list: List<PLPItemUIData>,
        callback: LuckyBagClickSkuCallback
    ) {
        visibility = View.VISIBLE
        title.text = "福袋阵容"
        adapter.setList(list)
        // The item is looked up by position at tap time, so it comes from the list set by the
        // latest display() call.
        adapter.setOnItemClickListener { _, _, position ->
            callback.clickSku(adapter.getItem(position).skuId, adapter.getItem(position).area)
        }
    }
}
