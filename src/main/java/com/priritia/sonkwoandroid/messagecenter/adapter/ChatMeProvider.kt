/*
 * Binds the user's own outgoing message into chat_me_layout: a width-capped bubble, an avatar, a
 * timestamp and a status frame driven by sendState. For freshly sent messages, it reads the
 * previous item from the owning adapter to decide whether the timestamp is shown. So the result
 * depends on the row's position in the list, not only on the item.
 */
package com.priritia.sonkwoandroid.messagecenter.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.base.utils.screenWidth
import com.obnotro.common.widget.dsl.bgWithCorner
import com.priritia.R
import com.priritia.sonkwoandroid.messagecenter.bean.ChatMultiItemBean

/**
 * The default itemViewType of 0 matches what MessageChatAdapter.getItemType returns for role 0.
 */
class ChatMeProvider(
    override val itemViewType: Int = 0,
    override val layoutId: Int = R.layout.chat_me_layout
) : BaseItemProvider<ChatMultiItemBean>() {

    override fun convert(helper: BaseViewHolder, item: ChatMultiItemBean) {
        helper.getView<TextView>(R.id.me_speak).apply {
            maxWidth = screenWidth() - 50.dp.toInt() * 2
            // This sets the same view through the holder, so it is equivalent to assigning text on
            // the view directly.
            helper.setText(R.id.me_speak, item.chatContent.content)
            background = bgWithCorner(R.color.color_FEF3EE, 4.dp)
        }

        val stateLayout = helper.getView<FrameLayout>(R.id.msg_state_layout)
        val msgLoadingView = helper.getView<ProgressBar>(R.id.me_loading)
        val msgErrorView = helper.getView<ImageView>(R.id.send_error)
        val btnAvatar = helper.getView<ImageView>(R.id.me_header)
        item.chatContent.time?.let {
            helper.getView<TextView>(R.id.tv_time).apply {
                // Only messages flagged isSendNow compare themselves with the previous row. The
                // time is shown when the gap exceeds 3 hours, which is 10,800,000 ms. For example,
                // a previous time of 10:00 and a current time of 13:30 give 12,600,000, so the
                // label is visible; 12:00 gives 7,200,000, so it is gone. Otherwise visibility is
                // left as it was.
                if (item.chatContent.isSendNow) {
                    // With no adapter, position 0 gives -1, and an item that is not found gives
                    // -2. The takeIf turns both into null, so the visibility check is skipped.
                    val index = ((getAdapter()?.getItemPosition(item) ?: 0) - 1).takeIf { it >= 0 }
                    index?.let { position ->
                        getAdapter()?.getItem(position)?.chatContent?.let { content ->
                            content.time?.let { preTime ->
                                visibility = if (it - preTime > 3 * 60 * 60 * 1000L) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
                text =
                    if (TimeUtils.isToday(it))
                        TimeUtils.conversionTimeHourTime1(it)
                    else if (TimeUtils.isYesterday(it))
                        "昨天 ${TimeUtils.conversionTimeHourTime1(it)}"
                    else
                        TimeUtils.conversionTimeNoSecond1(it)
            }

        }
        btnAvatar.loadCircleCrop(item.chatContent?.header ?: "", placeholderResId = R.drawable.base_info_head_img, errorResId = R.drawable.base_info_head_img)

        // A sendState of 0 shows the spinner and hides the error icon. A value of 1 hides the
        // whole state frame. Any other value shows the error icon instead of the spinner.
        when (item.chatContent.sendState) {
            0 -> {
                stateLayout.visibility = View.VISIBLE
                msgLoadingView.visibility = View.VISIBLE
                msgErrorView.visibility = View.GONE
            }
            1 -> {
                stateLayout.visibility = View.GONE
            }
            else -> {
                stateLayout.visibility = View.VISIBLE
                msgLoadingView.visibility = View.GONE
                msgErrorView.visibility = View.VISIBLE
            }
        }
    }

    fun destroyMeAdapter() {
    }
}
