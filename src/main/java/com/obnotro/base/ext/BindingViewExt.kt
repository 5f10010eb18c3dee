/*
 * Data-binding adapters that load images into an ImageView: imageUrl delegates to loadNormal,
 * while imgLocalUrl enqueues a Coil request with the Int as data.
 */
package com.obnotro.base.ext

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import com.obnotro.base.utils.loadNormal

@BindingAdapter("imageUrl")
fun ImageView.setImageUrl(url: String) {
    loadNormal(url)
}

@BindingAdapter("imgLocalUrl")
fun ImageView.setLocalImg(url: Int) {
    Coil.imageLoader(this.context).enqueue(ImageRequest.Builder(context).data(url).target(this).build())
}
