/*
 * Fills the home header navigation tiles from NaviAppBean items, each with an optional label and
 * an image loaded with Coil. A click first posts a tracking event and then navigates. Links that
 * mark the giveaway app open the free-gift page, and all other links go to JumpFile.
 */
package com.priritia.sonkwoandroid.home.adapter

import android.view.View
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.HomeHeadNaviItemViewBinding
import com.priritia.rnmodule.rnfile.JumpFile
import com.priritia.sonkwoandroid.home.bean.NaviAppBean
import com.priritia.sonkwoandroid.utils.PageSkipUtils

class HomeNaviAdapter :
    BaseQuickAdapter<NaviAppBean, BaseDataBindingHolder<HomeHeadNaviItemViewBinding>>(
        R.layout.home_head_navi_item_view
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<HomeHeadNaviItemViewBinding>,
        item: NaviAppBean
    ) {
        holder.dataBinding?.apply {
            val naviBeanVar: NaviAppBean = item
            this.naviBean = naviBeanVar
            // Runs the pending naviBean binding now, so the bound views are up to date before the
            // manual view changes below.
            executePendingBindings()

            // An empty label hides the text view, and the tile shows only its image.
            if (naviBeanVar.text.isNotEmpty()) {
                customOneItem.visibility = View.VISIBLE
                customOneItem.text = naviBeanVar.text
            } else {
                customOneItem.visibility = View.GONE
            }

            // The picture is loaded with Coil's load extension on the image view.
            customOneImg.load(naviBeanVar.picture)

            customOneLayout.apply {
                setOnClickListener {

                    // Tracking errors are swallowed so a failed event post never blocks the
                    // navigation that follows; layoutPosition is read when the click happens, not
                    // when the row is bound.
                    try {
                        Tracker.postTrackTryDirectly(
                            "index_recommendSlot_click",
                            mapOf(
                                "page_name" to "index",
                                "custom_id" to naviBeanVar.recomId,
                                "kind" to naviBeanVar.recomKind,
                                "index" to holder.layoutPosition
                            )
                        )
                    } catch (e: Throwable) {}
                    val link = naviBeanVar.link
                    // A link containing "Home_GiveAway_App" is routed to the FreeGiftPage screen
                    // instead of being handed to JumpFile.
                    if (!link.contains("Home_GiveAway_App")) {
                        JumpFile.jump(this@HomeNaviAdapter.context, link)
                    } else {
                        PageSkipUtils.toPage(this@HomeNaviAdapter.context, "FreeGiftPage")
                    }
                }
            }
        }
    }
}
