/*
 * Sizes a RelativeLayout so that its height follows its width through a width-to-height ratio,
 * with an optional upper limit on the height. The ratio comes from XML attributes in the
 * constructor, or later from setAspectRatio. onMeasure takes the width from the incoming spec and
 * derives the height from it. It then measures the children with that height as an exact spec and
 * caches the height against the width spec it came from.
 */
package com.obnotro.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.obnotro.library_common.R
import kotlin.math.min

open class  AspectRatioLayout @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 缓存计算出的高度
     */
    private var calculatedHeight = -1

    /**
     * Width spec that calculatedHeight was derived from
     */
    private var calculatedWidthSpec = 0

    /**
     * 长宽比例
     */
    var aspectRatio = DEF_ASPECT_RATIO
        private set
    /**
     * Upper limit on the derived height; zero or less means no limit. Setting this directly does
     * not clear the cached height, while setAspectRatio does.
     */
    var maxAspectCalculatedHeight = -1

    init {
        // Attributes are only read when the view is inflated from XML; views built in code keep
        // 1.0 until setAspectRatio is called.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout)
            if (typedArray != null) {
                // 获取宽高参数
                val widthRatio =
                    typedArray.getFloat(R.styleable.AspectRatioLayout_aspect_ratio_width, 0f)
                val heightRatio =
                    typedArray.getFloat(R.styleable.AspectRatioLayout_aspect_ratio_height, 0f)
                val ratio =
                    typedArray.getFloat(R.styleable.AspectRatioLayout_aspect_ratio, 0f)

                // 设置ratio
                aspectRatio =
                    if (ratio > 0) {
                        ratio
                    } else if (widthRatio > 0 && heightRatio > 0) {
                        widthRatio / heightRatio
                    } else {
                        DEF_ASPECT_RATIO
                    }

                typedArray.recycle()
            }
        }
    }

    /**
     * Reuses the cached height while the width spec is unchanged; otherwise derives the height
     * from the width and caches it together with that spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 有计算过就使用缓存的
        if (calculatedHeight > 0 && calculatedWidthSpec == widthMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY))
        } else {
            // getDefaultSize(0, spec) returns the spec's size for EXACTLY and AT_MOST and 0 for
            // UNSPECIFIED; the call sets measuredWidth, which the next line reads.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
            // With a width of 1080 and a ratio of 16/9, this gives 1080 / 1.7778 = 607.5, which
            // toInt truncates to 607; a limit of 500 would then lower it to 500.
            var heightMeasure = (measuredWidth / aspectRatio).toInt()
            if (maxAspectCalculatedHeight > 0) {
                heightMeasure = min(heightMeasure, maxAspectCalculatedHeight)
            }
            calculatedHeight = heightMeasure
            calculatedWidthSpec = widthMeasureSpec
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasure, MeasureSpec.EXACTLY))
        }
    }

    /**
     * 设置宽高比
     * @param aspectRatio 宽/高
     */
    @JvmOverloads
    fun setAspectRatio(aspectRatio: Float, maxAspectHeight: Int = -1, requestLayout: Boolean = true) {
        // A ratio of zero is ignored because onMeasure divides by it.
        if (aspectRatio == 0f) {
            return
        }
        this.aspectRatio = aspectRatio
        // Clears the cache so the next measure recomputes the height even when the width spec has
        // not changed.
        calculatedHeight = -1
        this.maxAspectCalculatedHeight = maxAspectHeight
        // Passing false lets a caller change several values before asking for a single layout
        // pass.
        if (requestLayout) {
            requestLayout()
        }
    }

    companion object {

        /**
         * 默认的宽高参数
         */
        private const val DEF_ASPECT_RATIO = 1.0f
    }
}
