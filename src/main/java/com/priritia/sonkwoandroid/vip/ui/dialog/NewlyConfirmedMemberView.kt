/*
 * A constraint layout built entirely in code that shows a clickable agreement line above a
 * full-width pill button and forwards taps on either to a Callback. Both child views are created
 * while the properties initialise; init then adds them and places them with a ConstraintSet. The
 * click handlers read outerCallback_ only when tapped, so taps before inflate(callback) do
 * nothing, and inflate must be called for the host to receive events.
 */
package com.priritia.sonkwoandroid.vip.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.withClickSpan
import com.priritia.R

class NewlyConfirmedMemberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the two taps this view supports: one method for the agreement link and one for the
     * button.
     */
    interface Callback {
        fun onAgreementClicked()
        fun onMemberBenefitsClicked()
    }

    // region widget

    private val agreementLink: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_65431F))
        // Only the bracketed agreement title gets the click span; if building the spans throws,
        // the same words are shown as plain text with no tap handling.
        text = try {
            SpanUtils().apply {
                append("查看")
                setForegroundColor(resources.getCompatColor(R.color.color_101012))
                append("《杉果会员服务协议》")
                setClickSpan(
                    resources.getCompatColor(R.color.color_3688EC),
                    false
                ) {
                    // Resolved at tap time, so a callback set later by inflate is used and a null
                    // callback makes the tap a no-op.
                    outerCallback_?.onAgreementClicked()
                }
            }.create()
        } catch (e: Exception) {
            "查看《杉果会员服务协议》"
        }
        withClickSpan()
    }

    private var confirmBtn: View = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, false, 0, 44.dp.toInt())
        includeFontPadding = false
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
        setTextColor(resources.getCompatColor(R.color.color_65431F))
        text = "查看权益"
        textBold()
        gravity = Gravity.CENTER
        background = buildShapeRect(R.color.color_F4D1AA, null, 90.dp)
        // 绑定事件协议
        setOnClickListener {
            // Same late lookup as the link: nothing happens until inflate has stored a callback.
            outerCallback_?.onMemberBenefitsClicked()
        }
    }

    // endregion

    // region api region

    private var outerCallback_: Callback? = null

    /**
     * The children are added before clone so the set copies their generated ids. The result is the
     * link 5dp from the top and 15dp from the start, and the button 5dp below the link, 15dp in
     * from both sides and 20dp above the bottom.
     */
    init {
        addAll(confirmBtn, agreementLink)
        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(agreementLink, 5.dp.toInt())
        set.start_to_start_of_parent(agreementLink, 15.dp.toInt())
        set.top_to_bottom_of(confirmBtn, agreementLink, 5.dp.toInt())
        set.fill_horizontal_of_parent(confirmBtn, 15.dp.toInt())
        set.bottom_to_bottom_of_parent(confirmBtn, 20.dp.toInt())
        set.applyTo(this)
    }

    /**
     * Only stores the callback and replaces any earlier one; it does not inflate a layout.
     */
    fun inflate(callback: Callback) {
        outerCallback_ = callback
    }

    // endregion

}
