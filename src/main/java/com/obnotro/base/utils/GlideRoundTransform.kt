package com.obnotro.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the chosen corners of a bitmap by [radius] px; with a CENTER_CROP [scaleType] the
 * bitmap is center-cropped to the target size first.
 */
class GlideRoundTransform @JvmOverloads constructor(
    context: Context,
    private val radius: Float,
    private val scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP
) : BitmapTransformation() {

    private var leftTop = true
    private var rightTop = true
    private var leftBottom = true
    private var rightBottom = true

    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        } else {
            toTransform
        }
        val w = source.width
        val h = source.height
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        // square off the corners that stay sharp
        if (!leftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        if (!rightTop) canvas.drawRect(w - radius, 0f, w.toFloat(), radius, paint)
        if (!leftBottom) canvas.drawRect(0f, h - radius, radius, h.toFloat(), paint)
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w.toFloat(), h.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GlideRoundTransform$radius$leftTop$rightTop$leftBottom$rightBottom$scaleType".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundTransform && other.radius == radius &&
            other.leftTop == leftTop && other.rightTop == rightTop && other.leftBottom == leftBottom &&
            other.rightBottom == rightBottom && other.scaleType == scaleType

    override fun hashCode(): Int = "GlideRoundTransform$radius$leftTop$rightTop$leftBottom$rightBottom$scaleType".hashCode()
}
