/*
 * Shows a product description section: a thin divider band, a fixed heading with a link-style text
 * and end arrow on the same line, and up to three lines of digest text below. The view starts GONE
 * and becomes visible when display is called; nothing in this class hides it again. display binds
 * the digest text and wires the link to the supplied callback. On a tap, the callback receives the
 * same SkuIntroductionUIData.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData

class SkuDescriptionKitView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {

    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.SKU_DESCRIPTION

    override fun isShowing(): Boolean
        = false

    private val title: TextView
    private val seeTv: TextView
    private val descTv: TextView

    init {
        // Stays hidden until display supplies data.
        this.visibility = View.GONE

        // separator band above the section
        val divider = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, false, ViewGroup.LayoutParams.WRAP_CONTENT, 4.dp.toInt())
            this.background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        }

        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            this.gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            this.setText("游戏简介")
            this.textBold()
        }

        seeTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(false, false, ViewGroup.LayoutParams.WRAP_CONTENT, 18.dp.toInt())
            includeFontPadding = false
            this.gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            this.setText("查看更多")
            // Overrides the START gravity set above, so the text and its end drawable are centered
            // in the 18dp-tall view.
            this.gravity = Gravity.CENTER
            this.setDrawableEnd(resources.getCompatDrawable(com.priritia.R.drawable.go_gray), 3.dp.toInt())
        }

        // Digest text; its 15dp side padding gives the horizontal inset, since the constraints
        // below stretch it across the parent with no margin argument.
        descTv = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            this.gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_585865))
            setText("")
            setPadding(15.dp.toInt(), 0, 15.dp.toInt(), 15.dp.toInt())
            // Caps the digest at three lines, so longer text is cut here while the link hands the
            // data to the callback.
            textLinesLimit(3)
        }

        this@SkuDescriptionKitView.addAll(divider, title, seeTv, descTv)

        ConstraintSet().apply {
            // clone reads the children added just above, so addAll must precede it and each child
            // needs its generated id.
            clone(this@SkuDescriptionKitView)

            top_to_top_of_parent(divider)
            // Title and link both sit 13dp below the divider at opposite ends, so they share one
            // line.
            top_to_bottom_of(title, divider, 13.dp.toInt())
            start_to_start_of_parent(title, 15.dp.toInt())
            top_to_bottom_of(seeTv, divider, 13.dp.toInt())
            end_to_end_of_parent(seeTv, 15.dp.toInt())

            // The digest is placed under the title, not under the link.
            top_to_bottom_of(descTv, title, 13.dp.toInt())
            fill_horizontal_of_parent(descTv)

            applyTo(this@SkuDescriptionKitView)
        }
    }

    /**
     * Each call replaces the previous click listener, so the link uses only the latest desc and
     * callBack.
     */
    fun display(desc: SkuIntroductionUIData, callBack: DescriptionCallback) {
        this.visibility = VISIBLE

        seeTv.setOnClickListener { callBack.clickMoreDescription(desc) }

        descTv.text = desc.digestPlainText
    }

    /**
     * Implemented by the host; called with the data last passed to display when the link is
     * tapped.
     */
    interface DescriptionCallback {
        fun clickMoreDescription(desc: SkuIntroductionUIData)
    }
}
