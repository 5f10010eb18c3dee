/*
 * Shows the delivery address chosen for an order as three stacked rows: a single-line contact row,
 * a single-line tappable address row with a trailing arrow, and a warning tip row. All three views
 * are built once with generated ids and added to the layout. A ConstraintSet in init then chains
 * them from top to bottom. The host calls inflate with the selected address or null. That call
 * switches the contact and tip rows on or off, fills the text, and makes the whole layout
 * clickable, sending taps to the stored Callback.
 */
package com.priritia.sonkwoandroid.order.kit.physical

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.state.uidata.AddressUIData

class AddressInfoView(context: Context) : ConstraintLayout(context) {

    /**
     * Receives a tap anywhere on this layout, along with the clicked view, once inflate has set
     * the listener.
     */
    interface Callback {
        fun onSelectAddressClicked(view: View)
    }

    /**
     * Contact row. It starts hidden so that a null address shows only the address row, and inflate
     * shows it when an address exists.
     */
    private val receivingContactView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
        includeFontPadding = false
        gravity = Gravity.CENTER

        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)

        this.text = ""

        val contactView = this

        // Replaces the centred gravity set above, so the contact text lines up at the start edge.
        contactView.gravity = Gravity.START
        ObnotroUIUtil.hide(contactView)
    }

    private val receivingAddressView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
        // Keeps the address row at least 40dp tall even when its single line of text is short.
        minHeight = 40.dp.toInt()
        includeFontPadding = false
        gravity = Gravity.CENTER

        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)

        this.text = ""

        val addressView = this

        addressView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The trailing arrow marks this row as the way into address selection, which matches the
        // click listener that inflate sets on the whole layout.
        addressView.setDrawableEnd(
            resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right),
            8.dp.toInt(),
            com.priritia.R.color.color_C9C7CF
        )
        // This row is laid out in init with no horizontal margin. The 10dp start padding lines its
        // text up with the other rows, which get a 10dp margin.
        addressView.updatePaddings(start = 10.dp.toInt(), end = 15.dp.toInt())
    }

    /**
     * Warning row, hidden by default. inflate shows it only when the selected address reports
     * needUpdate.
     */
    private val needUpdateTipView: View = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
        includeFontPadding = false
        this.text = "当前地址数据有更新，需要重新编辑地址"
        setTextColor(resources.getCompatColor(com.priritia.R.color.color_FF7D00))
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))

        gravity = Gravity.START

        val tipView = this

        tipView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        tipView.setDrawableStart(
            resources.getCompatDrawable(com.priritia.R.drawable.ic_address_update_tip),
            1.dp.toInt(),
        )
        ObnotroUIUtil.hide(tipView)
    }


    /**
     * The listener reads this field when a tap happens instead of capturing the callback, so taps
     * go to whatever callback the latest inflate call stored.
     */
    private var outerDelegate: Callback? = null

    init {
        // Children must be added before the ConstraintSet below clones this layout. clone copies
        // constraints only for children already present, keyed by their generated ids.
        addAll(
            receivingContactView,
            receivingAddressView,
            needUpdateTipView
        )

        ConstraintSet().apply {
            clone(this@AddressInfoView)

            // Vertical chain: the contact row sits at the top, the address row under it, and the
            // tip row under the address row.
            top_to_top_of_parent(receivingContactView)
            fill_horizontal_of_parent(receivingContactView, 10.dp.toInt())

            top_to_bottom_of(receivingAddressView, receivingContactView)
            fill_horizontal_of_parent(receivingAddressView)

            top_to_bottom_of(needUpdateTipView, receivingAddressView)
            fill_horizontal_of_parent(needUpdateTipView, 10.dp.toInt())

            applyTo(this@AddressInfoView)
        }

    }

    /**
     * Can be called again. Each call sets visibility and text again for the given address, so a
     * reused view keeps no rows from an earlier address.
     */
    fun inflate(selectedAddress: AddressUIData?, callback: Callback) {

        this.outerDelegate = callback

        if (selectedAddress != null) {
            ObnotroUIUtil.visible(receivingContactView)
            receivingContactView.text = selectedAddress.displayContactInfo
            receivingAddressView.text = selectedAddress.displayAddressDetailOnly
            // A true needUpdate shows the tip. A false one sets it to GONE through the isVisible
            // extension.
            needUpdateTipView.isVisible = selectedAddress.needUpdate

        } else {
            ObnotroUIUtil.hide(receivingContactView)
            ObnotroUIUtil.hide(needUpdateTipView)
            receivingAddressView.text = "暂无收货地址信息，请添加"
        }

        // Replaced on each call. Because it is attached to the layout itself, taps on any of the
        // rows arrive here.
        this.setOnClickListener {
            outerDelegate?.onSelectAddressClicked(it)
        }
    }

}
