/*
 * Builds an empty-state screen for the direct-draw list in code. It is a vertical, horizontally
 * centered column holding the shared empty layout, with its message replaced, and a fixed-size
 * dark rounded button beneath it. Clicking the button calls whatever callback was last registered
 * through setOnBrowseMoreClickListener, and before one is registered clicks do nothing.
 */
package com.priritia.sonkwoandroid.directDraw.list.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R

class DirectDrawListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until a listener is registered. The click handler reads it at click time, so a listener
     * set after construction still takes effect.
     */
    private var onBrowseMoreClicked: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Pushes the content 120dp down from the top, because gravity only centers horizontally
        // and the view fills its parent.
        setPadding(0, 120.dp.toInt(), 0, 0)

        // Inflated without attaching so its layout params can be replaced with LinearLayout ones
        // before it is added.
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.layout_empty, this, false) as FrameLayout
        emptyView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "当前没有正在进行的活动"

        addView(emptyView)

        // 浏览更多
        val buttonParams = LinearParams(
            widthPX = 176.dp.toInt(),
            heightPX = 44.dp.toInt(),
        ).apply { topMargin = 24.dp.toInt() }
        val button = AppCompatButton(context).apply {
            id = View.generateViewId()
            layoutParams = buttonParams
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            // Keeps the label as written instead of letting the button's default styling uppercase
            // it.
            isAllCaps = false
            text = "浏览更多游戏"
            bgWithCorner(R.color.color_30313E, 6.dp).let { background = it }
        }
        addView(button)
        button.setOnClickListener {
            onBrowseMoreClicked?.invoke()
        }
    }

    fun setOnBrowseMoreClickListener(listener: () -> Unit) {
        onBrowseMoreClicked = listener
    }
}
