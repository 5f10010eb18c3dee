/*
 * Builds AppCompatTextView instances from named arguments so that layouts can be put together in
 * code. Text exposes every styling option, while TitleText and ContentText map a size code to a
 * dimension resource and apply fixed gravity, color and weight defaults. Each builder sets an id
 * (generating one when none is given), fallback layout params and no font padding, then styles the
 * view and sets its text. Only after that does it run the caller's extendBlock. The integer
 * constants at the end are the size codes that the two mapping builders switch on.
 */
package com.obnotro.common.widget.dsl

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.library_common.R

/**
 * Every styling group picks one source by precedence. For size, a positive sizePX wins over
 * sizeId; with sizePX = 0 and sizeId = null, textSizePx is never called and the view keeps its
 * default size. Color, by contrast, always resolves to some value.
 */
fun Context.Text(
    @IdRes viewId: Int? = null,
    uiLayoutParams: ViewGroup.MarginLayoutParams? = null,
    gravity: Int = Gravity.CENTER,
    @Px sizePX: Int = 0,
    @DimenRes sizeId: Int? = null,
    @ColorRes colorId: Int? = null,
    @ColorInt colorInt: Int? = null,
    colorStr: String? = null,
    colorState: ColorStateList? = null,
    bold: Boolean = false,
    underline: Boolean = false,
    linesLimited: Int? = null,
    @StringRes textId: Int? = null,
    textStr: CharSequence? = null,
    extendBlock: TextView.() -> Unit = {}
): TextView {
    val instance = AppCompatTextView(this)
    instance.let {
        it.id = viewId ?: View.generateViewId()
        it.layoutParams = uiLayoutParams ?: viewGroupParams()
        it.includeFontPadding = false
        it.gravity = gravity
        (
                if (sizePX > 0)
                    sizePX
                else
                    sizeId?.let { sid -> it.resources.getDimensionPixelSize(sid) }
                )?.let { s -> it.textSizePx(s) }
        // colorId wins over colorInt, which wins over an unparseable-safe colorStr
        (if (colorId != null) {
            // When colorId is set, the resource color is used even if colorInt, colorStr or
            // colorState are also given.
            it.resources.getCompatColor(colorId)
        } else {
            colorInt ?: colorStr?.let { cs ->
                try {
                    // A malformed string makes parseColor throw, and the catch turns that into
                    // null so the chain falls through. For example, colorStr = "blue-ish" with
                    // colorState = null ends in color_101012.
                    Color.parseColor(cs)
                } catch (e: Exception) {
                    null
                }
            }
        })?.let { c ->
            it.setTextColor(c)
        } ?: colorState?.let { cs ->
            it.setTextColor(cs)
        } ?: run {
            // This is reached only when no source resolved. The let above returns Unit, which is
            // non-null, so a successful setTextColor never falls through to colorState or here.
            it.setTextColor(it.resources.getCompatColor(R.color.color_101012))
        }
        if (bold)
            it.textBold()
        if (underline)
            it.textUnderline()
        linesLimited?.let { l ->
            it.textLinesLimit(l)
        }
        // textId wins over textStr; with both null the text becomes the empty string rather than
        // null.
        it.text = textId?.let { t ->
            it.resources.getString(t)
        }?:textStr?:""
    }
    // Runs after every default is applied, so anything the block changes overrides it.
    extendBlock.invoke(instance)
    return instance
}

fun Context.TitleText(
    @IdRes viewId: Int? = null,
    uiLayoutParams: ViewGroup.MarginLayoutParams? = null,
    @StringRes textId: Int? = null,
    textStr: CharSequence? = null,
    @ColorRes colorId: Int? = null,
    @ContentSize titleSize: Int = SIZE_TITLE_LIST_ITEM,
    linesLimited: Int? = 1,
    extendBlock: TextView.() -> Unit = {}
): TextView {
    // Maps the size code to a dimension resource. Any code not listed, including every content
    // code, gets the list-item title size.
    val titleSizeSP = when(titleSize) {
        SIZE_TITLE_DIALOG -> R.dimen.bsc_title_dialog
        SIZE_TITLE_DIALOG_TERTIARY -> R.dimen.bsc_title_dialog_tertiary
        SIZE_TITLE_DIALOG_22 -> R.dimen.bsc_title_dialog_22
        SIZE_TITLE_DIALOG_SECONDARY -> R.dimen.bsc_title_dialog_secondary
        SIZE_TITLE_PRIMARY -> R.dimen.bsc_title_primary
        SIZE_TITLE_PRIMARY_L -> R.dimen.bsc_title_primary_L
        SIZE_TITLE_SECONDARY -> R.dimen.bsc_title_secondary
        SIZE_TITLE_LIST_ITEM -> R.dimen.bsc_title_list_item
        SIZE_TITLE_PLP -> R.dimen.bsc_title_plp
        SIZE_TITLE_POINTS_SHOW -> R.dimen.bsc_title_points_show
        SIZE_TITLE_25 -> R.dimen.sp_25
        SIZE_TITLE_28 -> R.dimen.sp_28
        SIZE_TITLE_30 -> R.dimen.sp_30
        else -> R.dimen.bsc_title_list_item
    }
    // Falls back to the same default color that Text uses when no color source is given.
    val textColorRes = colorId ?: R.color.color_101012
    val instance = AppCompatTextView(this)

    instance.let {
        it.id = viewId ?: View.generateViewId()
        it.layoutParams = uiLayoutParams ?: viewGroupParams()
        it.includeFontPadding = false
        it.gravity = Gravity.CENTER
        it.textSizePx(it.resources.getDimensionPixelSize(titleSizeSP))
        it.setTextColor(it.resources.getCompatColor(textColorRes))
        it.textBold()
        // linesLimited defaults to 1 here, so titles are limited to one line unless the caller
        // passes null or another count.
        linesLimited?.let { l -> it.textLinesLimit(l) }
        it.text = textId?.let { t ->
            it.resources.getString(t)
        }?:textStr?:""
    }
    extendBlock.invoke(instance)
    return instance
}

