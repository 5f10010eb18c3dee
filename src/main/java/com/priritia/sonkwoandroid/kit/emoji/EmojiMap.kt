/*
 * Maps "/{N_name}" tokens to drawable ids and uses them on text. The text can either have every
 * token stripped or get matching tokens drawn as 16dp EmojiSpan images in a TextView. Both paths
 * use the same regex, and image lookup goes through tryParseEmoji. Tokens not in the map stay as
 * plain text when rendering.
 */
package com.priritia.sonkwoandroid.kit.emoji

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView

import com.obnotro.base.ext.dp
import com.priritia.R

/**
 * Built on first access. Keys must match exactly, braces included, so "/{1_背刺}" and "/{2_背刺}"
 * resolve to different drawables.
 */
val EmojiMap by lazy {
    mapOf(
        "/{1_道歉}" to R.drawable.daoqian,
        "/{1_背刺}" to R.drawable.beici,
        "/{1_背刺2}" to R.drawable.beici2,
        "/{1_补key}" to R.drawable.bukey,
        "/{1_擦汗}" to R.drawable.cahan,
        "/{1_得意}" to R.drawable.deyi,
        "/{1_点赞}" to R.drawable.dianzan,
        "/{1_滑稽}" to R.drawable.huaji1,
        "/{1_送key}" to R.drawable.songkey,
        "/{1_发key}" to R.drawable.fakey,
        "/{1_笑哭}" to R.drawable.xiaoku,
        "/{1_doge}" to R.drawable.doge,
        "/{1_疑问}" to R.drawable.yiwen,
        "/{1_瞎了}" to R.drawable.xiale,
        "/{1_武德}" to R.drawable.wude,

        "/{2_666}" to R.drawable.liuliuliu,
        "/{2_拜拜}" to R.drawable.baibai,
        "/{2_呃}" to R.drawable.e,
        "/{2_背刺}" to R.drawable.beici3,
        "/{2_呆}" to R.drawable.dai,
        "/{2_滑稽}" to R.drawable.huaji2,
        "/{2_哈哈}" to R.drawable.haha,
        "/{2_可怜}" to R.drawable.kelian,
        "/{2_哭}" to R.drawable.ku,
        "/{2_怒}" to R.drawable.nu,
        "/{2_谢谢}" to R.drawable.xiexie,
        "/{2_嘤嘤嘤}" to R.drawable.yingyingying,
        "/{2_HI}" to R.drawable.hi,
        "/{2_震惊}" to R.drawable.zhenjing,
        "/{2_嘻嘻}" to R.drawable.xixi,
        "/{2_KEY呢}" to R.drawable.keyne,
    )
}


/**
 * Removes every "/{...}" token, even names not in EmojiMap. For example, "hi/{2_HI}!" becomes
 * "hi!". If anything throws, the original string is returned.
 */
val String.tryClearEmojiChars: String
    get() {
        return try {
            // The "[^}]" class ends a token at the first closing brace and needs at least one
            // character inside, so "/{}" is left untouched.
            val emojiRegx = Regex("/\\{([^}])+\\}")
            emojiRegx.replace(this, "")
        } catch (e: Throwable) {
            return this
        }
    }

/**
 * Returns the plain receiver if the view has no parent. Otherwise it returns a
 * SpannableStringBuilder with the same characters and image spans laid over known tokens.
 */
fun String.translateEmojiInView(emojiContentView: TextView): CharSequence {
    val targetView = emojiContentView.takeIf {
        it.parent != null
    } ?: return this

    val emojiRegx = try {
        Regex("/\\{([^}])+\\}")
    } catch (e: Exception) {
        return this
    }
    return SpannableStringBuilder(
        this
    ).apply {
        // Offsets come from the receiver string, and they stay valid because setSpan never changes
        // the builder's text. For "a/{2_哭}" the match range is 1..6, so the span covers 1 to 7
        // with the end exclusive.
        emojiRegx.findAll(this@translateEmojiInView).toList().forEach {
            val emojiTxt = it.value
            tryParseEmoji(emojiTxt)?.let { resId ->
                try {
                    setSpan(
                        EmojiSpan(
                            tv = targetView,
                            resId = resId,
                            sizePx = 16.dp.toInt()
                        ),
                        it.range.first,
                        it.range.last + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } catch (_: Exception) {
                }
            }
        }

    }
}

/**
 * Null or blank input gives null. Otherwise the result is an exact map lookup, which is null for
 * unknown tokens.
 */
fun tryParseEmoji(emojiTxt: String?): Int? {
    return EmojiMap[emojiTxt?.takeIf { it.isNullOrBlank().not() } ?: return null]
}
