/*
 * Builds GradientDrawable shapes, StateListDrawable selectors, ColorStateList selectors and a
 * styled label TextView from colour, corner and stroke settings. Colour and drawable resource ids
 * are resolved through the application's resources from Utils.getApp(). The rectangle builder is
 * the base for the rectangle selectors and the label background. Each selector adds its states
 * from most to least specific and ends with an empty state set, because Android picks the first
 * entry whose states match.
 */
package com.obnotro.common.widget.dsl

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.Utils
import com.obnotro.base.ext.dp
import com.obnotro.library_common.R

/**
 * A rectangle with a solid fill and an optional stroke; cornersEachRadiusPx must hold at least
 * four values when cornersRadiusPx is not above zero.
 */
fun buildShapeRect(
    @ColorRes solidColorId: Int = R.color.bsc_color_white,
    @RawRes solidColor: Int? = null,
    cornersRadiusPx: Float=0f,
    cornersEachRadiusPx: FloatArray=floatArrayOf(0f,0f,0f,0f),
    strokeWidthPx: Int = 0,
    @ColorRes strokeColorId: Int =R.color.color_F2F2F2,
    strokeWithDash: Boolean = false,
    @RawRes strokeColor: Int? = null
) = GradientDrawable().apply {
    val resource = Utils.getApp().resources
    shape = GradientDrawable.RECTANGLE

    // A positive uniform radius wins and the per-corner array is ignored; with both at the
    // default, all eight radii are zero and the corners stay square.
    if (cornersRadiusPx > 0f) {
        cornerRadius = cornersRadiusPx
    } else {
        // each corner radius is used for both its x and y axis
        cornerRadii = floatArrayOf(
            cornersEachRadiusPx[0], cornersEachRadiusPx[0],
            cornersEachRadiusPx[1], cornersEachRadiusPx[1],
            cornersEachRadiusPx[2], cornersEachRadiusPx[2],
            cornersEachRadiusPx[3], cornersEachRadiusPx[3]
        )
    }

    // A raw colour in solidColor takes precedence over the resource id.
    val sc = solidColor ?: resource.getCompatColor(solidColorId)
    setColor(sc)
    // With a zero or negative width no stroke is drawn, so the stroke colour arguments are not
    // resolved at all.
    if (strokeWidthPx > 0) {
        // Dash width 5.dp with gap 3.dp gives a dashed line; passing 0 for both makes setStroke
        // draw a solid line.
        val dw = if (strokeWithDash) 5.dp.toFloat() else 0f
        val ds = if (strokeWithDash) 3.dp.toFloat() else 0f
        val scl = strokeColor ?: resource.getCompatColor(strokeColorId)
        setStroke(strokeWidthPx, scl, dw, ds)
    }
}

/**
 * Same fill and stroke rules as buildShapeRect, but as an oval with no corner settings.
 */
fun buildShapeOval(
    @ColorRes solidColorId: Int = R.color.bsc_color_white,
    @RawRes solidColor: Int? = null,
    strokeWidthPx: Int = 0,
    @ColorRes strokeColorId: Int =R.color.color_F2F2F2,
    strokeWithDash: Boolean = false,
    @RawRes strokeColor: Int? = null
) = GradientDrawable().apply {
    val resource = Utils.getApp().resources
    shape = GradientDrawable.OVAL
    val sc = solidColor ?: resource.getCompatColor(solidColorId)
    setColor(sc)
    if (strokeWidthPx > 0) {
        val dw = if (strokeWithDash) 5.dp.toFloat() else 0f
        val ds = if (strokeWithDash) 3.dp.toFloat() else 0f
        val scl = strokeColor ?: resource.getCompatColor(strokeColorId)
        setStroke(strokeWidthPx, scl, dw, ds)
    }
}


/**
 * The first positional argument of each nested call fills solidColorId.
 */
fun buildShapeRectEnableSelector(
        @ColorRes solidColorEnable: Int=R.color.color_30313e,
        @ColorRes solidColorDisable: Int=R.color.color_C9C7CF,
        cornersRadiusPx: Float=0f,
        cornersEachRadiusPx: FloatArray=floatArrayOf(0f,0f,0f,0f),
        strokeWidthPx: Int = 0,
        @ColorRes strokeColorOn: Int =0,
        @ColorRes strokeColorOff: Int = 0
)= StateListDrawable().apply {
    // The disabled entry must come before the empty set; otherwise the catch-all would match
    // disabled views too.
    addState(intArrayOf(-android.R.attr.state_enabled),buildShapeRect(
            solidColorDisable, cornersRadiusPx = cornersRadiusPx,
            cornersEachRadiusPx = cornersEachRadiusPx,
            strokeWidthPx = strokeWidthPx,
            strokeColorId = strokeColorOff,
    ))
    addState(intArrayOf(),buildShapeRect(
            solidColorEnable, cornersRadiusPx = cornersRadiusPx,
            cornersEachRadiusPx = cornersEachRadiusPx,
            strokeWidthPx = strokeWidthPx,
            strokeColorId = strokeColorOn,
    ))
}

