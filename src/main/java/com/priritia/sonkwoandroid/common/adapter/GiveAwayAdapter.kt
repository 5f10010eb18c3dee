/*
 * Binds give-away recommendation rows: it shows the caption only when there is text, loads the
 * picture into a rounded image once the view has a size, and posts a show event on each bind. When
 * the view is not yet measured, image loading waits through a one-shot global layout listener,
 * which calls displayImg again with retry turned off.
 */
package com.priritia.sonkwoandroid.common.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.tryThumbnailUrl
import com.obnotro.base.utils.dp2px
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.GiveAwayItemLayoutBinding
import com.priritia.sonkwoandroid.home.bean.GiveAwayBean

class GiveAwayAdapter :
    BaseQuickAdapter<GiveAwayBean, BaseDataBindingHolder<GiveAwayItemLayoutBinding>>(R.layout.give_away_item_layout) {
    override fun convert(
        holder: BaseDataBindingHolder<GiveAwayItemLayoutBinding>,
        item: GiveAwayBean
    ) {
        holder.dataBinding?.apply {
            giveAwayBean = item
            // Null or empty text hides the caption with GONE, so it takes no space.
            if ((item.text?.length ?: 0) > 0) {
                giveAwayTxt?.visibility = View.VISIBLE
            } else {
                giveAwayTxt?.visibility = View.GONE
            }
            displayImg(giveAwayImg, item.picture, true)
        }
        // Runs on every bind, so a row scrolled back into view posts the show event again. Any
        // Throwable from building or posting the event is swallowed, so binding still completes.
        try {
            // A non-numeric id gives null and is sent as sku_id 0; for example, "abc" sends
            // listOf(0).
            val skuId = item.id.toIntOrNull()
            Tracker.postTrackTryDirectly(
                "index_recommendSlot_show",
                mapOf(
                    "page_name" to "index",
                    "custom_id" to item.customId,
                    "kind" to item.kind,
                    "sku_id" to listOf(skuId?:0)
                )
            )
        } catch (t: Throwable) {}
    }
    private fun displayImg(
        imgView: ImageView?,
        url: String,
        tryAfterLayout: Boolean
    ) {
        // A null image view ends the call without loading anything.
        imgView ?: return
        // The thumbnail URL is built from the view, so loading waits until both width and height
        // are above zero. Corners are rounded by 6 dp converted to pixels, and game_default shows
        // while the image loads.
        if (imgView.width > 0 && imgView.height > 0) {
            Glide.with(context).load(url.tryThumbnailUrl(imgView, scaleRate = 1.0))
                .placeholder(R.mipmap.game_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dp2px(6f).toInt()))).into(imgView)
        } else if (tryAfterLayout) {
            // Not measured yet: retry once after the next layout pass
            imgView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before reloading so it fires only once. The
                    // retry passes false, so a view still unmeasured after layout is not watched
                    // again.
                    imgView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    displayImg(imgView, url, false)
                }
            })
        }
    }
}
