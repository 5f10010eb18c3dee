/*
 * A round floating button: an oval background with a pencil icon centered inside and an elevation
 * shadow, and a size forced to a fixed square whenever layout params are set.
 */
package com.priritia.sonkwoandroid.community.kit

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeOval
import com.obnotro.common.widget.dsl.imageViewID
import com.priritia.R

class CommunityNewPostBtnView : FrameLayout {

    companion object {
        /**
         * Converted once and truncated to whole pixels, so every instance shares it.
         */
        private val DEF_SIZE_PX = 46.dp.toInt()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        background = buildShapeOval(R.color.color_30313e)
        addView(context.imageViewID(
            m = FrameParams(),
            resId = R.drawable.ic_pencil,
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        ))
        elevation = 10.dp
    }

    // The button always keeps a fixed square size.
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Null params pass through unchanged; otherwise the caller's own params object is changed
        // in place.
        params?.apply {
            width = DEF_SIZE_PX
            height = DEF_SIZE_PX
        }
        super.setLayoutParams(params)
    }
}