/**
 * A view that is pressed, checked or selected gets the "on" rectangle; every other state gets the
 * "off" one.
 */
fun buildShapeRectSelector(
    @ColorRes solidColorOnId: Int=R.color.color_30313e,
    @ColorRes solidColorOffId: Int=R.color.color_C9C7CF,
    cornersRadiusPx: Float=0f,
    cornersEachRadiusPx: FloatArray=floatArrayOf(0f,0f,0f,0f),
    strokeWidthPx: Int = 0,
    @ColorRes strokeColorOn: Int =0,
    @ColorRes strokeColorOff: Int = 0,
    onWithPress: Boolean =true
)= StateListDrawable().apply {
    val rectOn = buildShapeRect(
            solidColorOnId, cornersRadiusPx = cornersRadiusPx,
            cornersEachRadiusPx = cornersEachRadiusPx,
            strokeWidthPx = strokeWidthPx,
            strokeColorId = strokeColorOn,
    )
    val rectOff = buildShapeRect(
            solidColorOffId, cornersRadiusPx = cornersRadiusPx,
            cornersEachRadiusPx = cornersEachRadiusPx,
            strokeWidthPx = strokeWidthPx,
            strokeColorId = strokeColorOff,
    )
    // With onWithPress false, a press alone falls through to rectOff unless the view is also
    // checked or selected.
    if (onWithPress) {
        addState(intArrayOf(android.R.attr.state_pressed), rectOn)
    }
    addState(intArrayOf(android.R.attr.state_checked), rectOn)
    addState(intArrayOf(android.R.attr.state_selected), rectOn)
    // The empty state set matches anything, so it is added last as the fallback.
    addState(intArrayOf(), rectOff)

}

/**
 * For each state a resource id takes precedence over a Drawable; if both are null,
 * IllegalArgumentException is thrown.
 */
fun buildImgSelector(
    	@DrawableRes imageIdOn: Int? = null,
        imageOn: Drawable? = null,
    @DrawableRes imageIdOff: Int? = null,
    imageOff: Drawable? = null,
    onWithPress: Boolean =true
) = StateListDrawable().apply {
    val onld = imageIdOn?.let { (Utils.getApp().resources).getCompatDrawable(it) }
            ?: (imageOn ?: throw IllegalArgumentException("for image state on: at least one of the id or drawable must be valid"))
    val offld = imageIdOff?.let { (Utils.getApp().resources).getCompatDrawable(it) }
            ?: (imageOff ?: throw IllegalArgumentException("for image state off: at least one of the id or drawable must be valid"))
    if (onWithPress) {
        addState(intArrayOf(android.R.attr.state_pressed), onld)
    }
    // The same onld instance backs the pressed, checked and selected entries.
    addState(intArrayOf(android.R.attr.state_checked), onld)
    addState(intArrayOf(android.R.attr.state_selected), onld)
    addState(intArrayOf(), offld)
}

/**
 * The states and colours lists are built in step, so index i of the state array pairs with index i
 * of the colour array.
 */
fun buildColorSelector(
    @ColorInt colorOn: Int, @ColorInt colorOff: Int,
    onWithPress: Boolean =true
): ColorStateList {
    val states = mutableListOf<IntArray>()
    // For example, onWithPress true gives four pairs (pressed, checked, selected, default); false
    // gives three.
    if (onWithPress) {
        states.add(intArrayOf(android.R.attr.state_pressed))
    }
    states.add(intArrayOf(android.R.attr.state_checked))
    states.add(intArrayOf(android.R.attr.state_selected))
    // The empty state is the default and takes colorOff.
    states.add(intArrayOf())
    val smg = Array(states.size) {
        states[it]
    }
    val colors = mutableListOf<Int>()
    if (onWithPress) {
        colors.add(colorOn)
    }
    colors.add(colorOn)
    colors.add(colorOn)
    colors.add(colorOff)
    val colorc = IntArray(colors.size) {
        colors[it]
    }
    return ColorStateList(smg, colorc)
}


/**
 * Unlike buildImgSelector, this selector only reacts to the enabled flag: disabled shows the off
 * image and everything else shows the on image.
 */
