/*
 * Adapts Glide to the UnicornImageLoader interface with a blocking bitmap fetch and a callback
 * fetch. Both map a non-positive width or height to Target.SIZE_ORIGINAL, so that side is decoded
 * at full size. Both swallow every exception.
 */
package com.priritia.sonkwoandroid.cs

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader

import java.util.concurrent.TimeUnit

class CSGlideImageLoader(val ctx: Application) : UnicornImageLoader {
    /**
     * Waits at most three seconds on Glide's future. A null uri, a timeout or any thrown error
     * yields null.
     */
    override fun loadImageSync(uri: String?, width: Int, height: Int): Bitmap? {
        if (uri == null) return null
        kotlin.runCatching {
            Glide.with(ctx)
                .asBitmap()
                .load(uri)
                .submit(if (width > 0) width else Target.SIZE_ORIGINAL, if (height > 0) height else Target.SIZE_ORIGINAL)
                .get(3, TimeUnit.SECONDS)
        }.onSuccess {
            // This non-local return leaves loadImageSync with the bitmap from inside the inline
            // onSuccess lambda.
            return it
        }.onFailure { }
        return null
    }

    /**
     * Only a successful load reaches the listener. A null uri or a thrown error returns without
     * any callback.
     */
    override fun loadImage(uri: String?, width: Int, height: Int, listener: ImageLoaderListener?) {
        if (uri == null) return
        kotlin.runCatching {
            Glide.with(ctx)
                .asBitmap()
                .load(uri)
                .into(object : CustomTarget<Bitmap>(
                    if (width > 0) width else Target.SIZE_ORIGINAL,
                    if (height > 0) height else Target.SIZE_ORIGINAL
                ) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        listener?.onLoadComplete(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }.onFailure { }
    }
}
