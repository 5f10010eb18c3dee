/*
 * Builds styled text for TextViews by putting color, size, bold and image spans over character
 * ranges, and loads circle-cropped images through Glide into level-list drawables. Each set and
 * show method wraps the content in a spannable, adds its spans, and assigns the result to the
 * TextView as its last step. minTxtImg instead returns the text, with two leading spaces before
 * the content, and the first space can carry a badge image whose background depends on a level.
 * getDrawable and getDrawable1 return their drawable at once and fill it in later, when Glide's
 * callback delivers the image.
 */
package com.obnotro.common.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.LevelListDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.obnotro.base.utils.dp2px
import com.obnotro.library_common.R

import java.lang.ref.WeakReference

class TextSpanUtils {

    /**
     * Every helper lives in the companion, so callers use TextSpanUtils.name without creating an
     * instance.
     */
    companion object{

        /**
         * The color range and the size range are independent and are not checked, so an
         * out-of-range index makes setSpan throw. The true flag makes size a dp value. For
         * example, "Price 12" with color 0..5 and size 6..8 colors "Price" and enlarges "12".
         */
        fun setTextColorBigSmall(
            tv: TextView,
            content: String,
            color: Int,
            colorStart: Int,
            colorEnd: Int,
            size: Int,
            sizeStart: Int,
            sizeEnd: Int
        ) {
            val string = SpannableString(content)
            string.setSpan(
                ForegroundColorSpan(color),
                colorStart,
                colorEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                AbsoluteSizeSpan(size, true),
                sizeStart,
                sizeEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = string
        }

        /**
         * The lists are used in parallel. colorStart and colorEnd must be at least as long as
         * color, and sizeStart and sizeEnd at least as long as size. Otherwise the list access
         * throws before the text is set. An empty color or size list adds no spans of that kind.
         */
        fun setTextColorBigSmallMore(
            tv: TextView,
            content: String,
            color: List<Int>,
            colorStart: List<Int>,
            colorEnd: List<Int>,
            size: List<Int>,
            sizeStart: List<Int>,
            sizeEnd: List<Int>
        ) {
            val string = SpannableString(content)
            for (k in 0 until color.size) {
                string.setSpan(
                    ForegroundColorSpan(color[k]),
                    colorStart[k],
                    colorEnd[k],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            for (k in size.indices) {
                string.setSpan(
                    AbsoluteSizeSpan(size[k], true),
                    sizeStart[k],
                    sizeEnd[k],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv.text = string
        }

        /**
         * For "hello" with start 1 and end 3, only "el" is colored. start equal to end passes the
         * guard and adds an empty span.
         */
        fun setTextColor(
            tv: TextView,
            content: String,
            color: Int,
            start: Int,
            end: Int
        ) {
            // When the range is invalid, the method returns before assigning, so the view keeps
            // its previous text rather than showing the plain content.
            if (start < 0 || end < 0 || end > content.length || start > end) {
                return
            }
            val string = SpannableString(content)
            string.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = string
        }

        /**
         * Each color[i] applies to start[i] until end[i]. start and end must have at least
         * color.size entries, and the ranges are not checked against the content length.
         */
        fun setMoreTextColor(
            tv: TextView,
            content: String,
            color: List<Int>,
            start: List<Int>,
            end: List<Int>
        ) {
            val string = SpannableString(content)
            for (i in color.indices) {
                string.setSpan(
                    ForegroundColorSpan(color[i]),
                    start[i],
                    end[i],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv.text = string
        }

        /**
         * Same guard as setTextColor, but the span sets an absolute size in dp instead of a color.
         */
        fun setTextBigSmall(
            tv: TextView,
            content: String,
            size: Int,
            start: Int,
            end: Int
        ) {
            if (start < 0 || end < 0 || end > content.length || start > end) {
                return
            }
            val string = SpannableString(content)
            string.setSpan(
                AbsoluteSizeSpan(size, true),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = string
        }

        /**
         * Uses the same guard and size span as setTextBigSmall, plus the extra first-character
         * span described below.
         */
        fun setText2BigSmall(
            tv: TextView,
            content: String,
            size: Int,
            start: Int,
            end: Int
        ) {
            if (start < 0 || end < 0 || end > content.length || (start > end)) {
                return
            }
            val string = SpannableString(content)
            // The first character is always given the same size as the start..end range, even when
            // that range does not include index 0. An empty content passes the guard only with
            // start = end = 0 and then gets only empty spans.
            string.setSpan(
                AbsoluteSizeSpan(size, true),
                0,
                minOf(1, content.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                AbsoluteSizeSpan(size, true),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = string
        }

        /**
         * Parallel lists as in setMoreTextColor. Every size[i] is a dp value over start[i] until
         * end[i], with no bounds check.
         */
        fun setTextMoreBigSmall(
            tv: TextView,
            content: String,
            size: List<Int>,
            start: List<Int>,
            end: List<Int>
        ) {
            val string = SpannableString(content)
            for (i in size.indices) {
                string.setSpan(
                    AbsoluteSizeSpan(size[i], true),
                    start[i],
                    end[i],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv.text = string
        }


        /**
         * Colors every case-insensitive occurrence of partString. For each offset i, it finds the
         * next match at or after i. For "abcab" and "AB", offsets 0 to 3 find matches at 0 and 3,
         * and offset 4 finds none. An empty allString skips the loop and sets empty text.
         */
        fun showPartTextColor(
            view: TextView, textColor: Int, allString: String, partString: String
        ) {
            val spannableStringBuilder = SpannableStringBuilder(allString)
            val length = allString.length
            for (i in 0 until length) {
                val indexOf = allString.indexOf(partString, i, true)
                // endIndex is also computed for a miss, but it is used only inside the check
                // below.
                val endIndex = partString.length + indexOf
                if (indexOf != -1) {
                    // The inclusive end means that text later inserted right after a match in this
                    // builder would take the color too.
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(textColor),
                        indexOf,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
            view.text = spannableStringBuilder
        }


        /**
         * start and praiseNumStr are offsets into the returned builder, not into content, because
         * content begins at index 2 after the two spaces. For content "12", start 2 and
         * praiseNumStr 4 style "12". With both left at 0, the styling spans are empty.
         */
        fun minTxtImg(content: String,
                      start:Int=0,
                      praiseNumStr:Int=0,
                      color:Int,
                      style:Int=0,
                      drawable: Drawable?=null,
                      level:Int=0):CharSequence{

            val spannableStringBuilder = SpannableStringBuilder()

            // The top activity serves only as the context for loading resources. Without one, the
            // result is empty, with neither spaces nor content.
            val topActivity = ActivityUtils.getTopActivity()?:return spannableStringBuilder
            spannableStringBuilder.append(" ")
            if (drawable!=null){
                // Background ring chosen by level, with the given drawable centered on top of it
                var levelDrawableRes= when(level){
                    0,1,2,3->ContextCompat.getDrawable(topActivity, R.drawable.level_one_my_bg)
                    4,5,6->ContextCompat.getDrawable(topActivity, R.drawable.level_two_my_bg)
                    7,8,9->ContextCompat.getDrawable(topActivity, R.drawable.level_three_my_bg)
                    else->ContextCompat.getDrawable(topActivity, R.drawable.level_four_my_bg)
                }
                val layerDrawable = LayerDrawable(
                    arrayOf(
                        levelDrawableRes,
                        drawable
                    )
                )
                // The 19dp ring and the 17dp centered image leave a 1dp ring border on each side.
                // setLayerSize and setLayerGravity need API level 23.
                layerDrawable.setLayerSize(0, dp2px(19f).toInt(), dp2px(19f).toInt())
                layerDrawable.setLayerSize(1, dp2px(17f).toInt(), dp2px(17f).toInt())
                layerDrawable.setLayerInset(0, 0, 0, 0, 0)
                layerDrawable.setLayerGravity(1, Gravity.CENTER)

                // ImageSpan measures and draws using the drawable's bounds, so without them the
                // badge would take no space.
                layerDrawable.setBounds(0, 0, dp2px(19f).toInt(), dp2px(19f).toInt())


                // The image replaces the first space at index 0, while the second space separates
                // it from the content.
                spannableStringBuilder.setSpan(ImageSpan(layerDrawable), 0, 1, ImageSpan.ALIGN_BASELINE)

            }
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(content)
            // The text size is converted to pixels because TextAppearanceSpan takes px. Because a
            // bold StyleSpan follows over the same range, the range ends up bold whatever style is
            // passed.
            spannableStringBuilder.setSpan(TextAppearanceSpan(null,style,dp2px(11f).toInt(),
                ColorStateList.valueOf(color),
                null), start, praiseNumStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), start, praiseNumStr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableStringBuilder
        }


        /**
         * Only a source containing "default" loads the bundled head image. Any other source is
         * passed to Glide as given. The view is held weakly, so a pending load does not keep it
         * alive. The view is used only to request a redraw when the image arrives.
         */
        fun getDrawable(context: Context,source:String,targetView: View?=null): Drawable? {
            // Level 1 shows the default head image until the loaded image is added as level 2
            val drawable = LevelListDrawable()
            val factory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
            drawable.addLevel(0, 1, context.getDrawable(R.drawable.base_info_head_img))

            // LevelListDrawable shows the first entry whose range contains the current level. At
            // level 1 that is the default head image in range 0..1. After the load, level 2 skips
            // that entry and matches the loaded image in range 0..2.
            drawable.level=1
            val view:WeakReference<View>?=if (targetView!=null) WeakReference(targetView) else null

            if (source.contains("default")) {
                Glide.with(context)
                        .asDrawable()
                        .load(R.drawable.base_info_head_img)
                        .error(R.drawable.base_info_head_img)
                        .placeholder(R.drawable.base_info_head_img)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                drawable.addLevel(0, 2, resource)
                                drawable.level = 2
                                // postInvalidate works from any thread and makes the host view
                                // redraw with the new level. Nothing is redrawn if no view was
                                // given or it was collected.
                                view?.get()?.postInvalidate()

                            }

                            // Nothing is removed on clear, so the drawable keeps showing the last
                            // image it received.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            } else {
                Glide.with(context)
                        .asDrawable()
                        .load(source)
                        .error(R.drawable.base_info_head_img)
                        .placeholder(R.drawable.base_info_head_img)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                drawable.addLevel(0, 2, resource)
                                drawable.level = 2
                                view?.get()?.postInvalidate()

                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            }
            return drawable
        }

        /**
         * The drawable starts with no levels and draws nothing until the load succeeds. The
         * placeholder and error images go to callbacks this target does not override, so they
         * never enter the drawable. No view is invalidated, so the host must redraw on its own to
         * show the image.
         */
        fun getDrawable1(context: Context,img:Int=0): Drawable? {
            val drawable = LevelListDrawable()
            Glide.with(context)
                    .asDrawable()
                    .load(img)
                    .error(R.drawable.level_one_my_bg)
                    .placeholder(R.drawable.level_one_my_bg)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The single entry covers levels 0..1, and setting level 1 selects it.
                            drawable.addLevel(0, 1, resource)
                            drawable.level = 1

                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            return drawable
        }


    }
}