fun buildImgEnableSelector(
    @DrawableRes imageIdOn: Int? = null,
        imageOn: Drawable? = null,
    @DrawableRes imageIdOff: Int? = null,
    imageOff: Drawable? = null,
    onWithPress: Boolean =true
) = StateListDrawable().apply {
    val onld = imageIdOn?.let { (Utils.getApp().resources).getCompatDrawable(it) }
            ?: (imageOn ?: throw IllegalArgumentException("for image state on: at least one of the id or drawable must be valid"))
    val offld = imageIdOff?.let { (Utils.getApp().resources).getCompatDrawable(it) }
            ?: (imageOff ?: throw IllegalArgumentException("for image state off: at least one of the id or drawable must be valid"))
    addState(intArrayOf(-android.R.attr.state_enabled), offld)
    addState(intArrayOf(), onld)
}

/**
 * Two explicit pairs: disabled maps to colorOff and enabled to colorOn.
 */
fun buildColorEnableSelector(
        @ColorInt colorOn: Int, @ColorInt colorOff: Int,
): ColorStateList {
    val smg = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
    )
    val colorc = intArrayOf(colorOff, colorOn)
    return ColorStateList(smg, colorc)
}

/**
 * Builds a centred, wrap-style label; for text colour and background, a resource id wins over a
 * raw colour.
 */
fun buildTextLabel(
    context: Context,
    content: String? = null,
    @ColorRes textColorId: Int? = null,
    @ColorInt textColor: Int? = null,
    @ColorRes bgColorId: Int? = null,
    @ColorInt bgColor: Int? = null,
    @DimenRes textSizeId: Int? = null,
    textSizePx: Int? = null,
    cornersRadiusPx: Float=0f,
    bold: Boolean = false
): TextView {
    return AppCompatTextView(context).apply {
        layoutParams = viewGroupParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        // Padding order is left, top, right, bottom, so the label sits 2/1/1/2.
        setPadding(2.dp.toInt(), 1.dp.toInt(), 1.dp.toInt(), 2.dp.toInt())
        // The dimension resource is read as whole pixels before being applied.
        textSizeId?.let {
            textSizePx(resources.getDimensionPixelSize(it))
        }
        when {
            // If neither text colour is given, the TextView keeps its default text colour.
            textColorId != null -> {
                val cc = resources.getCompatColor(textColorId)
                setTextColor(cc)
            }
            textColor != null -> setTextColor(textColor)
        }
        val bgColorResult = when {
            bgColorId != null -> resources.getCompatColor(bgColorId)
            bgColor != null -> bgColor
            else -> null
        }
        // A background is set only when a colour was supplied; cornersRadiusPx is used for that
        // background only.
        if (bgColorResult != null) {
            background = buildShapeRect(
                solidColor = bgColorResult,
                cornersRadiusPx = cornersRadiusPx
            )
        }
        if (bold) {
            textBold()
        }
        // A null content becomes an empty string, so the label shows no text.
        text = content ?: ""
    }
}

/**
 * A rectangle filled with a gradient. colorsIdArray wins when it is non-empty; otherwise both
 * start and end ids are needed for a two-colour gradient.
 */
fun buildShapeRectGradient(
    @ColorRes startColorId: Int? = null,
    @ColorRes endColorId: Int? = null,
    @ColorRes colorsIdArray: IntArray? =null,
    gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    cornersRadiusPx: Float=0f,
    cornersEachRadiusPx: FloatArray=floatArrayOf(0f,0f,0f,0f),
    strokeWidthPx: Int = 0,
    @ColorRes strokeColorId: Int =R.color.color_F2F2F2,
    @RawRes strokeColor: Int? = null
) = GradientDrawable().apply {
    val resource = Utils.getApp().resources
    shape = GradientDrawable.RECTANGLE

    if (cornersRadiusPx > 0f) {
        cornerRadius = cornersRadiusPx
    } else {
        // each corner radius is used for both its x and y axis
        cornerRadii = floatArrayOf(
            cornersEachRadiusPx[0], cornersEachRadiusPx[0],
            cornersEachRadiusPx[1], cornersEachRadiusPx[1],
            cornersEachRadiusPx[2], cornersEachRadiusPx[2],
            cornersEachRadiusPx[3], cornersEachRadiusPx[3]
        )
    }

    val colors = when {
        colorsIdArray != null && colorsIdArray.isNotEmpty() -> colorsIdArray.map {
            resource.getCompatColor(it)
        }.toIntArray()

        // If either end id is missing, no colours are set on the drawable.
        startColorId == null || endColorId == null -> null
        else -> intArrayOf(
            resource.getCompatColor(startColorId),
            resource.getCompatColor(endColorId)
        )
    }
    if (colors != null) {
        this.colors = colors
    }
    setGradientType(gradientType)
    setOrientation(orientation)

    // Unlike buildShapeRect, this stroke is always a solid line.
    if (strokeWidthPx > 0) {
        val scl = strokeColor ?: resource.getCompatColor(strokeColorId)
        setStroke(strokeWidthPx, scl)
    }
}
