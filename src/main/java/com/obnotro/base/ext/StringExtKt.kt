/*
 * Extension helpers for strings: validation (phone, email, numeric code, letters only), number
 * formatting into 万/亿 units with truncating decimals, CDN thumbnail and query-string building,
 * encode/decode wrappers, Gson JSON conversion and span highlighting. Most helpers catch
 * exceptions and return either the input unchanged or null, so callers never see a throw. The only
 * shared state is two lazily compiled regexes, each left null if compilation fails; their users
 * then fall back. The unit formatters divide the number and pass the quotient's text through
 * tryTo1Decimal, so the 万/亿 output is truncated, not rounded.
 */
@file:JvmName("StringExtKt")

package com.obnotro.base.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.util.Base64
import android.view.View
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.utils.applyCNSymbolsIfNeeded
import java.math.RoundingMode
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.ceil

/**
 * Grouped by four digits to match the Chinese units: 1_0000_0000 is 100,000,000 (亿) and
 * TEN_THOUSAND is 万.
 */
const val ONE_HUNDRED_MILLION: Long = 1_0000_0000L
const val TEN_THOUSAND: Long = 10000L
const val ONE_THOUSAND: Long = 1000L

const val ONE_MILLION: Long = 100_0000L

const val BLANK_SPACE = " "

/**
 * \p{P} matches any Unicode punctuation character; null here makes tryConvertPunctuationTo return
 * its input unchanged.
 */
private val punctuationRegex by lazy {
    try { "\\p{P}".toRegex() }catch (_: Exception){null}
}

/**
 * Eleven digits, starting with 1 then 3–9; when null, isPhoneNum falls back to
 * RegexUtils.isMobileSimple.
 */
private val OBNOTRO_PHONE_NUM_REGEX by lazy {
    try {
        "^1[3-9]\\d{9}$".toRegex()
    }catch (_:Exception){null}
}

val String.hasUrlQuery: Boolean
    get() = contains("?")

/**
 * True only for a parseable number with non-blank parts on both sides of a single dot and a
 * non-zero fraction digit: "1.50" gives true, while "1.00", ".5" and "1e5" give false.
 */
val String.hasDecimalPart: Boolean
    get() = takeIf { it.toDoubleOrNull() != null }?.split(".")?.takeIf { it.size == 2 }?.takeIf {
        it.first().isNotBlank() && it.last().isNotBlank()
    }?.last()?.any { c ->
        c != '0'
    }?:false

/**
 * True when the fraction starts with a non-zero digit and everything after it parses as zero:
 * "2.5" and "2.500" give true, while "2.05" and "2.55" give false.
 */
val String.has1DecimalNoZero: Boolean
    get() = takeIf { it.toDoubleOrNull() != null }?.split(".")?.takeIf {
        it.size == 2 && it.first().isNotBlank()
    }?.last()?.let {
        it.takeIf {
            it.isNotBlank() && !it.startsWith("0")
        }?.takeIf {
            it.length == 1 || try {
                it.substring(1).toIntOrNull()?.takeIf {
                    it == 0
                }?.let { true }?:false
            }catch (_:Exception){
                false
            }
        }
    }?.let { true }?:false

/**
 * The flag is only used on API 24 and later; older devices get the one-argument legacy parse.
 */
fun String.toHtml(flag: Int = Html.FROM_HTML_MODE_LEGACY) = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
    Html.fromHtml(this, flag)
}else{
    Html.fromHtml(this)
}

fun Any?.toJson():String{
    return Gson().toJson(this)
}

/**
 * Reified T lets the anonymous TypeToken capture generic types such as List<Foo>, which a plain
 * class token would erase.
 */
inline fun <reified T>String?.fromJson(): T {
    val typeToken = object : TypeToken<T>() {}
    return Gson().fromJson(this, typeToken.type)
}

/**
 * Removes only the first equal element before inserting, so [a,b,c] with c becomes [c,a,b]; the
 * same list is mutated and returned.
 */
fun <T> MutableList<T>.addOrMoveToFirst(element: T):List<T>{
    indexOf(element).takeIf{ it!=-1 }?.let{
        removeAt(it)
    }
    add(0,element)
    return this
}

