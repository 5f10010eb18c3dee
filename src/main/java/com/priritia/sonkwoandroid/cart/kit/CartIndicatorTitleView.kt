/*
 * Provides a pager tab title for the indicator. It is a ConstraintLayout holding one bold,
 * single-line, fixed-width text view pinned near its top-start corner. The indicator calls
 * onSelected and onDeselected, which only flip the text view's selected state, so its color
 * selector switches between the dark and grey colors. The text arrives later through inflateTitle.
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
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CartIndicatorTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), IPagerTitleView{
    /**
     * Sole child of the layout; it is built and constrained once in init, and afterwards only its
     * text and selected state change.
     */
    private val title: TextView
    init {
        title = AppCompatTextView(context).apply {
            // ConstraintSet stores constraints by view id, so the id must exist before the set is
            // cloned and applied below; without it the constraints could not target this view.
            id = View.generateViewId()
            // Width is fixed at 65dp whatever the text length, so each title view takes the same
            // width.
            layoutParams = ConstraintParams(widthPX = 65.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // selected tab title is dark, unselected is grey
            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(com.priritia.R.color.color_101012),
                    resources.getCompatColor(com.priritia.R.color.color_8E8E98),
                    false
                )
            )
        }
        addAll(title)
        // Cloning after addAll puts the title into the set. The two constraints then place it 10dp
        // below the parent top and at the parent's start edge, and applyTo writes them back onto
        // this layout.
        ConstraintSet().apply {
            clone(this@CartIndicatorTitleView)
            top_to_top_of_parent(title, 10.dp.toInt())
            start_to_start_of_parent(title)
            applyTo(this@CartIndicatorTitleView)
        }
    }
    /**
     * Until this is called the title is empty, since init sets its text to an empty string.
     */
    fun inflateTitle(titleContent: String){
        this.title.text = titleContent
    }

    override fun onSelected(index: Int, totalCount: Int) {
        title.isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        title.isSelected = false
    }

    /**
     * Scroll progress is ignored here and in onLeave; the title's look changes only through
     * onSelected and onDeselected.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }
}
