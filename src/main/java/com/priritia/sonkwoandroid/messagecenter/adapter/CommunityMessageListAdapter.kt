/*
 * Lists community messages, each drawn by a CommunitySimpleMessageItemView that is built in code.
 * Binding passes the item and the adapter's Callback into the card. Unlike CommonMessageAdapter,
 * this Callback has no msgSection.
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
import com.priritia.sonkwoandroid.messagecenter.kit.CommunitySimpleMessageItemView

class CommunityMessageListAdapter(
    val callback: Callback
) : BaseQuickAdapter<MessageCenterUIData, CommunityMessageListAdapter.FollowMsgHolder>(R.layout.def_empty) {

    interface Callback {
        fun onClickedMsgArea(msgData: MessageCenterUIData, view: View)

        fun onClickedUserArea(userData: UserUIData, msgData: MessageCenterUIData, view: View)
    }

    /**
     * followMsgCard is the view the holder wraps, exposed with its concrete type for convert.
     */
    class FollowMsgHolder(
        val followMsgCard: CommunitySimpleMessageItemView,
        wrapper: FrameLayout = FrameLayout(followMsgCard.context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
        }
    ) : BaseViewHolder(followMsgCard)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FollowMsgHolder {
        val context = parent.context
        val msgCard = CommunitySimpleMessageItemView(context)
        return FollowMsgHolder(msgCard)
    }

    /**
     * Each bind, including on a recycled holder, hands the card the new item and the same
     * callback.
     */
    override fun convert(holder: FollowMsgHolder, item: MessageCenterUIData) {
        holder.followMsgCard.inflate(item, callback)
    }
}