/**
 * 这是一个用来适配 cdn图床 的方法, 根据传入参数拼接 ?imageView2/1/w/ {W} /h/ {H}
 * ----------
 * @param [widget]: 优先使用其宽高, 如果 ≤`0` 则继续尝试使用 targetSize,
 * 两者如果都 ≤ `0` 则会直接返回不会编辑 url
 * @param [targetWidthPx]: 如果不传 默认值为`0`, 如果传入 ≤`0` 的整数不会生效
 * @param [targetHeightPx]: 如果不传 默认值为`0`, 如果传入 ≤`0` 的整数不会生效
 * @param [scaleRate]: 缩放率, 如果传入 ≤0 则会将其置为默认值`1.5`
 */
@JvmOverloads
fun String?.tryThumbnailUrl(widget: View?, targetWidthPx: Int = 0, targetHeightPx: Int = 0, scaleRate: Double = 1.5): String {
    if (isNullOrBlank())
        return ""
    val listSize = this
    // View size wins over the target size, and each dimension falls back on its own; if either
    // stays ≤0, the URL is returned untouched.
    val w = widget?.run {
        width.takeUnless { it <= 0 }
    }?:targetWidthPx.takeUnless { it <= 0 }?:return listSize

    val h = widget?.run {
        height.takeUnless { it <= 0 }
    }?:targetHeightPx.takeUnless { it <= 0 }?:return listSize

    val addScale = scaleRate.takeIf { it > 0 } ?:1.5
    // Only URLs containing one of these hosts are rewritten; any other URL is returned as given.
    val isQiNiuImageService = if(
                                listSize.contains("shopstatic") ||
                                listSize.contains("shop.example") ||
                                listSize.contains("shop-cn.example"))
        listSize
    else null
    return isQiNiuImageService?.let {
        // A URL that already contains imageView2 is left alone so parameters are not appended
        // twice.
        val isAlreadyThumbnailUrl = if(it.contains("imageView2")) null else it
        isAlreadyThumbnailUrl?.let{
            // Example: width 100, height 75, scale 1.5 gives 150 and ceil(112.5)=113, rounded up
            // to even 114, so the result ends in ?imageView2/1/w/150/h/114.
            val targetW = ceil(w * addScale).toInt()
            val targetH = ceil(h * addScale).toInt()
            // 宽高向上取偶数
            val curTargetSize = Pair(
                if (targetW % 2 != 0) targetW + 1 else targetW,
                if (targetH % 2 != 0) targetH + 1 else targetH
            )
            "$listSize?imageView2/1/w/${curTargetSize.first}/h/${curTargetSize.second}"
        }
    }?: listSize
}

/**
 * 可以抛出异常的UrlEncode
 */
fun String?.tryUrlEncode(): String? = if (isNullOrBlank()) null else try {
    // The single-argument overload encodes with the platform default charset, not an explicit
    // UTF-8.
    URLEncoder.encode(this)
}catch (_:Exception){null}

/**
 * 可以抛出异常的UrlDecode
 */
fun String?.tryUrlDecode():String? = if (isNullOrBlank()) null else try {
    URLDecoder.decode(this)
}catch (_:Exception){null}

/**
 * 可以抛出异常的 Base64Encode
 */
fun String?.tryBase64Encode(defFlag: Int = Base64.NO_WRAP):String? = if (isNullOrBlank()) null else try {
    val data = toByteArray(Charsets.UTF_8)
    Base64.encodeToString(data,defFlag)
}catch (_:Exception){null}

fun String?.tryBase64ImgDecode():Bitmap? = if (isNullOrBlank()) null else try {
    // Strips a data-URI prefix such as "data:image/png;base64,"; without that marker
    // substringAfter returns the whole string.
    val hasDefErrorFormat = substringAfter("base64,")
    val imageAsBytes = Base64.decode(hasDefErrorFormat, Base64.DEFAULT)
    // Returns null when the bytes are not a decodable image.
    BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
}catch (_:Exception){null}

/**
 * 可以抛出异常的 toDoubleOrNull()?.decimal(precision = 0)
 */
@JvmOverloads
fun String.tryTo0Decimal(roundingMode: RoundingMode = RoundingMode.DOWN):String = toDoubleOrNull()?.let{
    val decimal = "0"
    try {
        val fmt = applyCNSymbolsIfNeeded(DecimalFormat(decimal))
        fmt.roundingMode = roundingMode
        fmt.format(this.toDouble())
    }catch (_:Exception){
        this
    }
}?:this

