/*
 * Builds, in code alone, a horizontal strip on a light grey background that shows a fixed bold
 * label between two identical decoration icons. Each constructor passes on to the three-argument
 * one, whether the view is created from code or from XML. That constructor creates the three
 * children and adds them in left, text, right order. The view has no state and no public method,
 * so it does not change after it is built.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.obnotro.library_common.R as CommonR

class CartMonthAgoAddedTipView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        // CENTER keeps the three children together in the middle when the strip is wider than
        // their combined width.
        gravity = Gravity.CENTER
        background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        // Decoration on both sides of the tip text, 14dp square with a 5dp margin
        val leftDeco = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, false, 14.dp.toInt(), 14.dp.toInt(), 0f, 5.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_title_text_side_deco))
        }
        val tip = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            // Removes the extra font padding above and below the text, so the text size alone sets
            // the label's height.
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_secondary))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            textBold()
            // Keeps the label to one line, so a narrow strip never wraps it below the icons.
            textLinesLimit(1)
            // The label is fixed here, and no method changes it after construction.
            text = "以下为30天前加入购物车的商品"
        }
        val rightDeco = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(false, false, 14.dp.toInt(), 14.dp.toInt(), 0f, 5.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_title_text_side_deco))
        }
        // The argument order is the on-screen order, so the two decorations frame the text.
        addAll(leftDeco, tip, rightDeco)
    }
}
