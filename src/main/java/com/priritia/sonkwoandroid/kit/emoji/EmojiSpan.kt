/*
 * Draws an animated GIF resource inline in text and keeps it moving by repainting the host
 * TextView. getDrawable decodes the GIF once, sizes it and wires it to the callback below. getSize
 * and draw then use that cached drawable. The callback turns each GIF frame request into a
 * TextView repaint or a posted runnable. It stops the animation when the view leaves its window or
 * no longer holds this span, and draw starts it again.
 */
package com.priritia.sonkwoandroid.kit.emoji

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.TextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.getCompatDrawable
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.MultiCallback

/**
 * Span that draws a GIF resource inline in the given TextView, animating it by invalidating that
 * view while the view is in a window and shows this span, and again once it draws the span;
 * sizePx, when positive, sets both width and height.
 */
class EmojiSpan(val tv: TextView, val resId: Int, val sizePx: Int? = null, val alignment: Int = ALIGN_BASELINE) :
    DynamicDrawableSpan(alignment) {

    /**
     * Set only when a GIF decodes successfully; while it is null, getSize reports a fixed 16dp
     * width.
     */
    private var drawable: Drawable? = null

    override fun getDrawable(): Drawable? {
        // Width and height each fall back from a positive sizePx, to a positive intrinsic size, to
        // 0; for example, with no sizePx a 48x32 GIF gets bounds 0,0,48,32.
        return drawable ?: run {
            tv.context?.let {
                try {
                    val gifDrawable = GifDrawable(it.resources, resId)
                    gifDrawable.stop()
                    val width = sizePx?.takeIf { v -> v > 0 } ?: gifDrawable.intrinsicWidth.takeIf { v -> v > 0 } ?: 0
                    val height = sizePx?.takeIf { v -> v > 0 } ?: gifDrawable.intrinsicHeight.takeIf { v -> v > 0 } ?: 0
                    gifDrawable.setBounds(0, 0, width, height)
                    drawable = gifDrawable
                    // The callback is attached before start so the first frame requests reach the
                    // view.
                    gifDrawable.callback = callback
                    gifDrawable.start()
                    gifDrawable
                } catch (e: Exception) {
                    // static fallback, not cached
                    it.resources.getCompatDrawable(resId)
                }
            }
        }
    }

    /**
     * Restarts a GIF that the callback stopped while the span was off screen or detached.
     */
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        (drawable as? GifDrawable)?.start()
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The framework getSize loads the drawable through getDrawable, so the field below is
        // filled by this call when the GIF decodes.
        super.getSize(paint, text, start, end, fm)
        val drawable = drawable ?: run {
            return 16.dp.toInt()
        }
        val bounds = drawable.bounds
        val height = bounds.height()
        val realHalfPx = height.toFloat()
        val metrics = paint.fontMetrics
        // Bottom and baseline alignment both lift ascent and top to the text bottom minus the
        // drawable height; for example, bottom 10 and height 48 give ascent = top = -38.
        fm?.apply {
            when (mVerticalAlignment) {
                ALIGN_BOTTOM -> {
                    fm.ascent = (metrics.bottom - realHalfPx).toInt()
                    fm.top = (metrics.bottom - realHalfPx).toInt()
                    fm.bottom = metrics.bottom.toInt()
                    fm.descent = metrics.descent.toInt()
                }
                ALIGN_BASELINE -> {
                    fm.ascent = (metrics.bottom - realHalfPx).toInt()
                    fm.top = (metrics.bottom - realHalfPx).toInt()
                    fm.bottom = metrics.bottom.toInt()
                    fm.descent = metrics.descent.toInt()
                }
                ALIGN_CENTER -> {
                    // With ascent -28 and descent 8, centerY is -10; a 32px drawable then gives
                    // top -26 and bottom 6.
                    if (fm.bottom - fm.top <= bounds.height()) {
                        // center the drawable on the vertical middle of the text
                        val centerY = ((metrics.descent + metrics.ascent) / 2).toFloat()
                        val halfHeight = realHalfPx / 2
                        fm.top = (centerY - halfHeight).toInt()
                        fm.ascent = fm.top
                        fm.bottom = (centerY + halfHeight).toInt()
                        fm.descent = fm.bottom
                    }
                }
            }
        }
        // The advance width is the drawable's right bound, which equals its width because bounds
        // start at 0.
        return bounds.right
    }

    private val callback = object : MultiCallback() {
        override fun invalidateDrawable(who: Drawable) {
            super.invalidateDrawable(who)
            // A GIF whose view left its window or shows other text stops; draw starts it again.
            if (!tv.isAttachedToWindow || ((tv.text as? Spanned)?.getSpanStart(this@EmojiSpan) ?: -1) < 0) {
                (who as? GifDrawable)?.stop()
            }
            // Frames still advance while the view is off screen, but only an on-screen view is
            // repainted.
            if (checkVisible(tv)) {
                tv.invalidate()
            }
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            super.scheduleDrawable(who, what, `when`)
            // The absolute uptime `when` is turned into a delay relative to now for the view's
            // handler.
            tv.postDelayed(what, `when` - SystemClock.uptimeMillis())
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            super.unscheduleDrawable(who, what)
            tv.removeCallbacks(what)
        }
    }

    /**
     * Both rects are reused across frame callbacks rather than allocated per check.
     */
    private val actualViewRect = Rect()
    private val screenRect = Rect()
    private fun checkVisible(textView: TextView?): Boolean {
        if (textView == null) {
            return false
        }
        //view isn't visible
        if (textView.visibility != View.VISIBLE) {
            return false
        }
        //hierarchy view isn't visible
        if(!textView.isShown){
            return false
        }
        val rect = actualViewRect
        //view isn't visible on screen
        if (!textView.getGlobalVisibleRect(rect)) {
            return false
        }
        val screenWidth = textView.context.resources.displayMetrics.widthPixels
        val screenHeight = textView.context.resources.displayMetrics.heightPixels
        val screenRect = screenRect.also {
            it.set(0, 0, screenWidth, screenHeight)
        }
        // The view counts as visible only if its whole visible rect lies inside the display size;
        // any part past an edge returns false.
        if (rect.left < screenRect.left ||
            rect.right > screenRect.right ||
            rect.top < screenRect.top ||
            rect.bottom > screenRect.bottom
        ) {
            return false
        }
        return true
    }
}
