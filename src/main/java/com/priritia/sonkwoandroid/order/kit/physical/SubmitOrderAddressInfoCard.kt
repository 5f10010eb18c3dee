/*
 * Builds a white rounded card that pairs the order's delivery address with an optional
 * delivery-info line. An AddressInfoView fills the top of the card. Below it, a label and a value
 * text sit side by side, both hidden until there is text to show. inflate passes the order's
 * submitAddress and the callback down to the address view. It then shows or hides the label and
 * value together, depending on whether expressText is null.
 */
package com.priritia.sonkwoandroid.order.kit.physical

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.order.PreOrderBizData

class SubmitOrderAddressInfoCard(context: Context) : ConstraintLayout(context) {

    /**
     * Extends the address view's callback, so the same object can be passed straight to
     * AddressInfoView.inflate.
     */
    interface Callback: AddressInfoView.Callback {

    }

    private val addressInfoView = AddressInfoView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
    }

    /**
     * Label for the delivery line. It starts hidden and is shown only together with the value
     * text.
     */
    private val expressInfoTitleView: View = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        this.text = "配送信息"
        // Replaces the start gravity set a few lines above.
        gravity = Gravity.CENTER
        ObnotroUIUtil.hide(this)
    }

    private val expressInfoView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
        this.text = ""
    }

    private var outerDelegate: Callback? = null

    init {
        // 15dp top and 10dp bottom padding frame the card. Side spacing is set per child through
        // the margins in the constraints below.
        updatePaddings(
            top = 15.dp.toInt(),
            bottom = 10.dp.toInt()
        )

        background = buildShapeRect(R.color.bsc_color_white, null, 6.dp)

        addAll(
            addressInfoView,
            expressInfoTitleView,
            expressInfoView
        )

        // Cloned after addAll so that all three children, each with its generated id, are included
        // in the set.
        ConstraintSet().apply {

            clone(this@SubmitOrderAddressInfoCard)

            top_to_top_of_parent(addressInfoView)
            fill_horizontal_of_parent(addressInfoView)

            // The label sits 15dp below the address block and 10dp from the start edge.
            top_to_bottom_of(expressInfoTitleView, addressInfoView, 15.dp.toInt())
            start_to_start_of_parent(expressInfoTitleView, 10.dp.toInt())

            // The value text shares its top edge with the label, starts 5dp after the label, and
            // ends 10dp before the card's end edge.
            top_to_top_of(expressInfoView, expressInfoTitleView)
            start_to_end_of(expressInfoView, expressInfoTitleView, 5.dp.toInt())
            end_to_end_of_parent(expressInfoView, 10.dp.toInt())

            applyTo(this@SubmitOrderAddressInfoCard)
        }

    }

    /**
     * Can be called again whenever bizData changes. Each call sets the address view and the
     * visibility of the delivery pair again.
     */
    fun inflate(bizData: PreOrderBizData, callback: Callback) {
        this.outerDelegate = callback

        addressInfoView.inflate(bizData.submitAddress, callback)

        // Only a null expressText, or a null expressInfo, hides the pair. An empty string still
        // shows the label, with an empty value next to it.
        if(bizData.expressInfo?.expressText != null) {

            ObnotroUIUtil.visible(expressInfoTitleView)
            ObnotroUIUtil.visible(expressInfoView)

            expressInfoView.text = bizData.expressInfo?.expressText
        } else {
            ObnotroUIUtil.hide(expressInfoTitleView)
            ObnotroUIUtil.hide(expressInfoView)
        }
    }

}
