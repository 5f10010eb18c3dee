/*
 * Holds Kotlin extension helpers for Android UI code: cached app screen sizes, resource lookups
 * that go through androidx.core, layout and padding updates, text styling, cursor moves and
 * builders for MagicIndicator tab titles and indicator lines. The screen values are lazy top-level
 * properties that are read once and then shared by `appScreenWidHeiRatio` and `getHeightByRatio`.
 * The tab title builders all end in `buildIndicatorTitle`, which uses `textSizePx`,
 * `updatePaddings` and `textBold` from this file. It picks each color in a fixed order: resource
 * id, then color int, then parsed string, then a built-in default.
 */
package com.obnotro.common.widget.dsl

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Size
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.library_common.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Computed on first access and cached for the life of the process, so later size changes are not
 * seen; -1 means the width could not be read.
 */
val appScreenWidthPx by lazy {
    try {
        ScreenUtils.getAppScreenWidth()
    } catch (e: Exception) {
        -1
    }
}

/**
 * Same lazy caching as the width; -1 means the height could not be read.
 */
val appScreenHeightPx by lazy {
    try {
        ScreenUtils.getAppScreenHeight()
    } catch (e: Exception) {
        -1
    }
}

/**
 * Width divided by height as a Float, or 0f if either side is not positive; e.g. 1080 and 2340
 * give about 0.4615.
 */
val appScreenWidHeiRatio by lazy {
    appScreenWidthPx.takeIf { it > 0 }?.let { w ->
        appScreenHeightPx.takeIf { it > 0 }?.let { h ->
            w / h.toFloat()
        }
    } ?: 0f
}

/**
 * Returns a pixel height equal to ratio times (screen height minus excludeHeight), or elseValue
 * when that remainder is not positive.
 */
fun getHeightByRatio(
    ratio: Float = 0.75f,
    excludeHeight: Int = 0,
    elseValue: Int = 500.dp.toInt()
): Int {
    // E.g. height 2000, exclude 200 and ratio 0.75 give 1350; a height of -1, or one that is equal
    // to or below excludeHeight, gives elseValue.
    return appScreenHeightPx?.minus(excludeHeight)?.takeIf { it > 0 }?.times(ratio)?.toInt()
        ?: elseValue
}

/*-----------------------------------------------------------------------------------------------
 *- 资源常用方法
 *-----------------------------------------------------------------------------------------------*/
/**
 * 获取资源等方法，使用 androidx.core 提供的相关实现
 */
fun Resources.getCompatDrawable(@DrawableRes id: Int): Drawable? {
    // A null theme means theme attributes inside the drawable are not resolved.
    return ResourcesCompat.getDrawable(this, id, null)
}

/**
 * A null theme is passed, so theme attributes are not resolved.
 */
fun Resources.getCompatColor(@ColorRes id: Int): Int {
    return ResourcesCompat.getColor(this, id, null)
}

/**
 * Returns the state list for the id, with no theme applied.
 */
fun Resources.getCompatColorStateList(@ColorRes id: Int): ColorStateList? {
    return ResourcesCompat.getColorStateList(this, id, null)
}

/*-----------------------------------------------------------------------------------------------
 *- 常用方法
 *-----------------------------------------------------------------------------------------------*/
/**
 * 判断 View 当前是否可见
 */
fun View.isCurrentVisible(): Boolean = kotlin.runCatching {
    // True when some part of the view is visible on screen; any exception during the check is
    // treated as not visible.
    getGlobalVisibleRect(Rect())
}.getOrElse { false }

/**
 * 更新当前 View 的 width 和 height 值
 */
fun View.updateSize(width: Int? = null, height: Int? = null) {
    // Without layout params (e.g. not yet added to a parent) nothing happens.
    val lp = layoutParams
    lp?.apply {
        // A null argument keeps the current value for that side.
        this.width = width ?: this.width
        this.height = height ?: this.height
        // Assigning the params back is what makes the view request a new layout.
        layoutParams = this
    }
}

/**
 * 尝试更新当前 View 的 Weight 值，不成功不影响使用
 */
