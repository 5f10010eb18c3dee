/*
 * Builds a cart row that places a game item view and two 50dp-wide action labels inside a
 * MessageLeftLayout set up for left swiping. One label is for the wish list and one is for
 * deletion. All child views are created once in the constructor. display then binds one item and
 * replaces every click listener, so a reused row never reports an earlier item. Clicks go through
 * the CartUIPageCallback that display saves, so the row passes no click to a caller before the
 * first display call.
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
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.v3.CartGamePLPItemViewV3
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class CartGameItemView :FrameLayout {

    /**
     * Click contract for the row: the wish-list action needs only the item, while deletion also
     * receives the CartEnums value that was passed to display.
     */
    interface Callback : PLPCallback {

        fun clickAddWish(
            data: PLPItemUIData
        )

        fun clickDelete(
            data: PLPItemUIData,
            cartEnums: CartEnums,
        )

    }

    private val slideLayout: MessageLeftLayout
    private val cartItemView : CartGamePLPItemViewV3
    private val addWish: TextView
    private val delete: TextView

    constructor(context: Context) : this(context = context, attrs = null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        cartItemView = CartGamePLPItemViewV3(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true)
        }

        addWish = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(false, true, 50.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.white))
            // The embedded newline splits the label over two lines so that it fits the narrow
            // button.
            text = "加入\n心愿单"
            setBackgroundColor(resources.getCompatColor(R.color.color_FAAD14))
            gravity = Gravity.CENTER
        }
        delete = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(false, true, 50.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "删除"
            setBackgroundColor(resources.getCompatColor(R.color.color_E1635E))
            gravity = Gravity.CENTER
        }

        // The item content comes first, followed by the swipe-revealed action buttons
        slideLayout = MessageLeftLayout(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true)
            isClickable = true
            isFocusable = true
            setIos(true)
            setLeftSwipe(true)
            setSwipeEnable(true)
            addAll(
                cartItemView,
                addWish,
                delete
            )
        }
        addView(slideLayout)
    }

    fun display(
        cartEnum: CartEnums,
        data: PLPItemUIData,
        callback: CartUIPageCallback
    ) {
        // Saved before the listeners are set; each lambda reads this field at click time but
        // captures data and cartEnum from this call.
        outerDelegate = callback
        cartItemView.display(data, callback = callback)
        addWish.setOnClickListener {
            outerDelegate?.clickAddWish(
                data = data
            )
        }
        delete.setOnClickListener {
            outerDelegate?.clickDelete(
                data,
                cartEnum
            )
        }

        // Set after cartItemView.display has returned, so this listener replaces any the content
        // view already had; a tap reports the item together with the tapped view.
        cartItemView.setOnClickListener {
            outerDelegate?.onItemClicked(
                data,
                it
            )
        }
    }

    /**
     * Null until display runs; every listener reaches it through a safe call, so a click with no
     * delegate does nothing.
     */
    private var outerDelegate: CartUIPageCallback? = null

}