/**
 * 可以抛出异常的 toDoubleOrNull()?.decimal(precision = 1)
 */
@JvmOverloads
fun String.tryTo1Decimal(roundingMode: RoundingMode = RoundingMode.DOWN):String = toDoubleOrNull()?.let{
    // With DOWN, "3.79" becomes "3.7"; the format is first passed through applyCNSymbolsIfNeeded.
    val decimal = "0.0"
    try {
        val fmt = applyCNSymbolsIfNeeded(DecimalFormat(decimal))
        fmt.roundingMode = roundingMode
        fmt.format(it)
    }catch (_:Exception){
        this
    }
}?:this

/**
 * 可以抛出异常的 toDoubleOrNull()?.decimal(precision = 2)
 */
@JvmOverloads
fun String.tryTo2Decimal(roundingMode:RoundingMode = RoundingMode.DOWN):String = toDoubleOrNull()?.let{
    val decimal = "0.00"
    try {
        val fmt = applyCNSymbolsIfNeeded(DecimalFormat(decimal))
        fmt.roundingMode = roundingMode
        fmt.format(it)
    }catch (_:Exception){
        this
    }
}?:this

/**
 * 可以抛出异常的给数字加上千分位
 */
fun String.tryToThousandthsFormattedNumber():String = toDoubleOrNull()?.let{
    // Grouping separators follow the default locale's number format.
    try {
        val fmt = NumberFormat.getNumberInstance()
        fmt.format(it)
    }catch (_:Exception){
        this
    }
}?:this

fun String.tryFormattedNumbers(): String{
    // Only non-negative integer strings are formatted; "12.5" or "-3" come back unchanged.
    val num = toLongOrNull()?.takeIf { it>=0 }?: return this
    return when(num){
        in 0..<TEN_THOUSAND ->{
            this
        }
        in TEN_THOUSAND..<ONE_HUNDRED_MILLION -> {
            try {
                // Example: 12345 / 10000 = 1.2345, truncated to "1.2万"; 150000000 falls to the
                // else branch and becomes "1.5亿".
                val p = num.toDouble() / TEN_THOUSAND.toDouble()
                "${p.toString().tryTo1Decimal()}万"
            }catch (_:Exception){
                this
            }
        }
        else -> {
            try {
                val p = num.toDouble() / ONE_HUNDRED_MILLION.toDouble()
                "${p.toString().tryTo1Decimal()}亿"
            }catch (_:Exception){
                this
            }
        }
    }
}

/**
 * The fraction is truncated before bucketing, and the result is null for non-numeric or negative
 * input; values below one million stay plain, so "12345.6" gives "12345".
 */
fun String.tryFormattedGamePlatformAmountOrNull()=
    toDoubleOrNull()?.toLong()?.takeIf { it>=0 }?.let { width ->
        when(width){
            in 0..<ONE_MILLION ->{
                width.toString()
            }
            in ONE_MILLION..<ONE_HUNDRED_MILLION -> {
                try {
                    // Divides by ten thousand even though the bucket starts at one million:
                    // 2,500,000 gives "250.0万".
                    val p = width.toDouble() / TEN_THOUSAND.toDouble()
                    "${p.toString().tryTo1Decimal()}万"
                }catch (_:Exception){
                    this
                }
            }
            else -> {
                try {
                    val p = width.toDouble() / ONE_HUNDRED_MILLION.toDouble()
                    "${p.toString().tryTo1Decimal()}亿"
                }catch (_:Exception){
                    this
                }
            }
        }
    }

fun String.tryTrimPhoneNationalCode(): String {
    var str = this
    return try {
        when{
            // The "86" check runs first; a "+86" string does not start with "86", so the second
            // branch still handles it. Either way "+8613912345678" becomes "13912345678".
            str.startsWith("86") -> str.replaceFirst("86","",false)
            str.startsWith("+86") -> str.replaceFirst("+86","",false)
            else -> str
        }
    }catch (_:Exception){
        str
    }
}

fun String.isPhoneNum() =
    try {
        !isBlank() && (OBNOTRO_PHONE_NUM_REGEX?.matches(tryTrimPhoneNationalCode())
            ?: RegexUtils.isMobileSimple(tryTrimPhoneNationalCode()))
    }catch (_:Exception){
        false
    }

