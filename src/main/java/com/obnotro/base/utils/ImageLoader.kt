@file:JvmName("ImageLoaderKt")

package com.obnotro.base.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/**
 * Loads [data] (url, resource id, file, uri) into this view, with optional placeholder/error
 * images and cross fade.
 */
@JvmOverloads
fun ImageView.loadNormal(data: Any?, crossFade: Boolean = false, placeholderResId: Int = 0, errorResId: Int = 0) {
    var builder = Glide.with(context).load(data)
    if (placeholderResId != 0) builder = builder.placeholder(placeholderResId)
    if (errorResId != 0) builder = builder.error(errorResId)
    if (crossFade) builder = builder.transition(DrawableTransitionOptions.withCrossFade())
    builder.into(this)
}

/**
 * Loads [data] with every corner rounded by [roundDp] dp.
 */
@JvmOverloads
fun ImageView.loadRoundedCorners(
    data: Any?,
    roundDp: Float,
    placeholderResId: Int = 0,
    errorResId: Int = 0
) {
    val options = RequestOptions().transform(GlideRoundTransform(context, dp2px(roundDp), scaleType))
    var builder = Glide.with(context).load(data).apply(options)
    if (placeholderResId != 0) builder = builder.placeholder(placeholderResId)
    if (errorResId != 0) builder = builder.error(errorResId)
    builder.into(this)
}

/**
 * Loads [data] center-cropped with each corner rounded by its own radius in px (top-left,
 * top-right, bottom-right, bottom-left).
 */
fun ImageView.loadRoundedCorners(
    data: Any?,
    topLeftPx: Float,
    topRightPx: Float,
    bottomRightPx: Float,
    bottomLeftPx: Float,
    placeholderResId: Int,
    errorResId: Int
) {
    val options = RequestOptions().transform(CenterCrop(), GranularRoundedCorners(topLeftPx, topRightPx, bottomRightPx, bottomLeftPx))
    var builder = Glide.with(context).load(data).apply(options)
    if (placeholderResId != 0) builder = builder.placeholder(placeholderResId)
    if (errorResId != 0) builder = builder.error(errorResId)
    builder.into(this)
}

/**
 * Loads [data] cropped to a circle.
 */
@JvmOverloads
fun ImageView.loadCircleCrop(data: Any?, crossFade: Boolean = false, placeholderResId: Int = 0, errorResId: Int = 0) {
    var builder = Glide.with(context).load(data).apply(RequestOptions.circleCropTransform())
    if (placeholderResId != 0) builder = builder.placeholder(placeholderResId)
    if (errorResId != 0) builder = builder.error(errorResId)
    if (crossFade) builder = builder.transition(DrawableTransitionOptions.withCrossFade())
    builder.into(this)
}
