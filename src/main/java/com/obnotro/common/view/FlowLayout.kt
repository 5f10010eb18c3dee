package com.obnotro.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnotro.common.bean.sku.Spec

/**
 * Lays its children out in rows, left to right, starting a new row when the next child would
 * pass the right edge; children's margins and the layout's padding are respected, gone children
 * take no room.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * These overrides make every child carry MarginLayoutParams, which measureChildWithMargins
     * casts to.
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams =
        if (p is MarginLayoutParams) MarginLayoutParams(p) else MarginLayoutParams(p)

    /**
     * Returning false here makes addView convert the params through generateLayoutParams.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    private fun margins(child: View) = child.layoutParams as? MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An unspecified width never wraps, so all children share one row.
        val maxLineWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = margins(child)
            val w = child.measuredWidth + (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
            val h = child.measuredHeight + (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
            // A row is never left empty: a child wider than the row still goes on a row by itself.
            if (lineWidth > 0 && lineWidth + w > maxLineWidth) {
                usedWidth = maxOf(usedWidth, lineWidth)
                totalHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
        }
        usedWidth = maxOf(usedWidth, lineWidth)
        totalHeight += lineHeight
        // An exact width is kept even when the rows use less.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize
        else resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = margins(child)
            val w = child.measuredWidth + (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
            val h = child.measuredHeight + (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
            // Breaks with the same rule as onMeasure, so rows match when the given width equals
            // the measured one.
            if (x > paddingLeft && x + w > right) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            val cl = x + (lp?.leftMargin ?: 0)
            val ct = y + (lp?.topMargin ?: 0)
            child.layout(cl, ct, cl + child.measuredWidth, ct + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }

    private var tags: List<Spec> = emptyList()
    private var disabledClickable = false
    private var onTagClick: ((parent: FlowLayout, view: View, spec: Spec, position: Int) -> Unit)? = null

    /** [disabledClickable]: a tag whose spec is not enabled still reports its click. */
    fun setOnTagClickListener(
        disabledClickable: Boolean,
        listener: (parent: FlowLayout, view: View, spec: Spec, position: Int) -> Unit
    ) {
        this.disabledClickable = disabledClickable
        onTagClick = listener
    }

    /** One text tag a spec, showing its text. */
    fun setTags(specs: List<Spec>) {
        // Child i is the tag for specs[i]; refresh relies on this, so no other children may be
        // added.
        tags = specs
        removeAllViews()
        specs.forEachIndexed { position, spec ->
            addView(TextView(context).apply {
                text = spec.showText
                // Padding is in px, not dp.
                setPadding(24, 8, 24, 8)
                // isEnable is read at click time, so a spec disabled after setTags stops reporting
                // clicks unless disabledClickable is set.
                setOnClickListener { view ->
                    if (spec.isEnable || disabledClickable) onTagClick?.invoke(this@FlowLayout, view, spec, position)
                }
            })
        }
        refresh()
    }

    /** Shows each tag's spec state: selected tags blue, disabled ones grey. */
    fun refresh() {
        tags.forEachIndexed { position, spec ->
            (getChildAt(position) as? TextView)?.apply {
                isSelected = spec.isSelected
                // Selected wins over disabled: a selected spec shows blue whatever isEnable says.
                setTextColor(
                    when {
                        // Hex literals past the Int range are Long in Kotlin, hence toInt().
                        spec.isSelected -> 0xFF1E6FD9.toInt()
                        spec.isEnable -> 0xFF101012.toInt()
                        else -> 0xFFAAAAAA.toInt()
                    }
                )
            }
        }
    }
}
