/*
 * Binds a publisher slot to a recycler row by filling its PublisherSlotView with the data and
 * callback, then posting a show event with the slot id and the publisher-app kind; tracking errors
 * are swallowed.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.ViewGroup
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.sonkwoandroid.slot.PublisherSlotUIData
import com.priritia.sonkwoandroid.slot.PublisherSlotView
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder

class StaggerPublisherAppHolder(private val parent: ViewGroup, val callback: PublisherSlotView.Callback) :
    BaseViewHolder<PublisherSlotUIData>(parent, R.layout.layout_publisher_app_custom) {

    override fun setData(data: PublisherSlotUIData) {
        super.setData(data)
        (getView(R.id.publisher_app_layout) as PublisherSlotView?)?.inflate(data = data,callback)
        // Posted even when the view lookup gave null and nothing was drawn.
        try {
            Tracker.postTrackTryDirectly(
                "index_recommendSlot_show", mapOf(
                    "page_name" to "index",
                    "custom_id"  to data.slotId,
                    "kind" to RecommendSlotEnum.PUBLISHERS_APP.kind
                )
            )
        } catch (e: Throwable) {
        }
    }

}
