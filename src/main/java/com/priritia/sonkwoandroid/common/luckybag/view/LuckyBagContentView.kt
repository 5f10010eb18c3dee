/*
 * Shows the lucky-bag lineup section: a title, a fixed notice line and a four-column grid of item
 * cards fed by LuckyBagConfigAdapter. The constructor builds and constrains the three children and
 * leaves the section GONE. The section becomes visible only once display is called, which sets the
 * title, hands the list to the adapter and wires item taps to open a detail screen for the tapped
 * SKU.
 */
package com.priritia.sonkwoandroid.common.luckybag.view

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
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.common.activity.DetailContainerActivity
import com.priritia.sonkwoandroid.common.luckybag.adapter.LuckyBagConfigAdapter
import com.priritia.sonkwoandroid.common.luckybag.bean.LuckyBagConfigSkuDetail

/**
 * 封装luckyBagItemList
 */
class LuckyBagContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val title: TextView
    private val tip: TextView
    private val bagList: RecyclerView
    /**
     * The adapter is lazy, but it is first read in init when the grid is created, so it exists
     * from construction on.
     */
    private val adapter by lazy {
        LuckyBagConfigAdapter()
    }

    init {
        setPadding(15.dp.toInt(), 0, 15.dp.toInt(), 0)
        title = AppCompatTextView(context).apply {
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
        tip = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_6D623C))
            // Fixed notice text; display never changes it.
            text = "福袋获得的游戏激活码前序号需要移除后激活使用"
        }
        bagList = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            // Four items per row, so 10 items give rows of 4, 4 and 2.
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@LuckyBagContentView.adapter
            // With nested scrolling off, the grid does not take part in a scrolling parent's
            // nested scroll.
            isNestedScrollingEnabled = false
        }
        // Children are added before the ConstraintSet clones this view, so their constraints are
        // applied to them.
        addAll(title, tip, bagList)
        ConstraintSet().apply {
            clone(this@LuckyBagContentView)
            // The layout stacks the title 20dp from the top and centered, the tip 12dp below it at
            // the start edge, and the grid 9dp below the tip spanning the padded width.
            top_to_top_of_parent(title, 20.dp.toInt())
            center_horizontal_of_parent(title)
            top_to_bottom_of(tip, title, 12.dp.toInt())
            start_to_start_of_parent(tip)
            top_to_bottom_of(bagList, tip, 9.dp.toInt())
            fill_horizontal_of_parent(bagList)
            applyTo(this@LuckyBagContentView)
        }
        // The section stays hidden until display supplies data.
        visibility = View.GONE
    }

    fun display(list: List<LuckyBagConfigSkuDetail>) {
        // Even an empty list makes the section visible, showing the title and notice above an
        // empty grid.
        visibility = View.VISIBLE
        title.text = "福袋阵容"
        adapter.apply {
            setList(list)
            // The listener is replaced on each call and reads the item at click time. It sends the
            // item's area, falling back to "abroad" when the area is blank or empty, and its skuId
            // as a string.
            setOnItemClickListener { _, _, position ->
                DetailContainerActivity.launch(
                    context,
                    null,
                    mapOf("realm_name_key" to (getItem(position).area.takeIf { it.isNotBlank() } ?: "abroad")),
                    mapOf("only_id_map_key" to getItem(position).skuId.toString())
                )
            }
        }
    }
}
