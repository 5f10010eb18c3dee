/*
 * Loads GIFs for the QiYu SDK with Glide, ignoring a null url or view, using one drawable as both
 * placeholder and error image, and swallowing exceptions thrown while starting the load.
 */
package com.priritia.sonkwoandroid.cs

import android.app.Application
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.qiyukf.unicorn.api.UnicornGifImageLoader
import com.priritia.R
import java.io.Serializable

class CSGlideGifImageLoader(val ctx: Application) : UnicornGifImageLoader, Serializable {
    override fun loadGifImage(url: String?, imageView: ImageView?, imgName: String?) {
        if (url==null) return
        if (imageView == null) return

        try {
            Glide.with(ctx)
                .load(url)
                .placeholder(R.drawable.stagger_error_img)
                .error(R.drawable.stagger_error_img)
                .into(imageView)
        } catch (ex:Exception) {}
    }
}
