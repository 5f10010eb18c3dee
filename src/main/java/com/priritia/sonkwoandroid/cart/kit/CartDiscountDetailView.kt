/*
 * Shows cart discount details as an overlay: a dimmed backdrop behind a details panel pinned to
 * the bottom, with a thin divider line along that bottom edge. Callers fill the panel with inflate
 * and refresh it later with update, and both calls go straight to the inner details view.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.sonkwoandroid.cart.bean.DiscountDetailsBean

class CartDiscountDetailView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val backgroundBg: FrameLayout
    private val detailsView: CartDiscountDetailsView

    init {
        // The backdrop is drawn at 65% alpha so the content beneath shows through dimmed, and it
        // does not consume taps itself.
        backgroundBg = FrameLayout(context).apply {
            id = generateViewId()
            layoutParams = RelativeParams(true, true)
            setBackgroundColor(resources.getCompatColor(R.color.color_101012))
            alpha = 0.65f
            isClickable = false
        }

        detailsView = CartDiscountDetailsView(context).apply {
            id = generateViewId()
            layoutParams = RelativeParams(true).apply {
                addRule(ALIGN_PARENT_BOTTOM, TRUE)
            }
        }

        // The divider is 1dp high and also aligned to the parent's bottom edge, so it overlaps the
        // panel's bottom rather than sitting above it.
        val divider: View = View(context).apply {
            id = generateViewId()
            layoutParams = RelativeParams(true, false, 0, 1.dp.toInt()).apply {
                addRule(ALIGN_PARENT_BOTTOM, TRUE)
            }
            background = ColorDrawable(resources.getCompatColor(R.color.color_F6F7FB))
        }

        // RelativeLayout draws later children on top, so this order puts the panel over the
        // backdrop and the divider over the panel.
        this.addAll(backgroundBg, detailsView, divider)

    }

    // Fills the panel and passes the dismiss callback through to it. Update later refreshes only
    // the data.
    fun inflate(details: DiscountDetailsBean, dismissDelegate: (View) -> Unit) {
        detailsView.display(details, dismissDelegate)
    }

    fun update(details: DiscountDetailsBean) {
        detailsView.update(details)
    }
}
