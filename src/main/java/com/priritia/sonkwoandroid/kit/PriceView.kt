package com.priritia.sonkwoandroid.kit

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * One price as text, drawn in a fixed [Style]: the amount's whole part in the style's size, the
 * currency sign, decimals, unit and tags smaller; line prices are struck through.
 */
class PriceView(context: Context, private val style: Style) : AppCompatTextView(context) {

    /**
     * Text size of the whole part in sp, colour, bold and struck-through, per place the price
     * appears.
     */
    enum class Style(val sizeSp: Float, val color: Int, val bold: Boolean, val lineThrough: Boolean = false) {
        SALE_BLACK_14(14f, C_BLACK, true),
        SALE_BLACK_16(16f, C_BLACK, true),
        SALE_GRAY_24(24f, C_GRAY, true),
        SALE_ORANGE_12(12f, C_ORANGE, true),
        SALE_ORANGE_16(16f, C_ORANGE, true),
        SALE_ORANGE_18(18f, C_ORANGE, true),
        SALE_ORANGE_28(28f, C_ORANGE, true),
        SALE_RED_14(14f, C_RED, true),
        SALE_SEC_KIL_LIGHT_24(24f, C_SEC_KIL_LIGHT, true),
        SALE_SUB_GREY_12(12f, C_GRAY, false),
        SALE_WHITE_18(18f, Color.WHITE, true),
        SALE_WHITE_22(22f, Color.WHITE, true),
        SALE_WHITE_24(24f, Color.WHITE, true),
        COUPON_OFF_RED_12(12f, C_RED, false),
        LINE_GRAY_12(12f, C_GRAY, false, true),
        LINE_WHITE_12(12f, Color.WHITE, false, true),
        PLP_SALE_PRICE(16f, C_ORANGE, true),
        PLP_LINE_PRICE(11f, C_GRAY, false, true),
        PDP_SALE_PRICE(24f, C_ORANGE, true),
        PDP_LINE_PRICE(13f, C_GRAY, false, true),
        PDP_VIRTUAL_SALE_PRICE(22f, C_ORANGE, true),
        PDP_VIRTUAL_LINE_PRICE(12f, C_GRAY, false, true),
        PDP_RELATION_GAME_SALE_PRICE(14f, C_ORANGE, true),
        PDP_RELATION_GAME_LINE_PRICE(11f, C_GRAY, false, true),
        PDP_SUBMIT_ORDER_SALE_PRICE(18f, C_ORANGE, true),
        PDP_SUBMIT_ORDER_LINE_PRICE(12f, C_GRAY, false, true),
        TWO_GRID_SALE_PRICE(16f, C_ORANGE, true),
        TWO_GRID_WHITE_SALE_PRICE(16f, Color.WHITE, true),
        TWO_GRID_LINE_PRICE(11f, C_GRAY, false, true),
        THREE_GRID_SALE_PRICE(14f, C_ORANGE, true),
        THREE_GRID_LINE_PRICE(10f, C_GRAY, false, true),
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        includeFontPadding = false
        // One line only, so a long price never wraps between its large and small parts.
        maxLines = 1
        setTextColor(style.color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style.sizeSp)
        if (style.bold) typeface = Typeface.DEFAULT_BOLD
        // Adds the strike flag to the existing paint flags instead of replacing them.
        if (style.lineThrough) paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Shows [price]: with [hasCashAmount] the currency sign goes before the amount, with
     * [hasPointAmount] the decimal part is kept (two places; without it the amount is cut to its
     * whole part). [prefix] goes before everything (e.g. "-"), [unit] and [pointsTag] after the
     * amount. A blank or unparsable price is shown as it is, with prefix and suffixes.
     */
    fun setDataAndType(
        price: String?,
        hasCashAmount: Boolean = true,
        hasPointAmount: Boolean = true,
        unit: String? = null,
        prefix: String? = null,
        pointsTag: String? = null
    ) {
        // Smaller parts use 70% of the style size, in pixels because AbsoluteSizeSpan takes pixels
        // by default; e.g. 24 sp becomes 16.8 sp.
        val smallSize = (style.sizeSp * SMALL_RATIO).let { sp -> spToPx(sp) }
        val builder = SpannableStringBuilder()
        // Each call spans only the text it appends, so the whole part, added with a plain append,
        // keeps the view's full size.
        fun appendSmall(text: String) {
            val start = builder.length
            builder.append(text)
            builder.setSpan(AbsoluteSizeSpan(smallSize), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        prefix?.takeIf { it.isNotEmpty() }?.let { appendSmall(it) }
        val raw = price?.trim().orEmpty()
        // Parsed after trimming, so " 12.5 " is an amount; text that is not a number gets no
        // currency sign and is shown unchanged.
        val amount = raw.toBigDecimalOrNull()
        if (amount == null) {
            builder.append(raw)
        } else {
            if (hasCashAmount) appendSmall(CURRENCY)
            // With decimals 12.345 rounds half up to "12.35"; without, 12.99 is cut down to "12",
            // never rounded up. toPlainString avoids forms like 1E+3.
            val plain = if (hasPointAmount) amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()
            else amount.setScale(0, java.math.RoundingMode.DOWN).toPlainString()
            // Splits at the dot so "12.35" shows "12" full size and ".35" small; a whole amount
            // has no dot and stays full size.
            val dot = plain.indexOf('.')
            if (dot < 0) {
                builder.append(plain)
            } else {
                builder.append(plain.substring(0, dot))
                appendSmall(plain.substring(dot))
            }
        }
        unit?.takeIf { it.isNotEmpty() }?.let { appendSmall(it) }
        pointsTag?.takeIf { it.isNotEmpty() }?.let { appendSmall(it) }
        // The text is rebuilt on every call, so spans from an earlier price never carry over.
        text = builder
    }

    /** Colours the whole price with the colour resource [colorRes]. */
    fun updateTextColor(@ColorRes colorRes: Int) {
        // Overrides the style colour until the next call; the style itself is fixed at
        // construction.
        setTextColor(ContextCompat.getColor(context, colorRes))
    }

    private fun spToPx(sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).toInt()

    companion object {
        private const val CURRENCY = "¥"
        private const val SMALL_RATIO = 0.7f
    }
}

private val C_BLACK = Color.parseColor("#101012")
private val C_GRAY = Color.parseColor("#8E8E98")
private val C_ORANGE = Color.parseColor("#FF5C35")
private val C_RED = Color.parseColor("#F5222D")
private val C_SEC_KIL_LIGHT = Color.parseColor("#FFE9D6")
