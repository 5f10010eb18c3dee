/*
 * Lists official messages, with one ObnotroOfficialMsgCard per row. The adapter's Callback is
 * passed unchanged into each card on bind, so the card's own Callback contract governs click
 * handling. The adapter keeps no per-row state; the holder only holds the card.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.messagecenter.bean.MessageCenterUIData
import com.priritia.sonkwoandroid.messagecenter.kit.ObnotroOfficialMsgCard

/**
 * Every row is a ObnotroOfficialMsgCard built in code, so the def_empty layout handed to the base
 * adapter is never inflated for rows.
 */
class MessageListAdapter(
    val callback: Callback
) : BaseQuickAdapter<MessageCenterUIData, MessageListAdapter.OfficialMsgHolder>(R.layout.def_empty) {

    /**
     * This adds nothing to the card's Callback, so any implementer can be handed directly to
     * inflate in convert.
     */
    interface Callback : ObnotroOfficialMsgCard.Callback {
    }

    /**
     * The holder exposes the card with its concrete type so convert can call inflate on it.
     */
    class OfficialMsgHolder(
        val officialMsgCard: ObnotroOfficialMsgCard,
        wrapper: FrameLayout = FrameLayout(officialMsgCard.context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
        }
    ) : BaseViewHolder(officialMsgCard)

    /**
     * Each new holder gets its own card, created with the RecyclerView parent's context.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): OfficialMsgHolder {
        val context = parent.context
        val officialMsgCard = ObnotroOfficialMsgCard(context)
        return OfficialMsgHolder(officialMsgCard)
    }

    /**
     * Recycled holders are re-bound by passing the new item and the shared callback to the card.
     */
    override fun convert(holder: OfficialMsgHolder, item: MessageCenterUIData) {
        holder.officialMsgCard.inflate(item, callback)
    }
}
