/*
 * Static helpers grouped in a companion object that style TextView text with spans, check strings
 * against regular expressions, switch password visibility, run a countdown and pick a level
 * drawable. Each span helper copies the given text into a fresh spannable, applies size, color or
 * click spans over start/end ranges, and then assigns it to the TextView. setPrivacy is the
 * exception: it returns its spannable to the caller instead of assigning it. The multi-range
 * overloads pair the k-th entry of a positions map with the k-th entry of a sizes or colors map by
 * iteration order. No state is shared between the helpers.
 */
package com.priritia.sonkwoandroid.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.obnotro.base.router.routing
import com.obnotro.base.utils.dp2px
import com.priritia.R

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class TextUtils {

    companion object {

        /**
         *@Description 指定位置设置TextView字体大小
         *
         * **/
        fun setTextSize(text: String, textView: TextView, start: Int, end: Int, size: Int) {
            val ssb = SpannableStringBuilder()
            ssb.append(text)
            val sizeSpan = AbsoluteSizeSpan(size)
            // AbsoluteSizeSpan(int) treats size as pixels, so no dp conversion happens here.
            // EXCLUSIVE_INCLUSIVE also extends the span over text inserted at its end.
            ssb.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            textView.text = ssb
        }

        /**
         *@Description 传入多位位置
         *
         * **/
        fun setTextSize(
            text: String,
            textView: TextView,
            position: Map<Int, Int>,
            size: Map<Int, Int>
        ) {
            val ssb = SpannableStringBuilder()
            ssb.append(text)
            // The loop runs over the sizes map, so the positions map must have at least as many
            // entries, or the array index is out of bounds. For example, position {0:2, 5:8} with
            // size {0:14, 1:20} gives [0,2) size 14 and [5,8) size 20.
            for (k in 0 until size.size) {
                val sizeSpan = AbsoluteSizeSpan(
                    dp2px(
                        size.values.toTypedArray()[k].toFloat()
                    ).toInt()
                )
                ssb.setSpan(
                    sizeSpan,
                    position.keys.toTypedArray()[k],
                    position.values.toTypedArray()[k],
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            textView.text = ssb
        }

        /**
         *@Description 指定位置设置TextView字体颜色
         *
         * **/
        fun setTextColor(text: String, textView: TextView, color: String, start: Int, end: Int) {
            val ssb = SpannableStringBuilder()
            ssb.append(text)
            val cl = ForegroundColorSpan(
                Color.parseColor(
                    color
                )
            )
            ssb.setSpan(cl, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            textView.text = ssb
        }

        fun setTextColor(
            text: String,
            textView: TextView,
            color: String,
            position: Map<Int, Int>
        ) {
            val ssb = SpannableStringBuilder()
            ssb.append(text)
            val cl = ForegroundColorSpan(
                Color.parseColor(
                    color
                )
            )
            for (p in position.keys) {
                ssb.setSpan(cl, p, position.getValue(p), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            textView.text = ssb
        }


        /**
         *@Description 传入多段颜色
         *
         * **/
        fun setTextColor(
            textView: TextView,
            text: String,
            position: Map<Int, Int>,
            color: Map<Int, String>
        ) {
            val ssb = SpannableStringBuilder()
            ssb.append(text)
            // Pairs the k-th color with the k-th start/end pair, so positions must have at least
            // as many entries as colors.
            for (k in color.values.indices) {
                val cl = ForegroundColorSpan(
                    Color.parseColor(
                        color.values.toTypedArray()[k]
                    )
                )
                ssb.setSpan(
                    cl,
                    position.keys.toTypedArray()[k],
                    position.values.toTypedArray()[k],
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            textView.text = ssb

        }

        //设置隐私协议
        fun setPrivacy(
            textView: TextView,
            context: Context,
            content: String,
            span: Map<Map<Int, Int>, Int>,
            link: Map<Map<Int, Int>, String>
        ): SpannableString {
            val spannableText: SpannableString =
                SpannableString(content)
            // Each key of link is a map of start to end offsets, and all its ranges route to the
            // same value of link. Every range gets its own ClickableSpan instance.
            for (u in link.keys) {
                for (l in u.keys) {
                    val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            link[u]?.let {
                                // Looks up link[u] again at click time and routes only when a
                                // value is present.
                                context.routing(it)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Removes the underline and shadow that ClickableSpan draws by
                            // default, so the clickable text looks like plain text until it is
                            // colored below.
                            ds.isUnderlineText = false
                            ds.clearShadowLayer()
                        }
                    }
                    u[l]?.let { spannableText.setSpan(clickableSpan1, l, it, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) }
                }
            }
            for (p in span.keys) {
                for (o in p.keys) {
                    // span maps a set of ranges to a color resource id, which ContextCompat
                    // resolves against the context.
                    val o1 = span[p]!!
                    val color = ContextCompat.getColor(context, o1)
                    val colorSpan = ForegroundColorSpan(color)
                    spannableText.setSpan(colorSpan, o, p[o]!!, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }

            // ClickableSpan receives no clicks without LinkMovementMethod, and the transparent
            // highlight hides the tap highlight. The caller must still set the returned text on
            // textView.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
            return spannableText
        }

        @Deprecated("v6.15.0 此方法废弃，不需要严格限制号段，改为 StringExt#isPhoneNum()")
        fun isPhone(phone: String): Boolean {
            val pattern =
                Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57]|19[0-9]|16[0-9])[0-9]{8}$")
            // The length check runs before the regex. "13812345678" has 11 characters, prefix 138
            // matches 13[0-9], and eight digits follow, so it returns true.
            return if (phone.length != 11) {
                false
            } else {
                val matcher: Matcher = pattern.matcher(phone)
                matcher.matches()
            }
        }

        fun isIdentityNum(phone: String): Boolean {
            val pattern =
                Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$")
            return if (phone.length != 18) {
                false
            } else {
                val matcher: Matcher = pattern.matcher(phone)
                matcher.matches()
            }

        }

        fun setPswVisible(visible: Boolean, editText: EditText, isClick: Boolean? = null) {
            if (visible) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Any non-null isClick, including false, moves the cursor to the end of the text.
            isClick?.let {
                editText.setSelection(editText.text.length)
            }
        }

        fun countDown(
            time: Int,
            start: (it: CoroutineScope) -> Unit,
            end: () -> Unit,
            next: (it: Int) -> Unit,
            fragment: Fragment
        ) {
            // Runs in the fragment's lifecycleScope, so the countdown is cancelled when that
            // lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                flow {
                    // Emits time, time-1, ..., 0, each after a one-second delay. For time=3 it
                    // emits 3, 2, 1 and 0 at about 1, 2, 3 and 4 seconds.
                    for (i in time downTo 0) {//倒计时秒数
                        delay(1000)
                        emit(i)
                    }
                }.onStart {
                    // Called before the first delay, with the launching coroutine's scope so the
                    // caller can keep or cancel it.
                    start.invoke(this@launch)
                }.onCompletion {
                    // Runs on normal completion, on cancellation or after an exception. The empty
                    // catch that follows swallows upstream exceptions only, not ones thrown by
                    // next.
                    end.invoke()
                }.catch {
                }.collect(
                    next::invoke
                )
            }
        }

        fun textType(text: String): String {
            // matches() needs the whole string to match, so "chinese" and "char" are returned only
            // for a single character. [0-9]* also matches the empty string, so "" returns
            // "number", and "ab" returns "".
            val compile = Pattern.compile("[\u4e00-\u9fa5]")
            return when {
                compile.matcher(text).matches() -> {
                    "chinese"
                }
                (Pattern.compile("[0-9]*").matcher(text).matches()) -> {
                    "number"
                }
                (Pattern.compile("[a-zA-Z]").matcher(text).matches()) -> {
                    "char"
                }
                else -> {
                    ""
                }
            }

        }

        /**
         *@Description 获取中文个数
         */
        fun getChineseCount(content: String): Int {
            val pattern: Pattern = Pattern.compile("[\u4e00-\u9fa5]")
            var count = 0
            val matcher: Matcher = pattern.matcher(content)
            // find() steps through each non-overlapping match, so "ab中文" counts 2.
            while (matcher.find()) {
                count++
            }
            return count
        }

        /**
         *@Description 获取用户等级图标
         */
        fun setUserLevel(userExp:Int):Int{
            // Negative values and anything of 10 or more fall to the else branch and give the
            // fourth-level drawable.
            return when(userExp){
                in 0..3-> R.drawable.level_one_my_bg
                in 4..6->R.drawable.level_two_my_bg
                in 7..9->R.drawable.level_three_my_bg
                else -> R.drawable.level_four_my_bg
            }

        }


    }

}
