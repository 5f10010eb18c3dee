/*
 * Wraps Glide requests that load a URL or resource into an ImageView, with centre crop or rounded
 * corners and shared placeholder and error drawables, and clears Glide's in-memory cache.
 */
package com.obnotro.base.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obnotro.base.BaseApplication
import com.obnotro.library_base.R

class GlideImageLoad {

    companion object {

        /**
         * 图片加载
         * @param imageView The ImageView
         * @param url The Url or resId
         */
        @JvmOverloads
        fun load(imageView: ImageView, url: Any?, useCrossFade: Boolean = true) {
            // A null source returns before any request is made, so the view keeps whatever image
            // it already shows.
            if (url == null) return
            val start = Glide.with(imageView.context)
                .load(url)
                .centerCrop()

            // Both branches share the placeholder and error images; only the cross-fade transition
            // differs.
            if (useCrossFade) {
                start
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.stagger_error_img)
                    .error(R.drawable.stagger_error_img)
                    .into(imageView)
            } else {
                start
                    .placeholder(R.drawable.stagger_error_img)
                    .error(R.drawable.stagger_error_img)
                    .into(imageView)
            }
        }

        /**
         * Always cross-fades; only the error drawable can be overridden, and the placeholder is
         * fixed.
         */
        fun myLoadImg(imageView: ImageView, url: Any?, errorImg: Int = R.drawable.stagger_error_img) {
            if (url == null) return
            Glide.with(imageView.context)
                .load(url)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.stagger_error_img)
                .error(errorImg)
                .into(imageView)
        }

        fun loadRadius(
            imageView: ImageView,
            url: String?,
            round: Float = 2f,
            placeholderId: Int = R.drawable.stagger_error_img,
            errorImg: Int = R.drawable.error
        ) {

            // The radius goes through dp2px before GlideRoundTransform is built, and the transform
            // is built even when url is null.
            val cornerTransform = GlideRoundTransform(imageView.context, dp2px(round))
            cornerTransform.setNeedCorner(true, true, true, true)
            url?.let {
                // Requests a Bitmap rather than a Drawable and adds no cross-fade; the error
                // drawable is set on the builder, while the placeholder and transform come through
                // RequestOptions.
                Glide.with(imageView.context).
                asBitmap()
                    .error(errorImg)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .placeholder(placeholderId)
                            .transform(cornerTransform)
                    ).into(imageView)
            }

        }



        fun clearCache(){
            // Glide's clearMemory must run on the main thread; System.gc only requests a
            // collection.
            Glide.get(BaseApplication.baseApplication).clearMemory()
            System.gc()
        }
    }

}