fun View.tryUpdateLinearWeight(weight: Float) {
    // Does nothing unless the parent gives LinearLayout params; errors are swallowed.
    try {
        (layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            params.weight = weight
            // Reassigned so the new weight triggers a layout pass.
            layoutParams = params
        }
    } catch (e: Exception) {
    }
}

/**
 * 更新当前 View 的 MarginLayoutParams 值
 * marginStart = horizontal ?: start ?: marginStart
 * marginEnd = horizontal ?: end ?: marginEnd
 * topMargin = vertical ?: top ?: topMargin
 * bottomMargin = vertical ?: bottom ?: bottomMargin
 */
fun View.updateMargins(
    horizontal: Int? = null,
    vertical: Int? = null,
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
        params.updateMargins(horizontal, vertical, start, top, end, bottom)
    }
}

/**
 * 更新当前 View 的 Padding 值
 * 使用 PaddingRelative
 */
fun View.updatePaddings(
    horizontal: Int? = null,
    vertical: Int? = null,
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    // horizontal beats start/end and vertical beats top/bottom, e.g. horizontal=8 with start=4
    // sets both start and end to 8; RTL-aware start/end are used.
    setPaddingRelative(
        horizontal ?: (start ?: paddingStart),
        vertical ?: (top ?: paddingTop),
        horizontal ?: (end ?: paddingEnd),
        vertical ?: (bottom ?: paddingBottom)
    )
}

/**
 * 使用 Clip 裁剪当前视图的内容，并设置视图背景
 */
fun View.withCornerByClip(
    cornersRadiusPx: Float = 4.dp,
    cornersEachRadiusPx: FloatArray = floatArrayOf(
        0f,
        0f,
        0f,
        0f
    ),
    @ColorRes useColorId: Int = R.color.bsc_color_white,
    useColor: Int? = null,
    drawable: Drawable? = null
) {
    // A given drawable is used as it is; otherwise a rounded shape is built from the color and
    // radii.
    background = drawable ?: buildShapeRect(
        solidColorId = useColorId,
        solidColor = useColor,
        cornersRadiusPx = cornersRadiusPx,
        cornersEachRadiusPx = cornersEachRadiusPx
    )
    // Clips the children and content to the background's outline, so the corners take effect on
    // the content as well.
    clipToOutline = true
}

/**
 * 简单配置指定卡片的背景、阴影
 */
fun View.withCardUIBackground(
    @ColorRes useColorId: Int = R.color.bsc_color_white,
    useColor: Int? = null,
    cornersRadiusPx: Float = 6.dp,
    withShadow: Boolean = true
) {
    // The card background always comes from the shape builder; useColor is passed together with
    // useColorId.
    background = buildShapeRect(
        solidColorId = useColorId,
        solidColor = useColor,
        cornersRadiusPx = cornersRadiusPx
    )
    // Shadow is optional; with false only the background is set.
    if (withShadow) {
        withSimpleShadow()
    }
}

/**
 * Adds depth through elevation and, where supported, tints the shadow.
 */
fun View.withSimpleShadow(
    effect: Float = 10.dp,
    @ColorRes useColorId: Int = R.color.color_C9C7CF,
    useColor: Int? = null
) {
    // Shadow color properties only exist from API 28; older versions get the default shadow color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // An explicit color int takes precedence over the resource id.
        outlineSpotShadowColor = useColor ?: resources.getCompatColor(useColorId)
        outlineAmbientShadowColor = useColor ?: resources.getCompatColor(useColorId)
    }
    // Elevation is set on every API level and decides the shadow size.
    elevation = effect
}

/**
 * 批量添加视图到当前 ViewGroup 中
 */
fun ViewGroup.addAll(vararg childView: View): ViewGroup {
    // Children are added in the given order, each with default layout params.
    childView.forEach {
        addView(it)
    }
    // Returns the group so calls can be chained.
    return this
}

/**
 * 更新 MarginLayoutParams Margin 的四个方向的值
 * marginStart = horizontal ?: start ?: marginStart
 * marginEnd = horizontal ?: end ?: marginEnd
 * topMargin = vertical ?: top ?: topMargin
 * bottomMargin = vertical ?: bottom ?: bottomMargin
 */
