/*
 * A stateless set of string and number helpers for an Android app. It covers HTML-to-text
 * conversion, clickable link spans, regex checks and number extraction, rounding through
 * BigDecimal with DecimalFormat output, clipboard read and write, mapping review data to Chinese
 * labels, and pinyin conversion. The object holds no fields, and each call builds its own Pattern,
 * formatter or span. Some helpers build on others: getClickableHtml hands each link to
 * setLinkClickable, delHtmlTag starts from htmlToString, evaluateStr uses getNumbers, getOwners
 * formats through getNumRound1, and getPinyin tests characters with isChinese.
 */
package com.obnotro.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.Toast
import com.obnotro.base.ext.dp
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

object StringUtils {

    /**
     * Decodes the HTML to plain text with htmlToString, removes matches of the first pattern,
     * trims, and then deletes every tab, carriage return and line feed. Line breaks are removed,
     * not turned into spaces. The let block runs on the object itself, so its last expression is
     * the return value.
     */
    @JvmStatic
    fun delHtmlTag(str: String) = let {
        val regEx_html = "]+>"
        val regEx_special = "[\t\r\n]"
        val p_html: Pattern = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE)
        val m_html: Matcher = p_html.matcher(htmlToString(str))
        val temp = m_html.replaceAll("")
        val p_special: Pattern = Pattern.compile(regEx_special, Pattern.CASE_INSENSITIVE)
        val m_special: Matcher = p_special.matcher(temp.trim())
        m_special.replaceAll("")
    }

    /**
     * true when the string form of the object is empty ("null" for a null object)
     */
    @JvmStatic
    fun isEmpty(any: Any?): Boolean {
        return "$any".isEmpty()
    }

    /**
     * Html.fromHtml parses tags and entities into a Spanned, and toString keeps only its text, so
     * markup is dropped and entities such as &amp; become their characters.
     */
    @JvmStatic
    fun htmlToString(html: String): String = Html.fromHtml(html).toString()

    @JvmStatic
    fun isNumber(str: String): Boolean {
        // Accepts an optional leading minus, at least one digit, and an optional fraction with at
        // least one digit. "-12.5" matches, but "+1", "1.", ".5" and "" do not, because matches()
        // must cover the whole string.
        val pm = Pattern.compile("-?[0-9]+(\\.[0-9]+)?")
        return pm.matcher(str).matches()
    }

    /**
     * 正则将字符串中的数字(有小数点)提取出来
     *
     * @param str String对象
     * @return String对象中的数字
     */
    @JvmStatic
    fun getNumbers(str: String): String {
        if (str.isEmpty()) { // 如果为空
            return ""
        }
        // A decimal anywhere in the string wins over an earlier integer: "a 3 b 4.5" gives "4.5".
        // Only when no decimal exists is the first run of digits returned, so "x12y34" gives "12".
        // With no digits at all the result is "".
        val patten = Pattern.compile("(\\d+\\.\\d+)")
        val matcher = patten.matcher(str)
        if (matcher.find()) {
            return if (matcher.group(1) != null) matcher.group(1)?:"" else ""
        } else {
            val patten1 = Pattern.compile("(\\d+)")
            val matcher1 = patten1.matcher(str)
            if (matcher1.find()) {
                return if (matcher1.group(1) != null) matcher1.group(1)?:"" else ""
            }
        }
        return ""
    }

    /**
     * True when the whole string is an optional + or - followed by zero or more digits. For
     * example "+12" and "-7" pass, "" and "-" also pass because the digit run may be empty, and
     * "1a" fails.
     */
    @JvmStatic
    fun hasDigit(str: String): Boolean {
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(str).matches()
    }

    /**
     * Swaps one URLSpan in the builder for a ClickableSpan with the same range and flags, so the
     * link keeps its position but gets custom styling and click handling.
     */
    private fun setLinkClickable(
        host: Context,
        color: Int,
        clickableHtmlBuilder: SpannableStringBuilder,
        urlSpan: URLSpan
    ) {
        // These values must be read before removeSpan, because a span that is no longer attached
        // reports -1 for its start and end.
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // A click only shows the URL in a short Toast and prints it to standard output.
            // Nothing is opened.
            override fun onClick(view: View) {
                val url = urlSpan.url
                Toast.makeText(host, url, Toast.LENGTH_SHORT).show()
                println(url)
            }

            // Called whenever the span's text is drawn: applies the given color, removes the
            // default link underline, and sets the size from 12f.dp.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
                ds.textSize = 12f.dp // 字号
            }
        }
        // The new span covers the same range and uses the same flags as the URLSpan, and the
        // URLSpan is replaced by it.
        clickableHtmlBuilder.removeSpan(urlSpan)
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }

    /**
     * Parses the HTML, then replaces each URLSpan with a styled ClickableSpan. The spans are
     * gathered into an array first, so removing and adding spans inside the loop does not change
     * what is iterated.
     */
    @JvmStatic
    fun getClickableHtml(host: Context, color: Int, html: String): CharSequence {
        val spannedHtml = Html.fromHtml(html)
        // The parsed result is typed as Spanned, which has no setSpan or removeSpan, so it is
        // copied into a mutable SpannableStringBuilder.
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        val urls =
            clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)
        for (span in urls) {
            setLinkClickable(host, color, clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    @JvmStatic
    fun getNumRoundValueWithOut(num: Double, length: Int, isRound: Boolean = true): String {
        // BigDecimal(Double) keeps the exact binary value, so 2.675 is really 2.67499… and HALF_UP
        // at length 2 gives 2.67, not 2.68. FLOOR rounds toward negative infinity, so -1.25 at
        // length 1 becomes -1.3.
        val bd = BigDecimal(num)
        return if (isRound) {
            // Double.toString drops trailing zeros, so 2.50 becomes "2.5", and large values use
            // exponent form such as "1.0E7".
            bd.setScale(length, RoundingMode.HALF_UP).toDouble().toString()
        } else {
            bd.setScale(length, RoundingMode.FLOOR).toDouble().toString()
        }
    }

    @JvmStatic
    fun getNumRoundValue(num: Double, length: Int, isRound: Boolean = true): String {
        val bd = BigDecimal(num)
        // "0.00#" always prints two to three fraction digits, and DecimalFormat rounds again with
        // HALF_EVEN after setScale. For example, 3.14159 at length 4 becomes 3.1416 and then
        // prints as "3.142", while 2.0 prints as "2.00". Separators follow the default locale.
        val df = DecimalFormat("0.00#")
        return if (isRound) {
            df.format(bd.setScale(length, RoundingMode.HALF_UP).toDouble())
        } else {
            df.format(bd.setScale(length, RoundingMode.FLOOR).toDouble())
        }
    }

    @JvmStatic
    fun getNumRound1(num: Double, length: Int, isRound: Boolean = true): String {
        val bd = BigDecimal(num)
        // "0.0#" prints one to two fraction digits. With length 1, 2.5 prints as "2.5" and 2.0 as
        // "2.0".
        val df = DecimalFormat("0.0#")
        return if (isRound) {
            df.format(bd.setScale(length, RoundingMode.HALF_UP).toDouble())
        } else {
            df.format(bd.setScale(length, RoundingMode.FLOOR).toDouble())
        }
    }

    /**
     * 获取保留指定位数的四舍五入后的值
     *
     * @param digHold 保留位数 最小为0
     */
    fun getNeedRoundValue(
        targetNum: Double,
        digHold: Int = 1,
        isNeedRound: Boolean = true,
    ): String {
        // digHold 0 is allowed, and only negative values throw.
        if (digHold < 0) {
            throw IllegalArgumentException("保留位数必须大于1")
        }
        val p = BigDecimal(targetNum)
        val targetF: Double =
            if (isNeedRound) {
                p.setScale(digHold, RoundingMode.HALF_UP).toDouble()
            } else {
                p.setScale(digHold, RoundingMode.FLOOR).toDouble()
            }
        // The pattern has exactly digHold zeros after the point, so trailing zeros stay. For
        // example, 1.25 with digHold 3 gives the pattern "0.000" and the text "1.250". With
        // digHold 0, HALF_UP turns 1.5 into "2".
        return if (digHold == 0) {
            DecimalFormat("0").format(targetF)
        } else {
            var fmtStr = "0."
            for (i in 0 until digHold) {
                fmtStr += "0"
            }
            DecimalFormat(fmtStr).format(targetF)
        }
    }

    fun putTextIntoClip(context: Context, txt: String?) {
        // The cast is unchecked, so a service that is not a ClipboardManager throws
        // ClassCastException here, unlike tryCopyToClipboard.
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val mClipData = ClipData.newPlainText("HSFAppDemoClip", txt)
        //将ClipData内容放到系统剪贴板里
        cmb.setPrimaryClip(mClipData)
    }

    /**
     * success return true
     */
    fun tryCopyToClipboard(
        context: Context,
        text: String?,
        label: String = "PririTia",
    ): Boolean {
        if (text == null) return false
        // Returns false in three cases: the service is not a ClipboardManager (the safe cast
        // yields null and ?: false applies), setPrimaryClip throws, or text was null above.
        return (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.run {
            try {
                setPrimaryClip(
                    android.content.ClipData.newPlainText(label, text)
                )
                true
            } catch (e: Exception) {
                false
            }
        } ?: false
    }

    /**
     * Only logs the clipboard label and first item. Nothing is returned to the caller.
     */
    fun getTextFromClip(context: Context) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        //被剪切文案clipData
        if (!cmb.hasPrimaryClip()) {
            return //细节判断，防崩
        }

        val clipData = cmb.primaryClip
        // Kotlin's toString on a null value yields "null", so a missing label or text is logged as
        // the word null instead of failing.
        val lable = cmb.primaryClipDescription?.label.toString() //标识
        val text = clipData?.getItemAt(0)?.text.toString()
        //输出日志
        ObnotroLogUtil.e("=========>lable=$lable++++text$text")
    }

    fun evaluateStr(percent: String, amount: Int? = null): String {
        var percent10 = if (percent.contains("%")) {
            getNumbers(percent)
        } else {
            percent.substring(0, percent.length - 1)
        }
        // toInt truncates, so 94.9 becomes 94 and falls in the 80..94 band, not 95..100.
        val percentInt = percent10.toDouble().toInt()

        // A null amount and an amount of 500 or more use the same scale. From 50 to 499, the
        // 95..100 band gives "好评" instead of "好评如潮". Values outside 0..100 fall to the last else.
        return if (amount != null) {
            if (amount >= 500) {
                if (95 <= percentInt && percentInt <= 100) "好评如潮"
                else if (80 <= percentInt && percentInt <= 94) "特别好评"
                else if (70 <= percentInt && percentInt <= 79) "多半好评"
                else if (40 <= percentInt && percentInt <= 69) "褒贬不一"
                else if (20 <= percentInt && percentInt <= 39) "多半差评"
                else "特别差评"
            } else if (amount >= 50) {
                if (95 <= percentInt && percentInt <= 100) "好评"
                else if (80 <= percentInt && percentInt <= 94) "特别好评"
                else if (70 <= percentInt && percentInt <= 79) "多半好评"
                else if (40 <= percentInt && percentInt <= 69) "褒贬不一"
                else if (20 <= percentInt && percentInt <= 39) "多半差评"
                else "特别差评"
            } else {
                // Below 50 reviews the scale is coarser: 80..100 is "好评", and anything under 20 or
                // out of range is "差评".
                if (80 <= percentInt && percentInt <= 100) "好评"
                else if (70 <= percentInt && percentInt <= 79) "多半好评"
                else if (40 <= percentInt && percentInt <= 69) "褒贬不一"
                else if (20 <= percentInt && percentInt <= 39) "多半差评"
                else "差评"
            }
        } else {
            if (95 <= percentInt && percentInt <= 100) "好评如潮"
            else if (80 <= percentInt && percentInt <= 94) "特别好评"
            else if (70 <= percentInt && percentInt <= 79) "多半好评"
            else if (40 <= percentInt && percentInt <= 69) "褒贬不一"
            else if (20 <= percentInt && percentInt <= 39) "多半差评"
            else "特别差评"
        }
    }

    /**
     * Skips whitespace and converts CJK ideographs to uppercase toneless pinyin, keeping other
     * characters unchanged. For example, "中 a" gives "ZHONGa". Characters with several readings
     * use the first one.
     */
    fun getPinyin(str: String): String {
        // 创建输出格式
        val format = HanyuPinyinOutputFormat()
        // 指定没有音调
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE
        // 英文大写
        format.caseType = HanyuPinyinCaseType.UPPERCASE
        var arr = str.toCharArray()
        val builder = StringBuilder()
        arr.forEach {
            if (Character.isWhitespace(it)) return@forEach
            if (isChinese(it)) {
                try {
                    val pinyin = PinyinHelper.toHanyuPinyinStringArray(it, format)[0]
                    builder.append(pinyin)
                } catch (e: BadHanyuPinyinOutputFormatCombination) {
                    e.printStackTrace()
                }
            } else {
                builder.append(it)
            }
        }
        return builder.toString()
    }

    /**
     * 判断一个字符是否是中文
     */
    private fun isChinese(c: Char): Boolean {
        // Only the basic unified and compatibility blocks count, so ideographs from extension
        // blocks are kept as they are by getPinyin.
        val ub = Character.UnicodeBlock.of(c)
        return ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
    }

    /**
     * 【拥有者】
     * 不足2万： 不超过2万
     * 2万-1亿(不含1亿)： 以万为单位，保留一位小数
     * 1亿以上： 以亿为单位，保留一位小数
     */
    @JvmStatic
    fun getOwners(number: Int): String {
        // Zero and negative counts get the same text as counts under 20000.
        if (number <= 0) return "不超过2万"
        val dNumber = number.toDouble()
        return if (number in 0..19999) {
            "不超过2万"
        } else if (number in 20000..99999999) {
            // For example, 123456 / 10000 = 12.3456, which rounds HALF_UP to 12.3 and gives
            // "12.3万". 99999999 rounds up to 10000.0 and stays in this unit as "10000.0万".
            val newNumber = getNumRound1(dNumber / 10000, 1)
            newNumber + "万"
        } else {
            // For example, 150000000 gives 1.5 and "1.5亿". Int values cap this unit at about
            // 21.5亿.
            val newNumber = getNumRound1(dNumber / 100000000, 1)
            newNumber + "亿"
        }
    }

    /**
     * The text match is exact and case-sensitive, and any unlisted level gives "".
     */
    fun showReview(level: String): String {
        return if (isNumber(level.split("")[0])) "${level.split("")[0]}个评价" else when (level) {
            "Mostly Positive" -> "多半好评"
            "Mostly Negative" -> "多半差评"
            "Very Positive" -> "特别好评"
            "Very Negative" -> "特别差评"
            "Overwhelmingly Positive" -> "好评如潮"
            "Overwhelmingly Negative" -> "差评如潮"
            "Mixed" -> "褒贬不一"
            "No user reviews" -> "无评价"
            "Positive" -> "好评"
            "Negative" -> "差评"
            else -> ""
        }
    }

    /**
     * 验证邮箱
     */
    @JvmStatic
    fun isEmailValid(email: String): Boolean {
        val pattern = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}")
        return pattern.matcher(email).matches()
    }

    /**
     * Returns zero-based positions in ascending order, or an empty list when the character is
     * absent. For example, "banana" with 'a' gives [1, 3, 5].
     */
    @JvmStatic
    fun findAllCharIndices(text: String, targetChar: Char): List<Int> {
        return text.mapIndexedNotNull { index, char ->
            if (char == targetChar) index else null
        }
    }

    @JvmStatic
    fun getSteamReview(str: String): String = "好评如潮"

    /**
     * 经验值计算
     */
    fun userExp(exp: Int) = when (exp) {
        in 0..5 -> 5
        in 6..20 -> 20
        in 21..50 -> 50
        in 51..100 -> 100
        in 101..200 -> 200
        in 201..500 -> 500
        in 501..1200 -> 1200
        in 1201..3000 -> 3000
        in 3001..8000 -> 8000
        in 8001..15000 -> 15000
        in 15001..50000 -> 50000
        in 50001..100000 -> 100000
        in 100001..200000 -> 200000
        in 200001..500000 -> 500000
        else -> Int.MAX_VALUE // 最大如何定义？
    }

    /**
     * 用户等级计算
     */
    fun userLevel(exp: Int) = when (exp) {
        in 0..5 -> 1
        in 6..20 -> 2
        in 21..50 -> 3
        in 51..100 -> 4
        in 101..200 -> 5
        in 201..500 -> 6
        in 501..1200 -> 7
        in 1201..3000 -> 8
        in 3001..8000 -> 9
        in 8001..15000 -> 10
        in 15001..50000 -> 11
        in 50001..100000 -> 12
        in 100001..200000 -> 13
        in 200001..500000 -> 14
        in 500001..Int.MAX_VALUE -> 15
        else -> 0
    }
}
