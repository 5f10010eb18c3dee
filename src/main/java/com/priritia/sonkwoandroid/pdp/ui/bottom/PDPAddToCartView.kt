/*
 * Builds an add-to-cart control that stacks a bold text label and a cart icon in one FrameLayout
 * and shows only one of them at a time. The smallDisplay property switches between them: true
 * shows the icon and false shows the text. setEnabled also swaps the label between the add-to-cart
 * and limit-reached texts, but only while the label is visible.
 */
package com.priritia.sonkwoandroid.pdp.ui.bottom

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R

class PDPAddToCartView constructor(context: Context) : FrameLayout(context) {
    private val textView: TextView
    private val iconView: ImageView
    init {
        textView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            text = "加入购物车"
            textBold()
            gravity = Gravity.CENTER
            visibility = View.VISIBLE
        }
        iconView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_pdp_bottom_add_cart))
            // The icon starts GONE, so a new view shows the text form until smallDisplay is set to
            // true.
            visibility = View.GONE
        }
        addAll(textView, iconView)
    }

    /**
     * Not stored: this reads true exactly when the icon is VISIBLE.
     */
    var smallDisplay: Boolean
        get() = iconView.visibility == View.VISIBLE
        set(value) {
            textView.visibility = if (value) View.GONE else View.VISIBLE
            iconView.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // While in icon form the label keeps its old text. For example, disabling in icon form and
        // then setting smallDisplay to false still shows "加入购物车".
        if (textView.visibility == View.VISIBLE){
            textView.text = if (enabled) "加入购物车" else "已达加购上限"
        }
    }
}