fun MarginLayoutParams.updateMargins(
    horizontal: Int? = null,
    vertical: Int? = null,
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    // Only changes the params object; the view sees the new margins once it is laid out again.
    marginStart = horizontal ?: (start ?: marginStart)
    topMargin = vertical ?: (top ?: topMargin)
    marginEnd = horizontal ?: (end ?: marginEnd)
    bottomMargin = vertical ?: (bottom ?: bottomMargin)
}

/*-----------------------------------------------------------------------------------------------
 *- 文本框常用方法
 *-----------------------------------------------------------------------------------------------*/
/**
 * 定义一些不同的文本效果
 */
fun TextView.textBold() {
    // Replaces the whole typeface with the default family in bold, so a custom font is lost.
    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
}

/**
 * Sets the default family in italic; errors are ignored.
 */
fun TextView.textItalic() {
    try {
        typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
    } catch (e: Exception) {
    }
}

/**
 * Sets the default family in bold and italic; errors are ignored.
 */
fun TextView.textBoldItalic() {
    try {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC)
    } catch (e: Exception) {
    }
}

/**
 * Paint flags are overwritten, not merged, so anti-aliasing is turned back on after the underline
 * flag is set.
 */
fun TextView.textUnderline() {
    paint?.apply {
        flags = Paint.UNDERLINE_TEXT_FLAG
        isAntiAlias = true
    }
}

/**
 * Brings back the default typeface with normal style.
 */
fun TextView.textNormal() {
    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
}

/**
 * 设置单行文本显示
 */
fun TextView.textSingleLine() {
    // Single line with an ellipsis at the end for text that is too long.
    setSingleLine(true)
    maxLines = 1
    ellipsize = TextUtils.TruncateAt.END
}

/**
 * limit 1 uses the single-line setup; values of 0 or less leave the view unchanged.
 */
fun TextView.textLinesLimit(limit: Int) {
    if (limit == 1) {
        textSingleLine()
    } else if (limit > 1) {
        isSingleLine = false
        maxLines = limit
        ellipsize = TextUtils.TruncateAt.END
    }
}

/**
 * 设置单个文本字体大小为 px 值
 */
fun TextView.textSizePx(px: Int) {
    // The size is taken as raw pixels, not scaled by density or font settings.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())
}

/**
 * 设置文本利用 Span 显示多个不同的文本颜色
 * 相邻文本之间插入 spaceSize 大小的间隔
 */
fun TextView.textColorSpanWithKV(spanKVList: List<Pair<String, Int>>, spaceSize: Int = 2.dp.toInt()) {
    // Each pair is a text piece and its foreground color, applied to that piece only.
    val textSpan = SpanUtils().apply {
        spanKVList.forEachIndexed { index, (k, v) ->
            append(k)
            setForegroundColor(v)
            // The gap goes only between pieces, e.g. two pairs give text, gap, text; a spaceSize
            // of 0 or less means no gaps.
            if (index != spanKVList.lastIndex && spaceSize > 0) {
                appendSpace(spaceSize)
            }
        }
    }
    // The built spannable replaces the current text.
    text = textSpan.create()
}

/**
 * 动态配置指定方向的 Drawable 图标
 * 可选根据颜色筛选进行填充
 */
fun TextView.setDrawable(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
    padding: Int = 0,
    @ColorRes fillColorId: Int? = null
) {
    // The padding is the gap between the text and each icon.
    compoundDrawablePadding = padding
    // All four sides are replaced, so a side passed as null loses any icon it had.
    setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
    // Tinting is applied only when a color resource is given; failures are ignored.
    if (fillColorId != null) {
        try {
            TextViewCompat.setCompoundDrawableTintList(
                this,
                resources.getCompatColorStateList(fillColorId)
            )
        } catch (e: Exception) {
        }
    }
}

/**
 * Sets only the start icon; the other three sides are cleared.
 */
