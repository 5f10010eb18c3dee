/*
 * Wraps one physical-goods cart row in a MessageLeftLayout, with a red delete strip placed beside
 * the row content. The constructor builds the view tree once: a CartPhysicalPLPItemView and a
 * 50dp-wide delete TextView, both inside the slide layout, which is this frame's only child.
 * display runs on every bind. It passes the data to the inner row and sets both click listeners
 * again, so they report the current data and cartEnum to the stored CartUIPageCallback.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.MessageLeftLayout
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.cart.CartEnums
import com.priritia.sonkwoandroid.cart.CartPhysicalPLPItemView
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.obnotro.library_common.R as CommonR

class CartPhysicalItemView : FrameLayout {

    interface Callback : PLPCallback {
        fun clickDelete(data: PLPItemUIData, cartEnum: CartEnums)
    }
    /**
     * Set on each display call. The listeners read it when a click happens, not when they are set,
     * so clicks go to the callback supplied most recently.
     */
    private var outerDelegate: CartUIPageCallback? = null
    private val cartItemView: CartPhysicalPLPItemView
    private val delete: TextView
    private val slideLayout: MessageLeftLayout

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        cartItemView = CartPhysicalPLPItemView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(matchWidth = true)
        }
        delete = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // The width is fixed and the height matches the parent, so the strip fills the row's
            // height whatever that height is.
            layoutParams = FrameParams(matchHeight = true, widthPX = 50.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "删除"
            setBackgroundColor(resources.getCompatColor(R.color.color_E1635E))
            gravity = Gravity.CENTER
        }
        slideLayout = MessageLeftLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(matchWidth = true)
            isClickable = true
            isFocusable = true
            setIos(true)
            setLeftSwipe(true)
            setSwipeEnable(true)
            // The row goes first and the delete strip second, and the slide layout receives them
            // in that order.
            addAll(cartItemView, delete)
        }
        addView(slideLayout)
    }

    /**
     * Needs to run before any click matters: until the first call, neither child has a listener
     * that reaches a callback.
     */
    fun display(cartEnum: CartEnums, data: PLPItemUIData, callback: CartUIPageCallback) {
        outerDelegate = callback
        cartItemView.display(data, callback)
        // Each call replaces the previous listener, so a reused view reports only the data it is
        // showing now, never an item bound earlier.
        delete.setOnClickListener {
            outerDelegate?.clickDelete(data, cartEnum)
        }
        cartItemView.setOnClickListener {
            // it is the clicked cartItemView, passed along with the data so the callback knows
            // which view was tapped.
            outerDelegate?.onItemClicked(data, it)
        }
    }
}