fun String.isEmail()  =
    if(isBlank()) false else split("@").run {
        // Requires exactly one @ with non-blank text on both sides; "a@b" passes.
        size == 2 && first().isNotBlank() && last().isNotBlank()
    }

fun String.isNumVerifyCode() = if(isBlank()) false else toIntOrNull()?.run {
        // Inside run, length resolves to the string's length, so this is true for any
        // Int-parseable string of at least six characters.
        length>=6
    }?:false

/**
 * Example: "  abc " gives "a****c"; a single character repeats it ("a****a"); blank text gives
 * "****".
 */
val String.masked: String get() = trim().takeIf { it.isNotEmpty() }?.let {
    "${it.first()}****${it.last()}"
}?:"****"

fun toUppercase(text: String): String? {
    return try {
        // Only lowercase x is uppercased, and the result is null when the text has no x.
        if(text.contains("x")) {
            text.replace("x", "X", false)
        } else null
    } catch (_: Exception) {
        null
    }
}

/**
 * 可以抛出异常的 URL 类型转换(主要用来获取host)
 */
val String.tryToUrl:URL? get() = try {
    URL(this)
}catch (_:Exception) {
    null
}

/**
 * 从url中获取host，可以抛出异常
 */
val String.takeUrlHost: String? get() {
    return this.tryToUrl?.host
}

fun String.appendQueryParam(params: List<Pair<String, String>>): String {
    val url = StringBuilder(this)
    // Any "?" already in the string counts as an existing query, so new pairs are joined with '&'.
    var hasQuery = contains("?")

    // Keys and values are URL-encoded as UTF-8. The first parameter uses '?' unless the URL already
    // has one, and every later parameter uses '&'.
    params.forEach { (key, value) ->
        val encodedKey = URLEncoder.encode(key, "UTF-8")
        val encodedValue = URLEncoder.encode(value, "UTF-8")

        url.append(if (hasQuery) "&" else "?")
        url.append("$encodedKey=$encodedValue")
        hasQuery = true
    }
    return url.toString()
}


fun String.isAllEn():Boolean{
    // Only ASCII letters count; digits, spaces or accented letters make this false.
    return if(isBlank())false else !toCharArray().any {
        it !in('a'..'z') && it !in('A'..'Z')
    }
}

/**
 * 文本框高亮匹配
 */
fun String.matchHighLight(givenStr: String, @ColorInt onColorInt:Int, @ColorInt offColorInt: Int): CharSequence?{
    return if(isBlank() || givenStr.isBlank()) null else{
        if(givenStr.isAllEn()){
            // English search highlights the first case-insensitive match as one contiguous run;
            // returns null when there is no match.
            val curGivenStrIndex = indexOf(givenStr,ignoreCase = true).takeIf { it>=0 }?: return null
            val curRange = curGivenStrIndex until(curGivenStrIndex+givenStr.length)
            try {
                val realText = SpanUtils()
                toCharArray().forEachIndexed { index,c ->
                    realText.append(c.toString())
                    // SpanUtils colors the segment appended just before the call, so each
                    // character gets its own color.
                    if(index in curRange){
                        realText.setForegroundColor(onColorInt)
                    }else{
                        realText.setForegroundColor(offColorInt)
                    }
                }
                return realText.create()
            }catch (_:Exception){ return null }
        }else{
            try {
                val realText = SpanUtils()
                toCharArray().forEach { c->
                    realText.append(c.toString())
                    // Non-English search highlights every character that appears anywhere in
                    // givenStr, not a contiguous match.
                    if(givenStr.contains(c, ignoreCase = true)){
                        realText.setForegroundColor(onColorInt)
                    }else{
                        realText.setForegroundColor(offColorInt)
                    }
                }
                realText.create()
            }catch (_:Exception){ null }
        }
    }
}

/**
 * 替换文本标点符号为 [dst] 字符串
 */
fun String.tryConvertPunctuationTo(dst:String = "·"):String{
    return punctuationRegex?.let{ pat ->
         try {
            // Each punctuation character is replaced separately: "a,b!" becomes "a·b·".
            pat.replace(this, dst)
        }catch (_:Exception) {
            this
        }
    }?: this
}
