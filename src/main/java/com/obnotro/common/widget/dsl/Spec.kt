/*
 * Ready-made backgrounds built from the builders in Shape.kt with fixed colour resources and a
 * default corner radius of 2.dp.
 */
package com.obnotro.common.widget.dsl

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import com.obnotro.base.ext.dp
import com.obnotro.library_common.R

/**
 * The positional arguments are the enabled colour, the disabled colour and the uniform radius.
 */
fun bgBlackGreyCornerSelector(cornersRadiusPx: Float= 2.dp.toFloat()): Drawable =
        buildShapeRectEnableSelector(R.color.color_30313e,R.color.color_C9C7CF,cornersRadiusPx)

fun bgWithCorner(@ColorRes solidColorId: Int=R.color.color_30313e,cornersRadiusPx: Float= 2.dp.toFloat()): Drawable =
    buildShapeRect(solidColorId = solidColorId,cornersRadiusPx = cornersRadiusPx)

/**
 * This getter builds a new drawable on every access, so callers never share one instance.
 */
val bgBlackOval: Drawable get() = buildShapeOval(R.color.color_30313e)

val bgYellowOval: Drawable get() = buildShapeOval(R.color.color_F9DC80)
