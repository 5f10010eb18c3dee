/*
 * Shows message-center entries, with each row drawn by a CommunityReferenceMessageV2ItemView that
 * is created in code rather than inflated. On every bind, the card receives the item together with
 * this adapter's Callback. The Callback also carries the msgSection that belongs to the list.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.UserUIData
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData
import com.priritia.sonkwoandroid.messagecenter.bean.MessageSectionEnum
import com.priritia.sonkwoandroid.messagecenter.kit.CommunityReferenceMessageV2ItemView

class CommonMessageAdapter(
    val callback: Callback
) : BaseQuickAdapter<MessageCenterUIData, CommonMessageAdapter.FollowMsgHolder>(R.layout.def_empty) {

    interface Callback {
        val msgSection : MessageSectionEnum

        fun onClickedMsgArea(msgData: MessageCenterUIData, view: View)

        fun onClickedUserArea(userData: UserUIData, msgData: MessageCenterUIData, view: View)
    }

    /**
     * The holder keeps a typed reference to the card, so convert can reach it without a view
     * lookup.
     */
    class FollowMsgHolder(
        val msgCard: CommunityReferenceMessageV2ItemView,
        wrapper: FrameLayout = FrameLayout(msgCard.context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
        }
    ) : BaseViewHolder(msgCard)

    /**
     * Every view type gets a new card built with the parent's context.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FollowMsgHolder {
        val context = parent.context
        val msgCard = CommunityReferenceMessageV2ItemView(context)
        return FollowMsgHolder(msgCard)
    }

    /**
     * Recycled cards are re-bound through inflate with the new item and the same callback.
     */
    override fun convert(holder: FollowMsgHolder, item: MessageCenterUIData) {
        holder.msgCard.inflate(item, callback)
    }
}
