/*
 * Shows a recommendation section: an optional bold title with an icon on each side, above a
 * two-column grid of product cards that does not scroll on its own. The constructor creates both
 * children and places them with a ConstraintSet: the title is centred at the top and the list
 * fills the width below it. Callers use inflate to pass the item callback and the list, and
 * inflateTitle to show the title. The grid adapter is created lazily from the callback that
 * inflate stores, so inflate must run before anything reads recommendAdapter.
 */
package com.priritia.sonkwoandroid.cart.kit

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
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.kit.state.adapter.SimplePLPRecomSlotGridAdapter
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.obnotro.library_common.R as CommonR

class CartRecommendGameView : ConstraintLayout {
    /**
     * Reading it before inflate assigns it throws. It is read only once, when recommendAdapter is
     * first built.
     */
    private lateinit var plpCallback: CartGameRecomSlotGridItemView.Callback
    private val title: TextView
    private val recommendList: RecyclerView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        updatePaddings(15.dp.toInt())
        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = ""
            textBold()
            setDrawable(
                start = resources.getCompatDrawable(R.mipmap.guess_like),
                end = resources.getCompatDrawable(R.mipmap.guess_like),
                padding = 2.dp.toInt()
            )
            // Hidden until a title is set via inflateTitle
            ObnotroUIUtil.hide(this)
        }
        recommendList = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true)
            // The span count comes from the same TOW_COLUMN entry the adapter is built with, so
            // the grid's column count and the adapter's column mode stay in step.
            layoutManager = GridLayoutManager(context, SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN.spanCount)
            addItemDecoration(SimpleInnerSpaceViewItemLine(9.dp.toInt()))
            // With nested scrolling off, the grid leaves scroll gestures to the scrolling parent
            // that holds this section.
            isNestedScrollingEnabled = false
        }
        addAll(title, recommendList)
        val set = ConstraintSet()
        // The clone is taken after addAll, so the set already knows both children. applyTo then
        // writes the constraints back onto this layout.
        set.clone(this)
        set.top_to_top_of_parent(title, 11.dp.toInt())
        set.center_horizontal_of_parent(title)
        // The list's top is tied to the title's bottom with an 11dp gap, so the list moves when
        // the title changes.
        set.top_to_bottom_of(recommendList, title, 11.dp.toInt())
        set.fill_horizontal_of_parent(recommendList)
        set.applyTo(this)
    }


    fun inflate(callback: CartGameRecomSlotGridItemView.Callback, data: List<PLPItemUIData>) {
        plpCallback = callback
        recommendList.apply {
            // The first inflate call builds the adapter with that call's callback. Later calls
            // reuse the same adapter and only replace its list through setList.
            adapter = recommendAdapter.apply {
                setList(data)
            }
        }
    }
    fun inflateTitle(titleStr: String) {
        title.apply {
            text = titleStr
            // Reverses the hide done in the constructor. The section shows no title until this is
            // called.
            visibility = View.VISIBLE
        }
    }
    val recommendAdapter: SimplePLPRecomSlotGridAdapter by lazy {
        SimplePLPRecomSlotGridAdapter(plpCallback, SimplePLPRecomSlotGridAdapter.ColumnCountEnum.TOW_COLUMN)
    }
}