fun TextView.setDrawableStart(drawable: Drawable?, padding: Int = 0, @ColorRes fillColorId: Int? = null) {
    setDrawable(start = drawable, padding = padding, fillColorId = fillColorId)
}

/**
 * Sets only the end icon; the other three sides are cleared.
 */
fun TextView.setDrawableEnd(drawable: Drawable?, padding: Int = 0, @ColorRes fillColorId: Int? = null) {
    setDrawable(end = drawable, padding = padding, fillColorId = fillColorId)
}

/**
 * Sets only the bottom icon; the other three sides are cleared.
 */
fun TextView.setDrawableBottom(drawable: Drawable?, padding: Int = 0, @ColorRes fillColorId: Int? = null) {
    setDrawable(bottom = drawable, padding = padding, fillColorId = fillColorId)
}

/**
 * 适配范围调整尺寸范围
 */
fun TextView.adaptionSize(
    adaptWidth: Boolean = true,
    minWidth: Int = 0,
    adaptHeight: Boolean = true,
    minHeight: Int = 0
) {
    // The View minimum is reset to 0 so that only the TextView minWidth limits the width.
    if (adaptWidth) {
        minimumWidth = 0
        this.minWidth = minWidth
    }
    // Same for height: the View minimum is cleared before the TextView minHeight is set.
    if (adaptHeight) {
        minimumHeight = 0
        this.minHeight = minHeight
    }
}

/*-----------------------------------------------------------------------------------------------
 *- 独占事件部分
 *-----------------------------------------------------------------------------------------------*/