fun Context.ContentText(
@IdRes viewId: Int? = null,
uiLayoutParams: ViewGroup.MarginLayoutParams? = null,
@StringRes textId: Int? = null,
textStr: CharSequence? = null,
@ColorRes colorId: Int? = null,
@ContentSize contentSize: Int = SIZE_SIMPLE,
linesLimited: Int? = null,
extendBlock: TextView.() -> Unit = {}
): TextView {
    // Some codes reuse title resources: SIZE_20 reads bsc_title_dialog, and SIZE_28 reads the same
    // sp_28 as SIZE_TITLE_28. Unlisted codes, including every title code, use bsc_content_simple.
    val titleSizeSP = when(contentSize) {
        SIZE_XL -> R.dimen.bsc_content_XL
        SIZE_SIMPLE -> R.dimen.bsc_content_simple
        SIZE_S -> R.dimen.bsc_content_S
        SIZE_L -> R.dimen.bsc_content_L
        SIZE_XS -> R.dimen.bsc_content_XS
        SIZE_2XL -> R.dimen.bsc_content_2XL
        SIZE_3XL -> R.dimen.bsc_content_3XL
        SIZE_4XL -> R.dimen.bsc_content_4XL
        SIZE_5XL -> R.dimen.bsc_content_5XL
        SIZE_6XL -> R.dimen.bsc_content_6XL
        SIZE_22 -> R.dimen.sp_22
        SIZE_32 -> R.dimen.sp_32
        SIZE_30 -> R.dimen.sp_30
        SIZE_28 -> R.dimen.sp_28
        SIZE_24 -> R.dimen.sp_24
        SIZE_20 -> R.dimen.bsc_title_dialog
        else -> R.dimen.bsc_content_simple
    }
    val textColorRes = colorId ?: R.color.color_101012
    val instance = AppCompatTextView(this)
    instance.let {
        it.id = viewId ?: View.generateViewId()
        it.layoutParams = uiLayoutParams ?: viewGroupParams()
        it.includeFontPadding = false
        // Content aligns to the start, unlike the centered titles, and unlike them it is not made
        // bold.
        it.gravity = Gravity.START
        it.textSizePx(it.resources.getDimensionPixelSize(titleSizeSP))
        it.setTextColor(it.resources.getCompatColor(textColorRes))
        linesLimited?.let { l -> it.textLinesLimit(l) }
        it.text = textId?.let { t ->
            it.resources.getString(t)
        }?:textStr?:""
    }
    extendBlock.invoke(instance)
    return instance
}

/**
 * Content codes run from -2 to 13, and each value occurs once among them, so every branch of the
 * when in ContentText is reachable.
 */
const val SIZE_SIMPLE = 0
const val SIZE_24 = 9
const val SIZE_32 = 12
const val SIZE_30 = 11
const val SIZE_28 = 10
const val SIZE_22 = 8
const val SIZE_20 = 13
const val SIZE_L = 1
const val SIZE_S = -1
const val SIZE_XL = 2
const val SIZE_2XL = 3
const val SIZE_3XL = 4
const val SIZE_4XL = 5
const val SIZE_5XL = 6
const val SIZE_6XL = 7
const val SIZE_XS = -2
/**
 * Title codes are 96 and above, so none collides with a content code. Only TitleText matches them;
 * passed to ContentText, they fall to its else branch.
 */
const val SIZE_TITLE_DIALOG = 100
const val SIZE_TITLE_PRIMARY = 102
const val SIZE_TITLE_SECONDARY = 103
const val SIZE_TITLE_LIST_ITEM = 104
const val SIZE_TITLE_POINTS_SHOW = 99
const val SIZE_TITLE_DIALOG_SECONDARY = 101
const val SIZE_TITLE_25 = 96
const val SIZE_TITLE_28 = 97
const val SIZE_TITLE_30 = 98
const val SIZE_TITLE_PLP = 1002
const val SIZE_TITLE_DIALOG_TERTIARY = 1001
const val SIZE_TITLE_DIALOG_22 = 1003
const val SIZE_TITLE_PRIMARY_L = 1020