fun TextView.withClickSpan() {
    // LinkMovementMethod makes clickable spans react to taps; a transparent highlight hides the
    // pressed background. Failures are ignored.
    runCatching {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
}

/*-----------------------------------------------------------------------------------------------
 *- 输入框光标部分
 *-----------------------------------------------------------------------------------------------*/
fun EditText.cursorBegin() {
    // Moves the cursor to the start; errors are ignored.
    try {
        setSelection(0)
    } catch (e: Exception) {
    }
}

fun EditText.cursorEnd() {
    try {
        // Moves the cursor after the last character.
        setSelection(text.toString().length)
    } catch (e: Exception) {
    }
}

/**
 * Selects all text; errors are ignored.
 */
fun EditText.cursorAll() {
    try {
        selectAll()
    } catch (e: Exception) {
    }
}

/*-----------------------------------------------------------------------------------------------
 *- 特定组件扩展
 *-----------------------------------------------------------------------------------------------*/
/**
 * 构造 Tab 模式下使用的列表标题
 */
fun Context.buildIndicatorTitle(
    viewId: Int? = null,
    @StringRes textId: Int? = null,
    textStr: CharSequence? = null,
    sizePX: Int = 0,
    @DimenRes sizeId: Int? = null,
    @ColorRes colorIdOn: Int? = null,
    @ColorInt colorIntOn: Int? = null,
    @Size(min = 7L) colorStrOn: String? = null,
    @ColorRes colorIdOff: Int? = null,
    @ColorInt colorIntOff: Int? = null,
    @Size(min = 7L) colorStrOff: String? = null,
    withBold: Boolean = false,
    paddingHorizontalPx: Int = 0,
    paddingVerticalPx: Int = 0,
    extendBlock: TextView.() -> Unit = {}
): IPagerTitleView {
    // A tab title view that switches between the normal and selected colors set below.
    return SimplePagerTitleView(this).apply {
        // A unique id is generated when none is given.
        id = viewId ?: View.generateViewId()
        includeFontPadding = false
        (sizePX.takeIf { it > 0 }
            ?: sizeId?.let { resources.getDimensionPixelSize(it) })
            ?.also {
                // A positive sizePX wins over sizeId; with neither, the view keeps its default
                // size.
                textSizePx(it)
            }
        // Unselected color order: resource id, then int, then parsed string; a string that fails
        // to parse falls through to the default.
        setNormalColor(
            colorIdOff?.let { resources.getCompatColor(it) }
                ?: colorIntOff
                ?: colorStrOff?.let {
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                ?: resources.getCompatColor(R.color.color_8E8E98)
        )
        // Selected color follows the same order with its own default.
        setSelectedColor(
            colorIdOn?.let { resources.getCompatColor(it) }
                ?: colorIntOn
                ?: colorStrOn?.let {
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                ?: resources.getCompatColor(R.color.color_101012)
        )
        // A string resource wins over textStr; with neither, the text is empty.
        text = textId?.let {
            resources.getString(it)
        } ?: textStr ?: ""
        // Positional arguments fill horizontal and vertical, so these values override all four
        // padding sides.
        updatePaddings(paddingHorizontalPx, paddingVerticalPx)
        withBold.takeIf { it }?.let {
            textBold()
        }
        // Runs last, so the caller can override any setting above.
        extendBlock(this)
    }
}

/**
 * 构造 Tab 模式下的一级列表标题
 */
fun Context.buildPrimaryIndicatorTitle(
    @StringRes textId: Int? = null,
    textStr: CharSequence? = null,
    @DimenRes sizeId: Int = R.dimen.bsc_title_dialog_secondary,
    @ColorRes colorIdOn: Int? = R.color.color_101012,
    @ColorRes colorIdOff: Int? = R.color.color_8E8E98,
    paddingHorizontalPx: Int = 15.dp.toInt(),
    paddingVerticalPx: Int = 0,
    withBold: Boolean = true,
    extendBlock: TextView.() -> Unit = {}
): IPagerTitleView {
    // First-level title: dialog-title size by default, bold and 15dp side padding.
    return buildIndicatorTitle(
        textId = textId,
        textStr = textStr,
        sizeId = sizeId,
        colorIdOn = colorIdOn,
        colorIdOff = colorIdOff,
        withBold = withBold,
        paddingHorizontalPx = paddingHorizontalPx,
        paddingVerticalPx = paddingVerticalPx,
        extendBlock = extendBlock
    )
}

/**
 * 构造 Tab 模式下的二级列表标题
 */
fun Context.buildSecondaryIndicatorTitle(
    @StringRes textId: Int? = null,
    textStr: CharSequence? = null,
    @ColorRes colorIdOn: Int? = R.color.color_101012,
    @ColorRes colorIdOff: Int? = R.color.color_8E8E98,
    paddingHorizontalPx: Int = 15.dp.toInt(),
    paddingVerticalPx: Int = 0,
    extendBlock: TextView.() -> Unit = {}
): IPagerTitleView {
    // Second-level title: size is fixed to the primary-title dimen and bold is always on.
    return buildIndicatorTitle(
        textId = textId,
        textStr = textStr,
        sizeId = R.dimen.bsc_title_primary,
        colorIdOn = colorIdOn,
        colorIdOff = colorIdOff,
        withBold = true,
        paddingHorizontalPx = paddingHorizontalPx,
        paddingVerticalPx = paddingVerticalPx,
        extendBlock = extendBlock
    )
}

/**
 * 构造 Tab 指示器标准样式
 */
fun Context.buildFixedIndicatorLine(
    widthPx: Float = 12.dp,
    heightPx: Float = 3.dp,
    cornerRadius: Float = 4.dp,
    @ColorRes colorId: Int? = null,
    @ColorInt colorInt: Int? = null,
    @Size(min = 7L) colorStr: String? = null,
    xOffsetPx: Float = 0f,
    yOffsetPx: Float = 4.dp
): IPagerIndicator {
    // Builds a line indicator with fixed size, corner radius and offsets.
    return LinePagerIndicator(this).apply {
        // In exact mode the line keeps lineWidth and does not follow the width of the title.
        mode = LinePagerIndicator.MODE_EXACTLY
        lineWidth = widthPx
        lineHeight = heightPx
        roundRadius = cornerRadius
        xOffset = xOffsetPx
        yOffset = yOffsetPx

        // Only one color is set; the order is resource id, int, parsed string, then the default.
        setColors(
            colorId?.let { resources.getCompatColor(it) }
                ?: colorInt
                ?: colorStr?.let {
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                ?: resources.getCompatColor(R.color.color_ED7C48)
        )
    }
}
