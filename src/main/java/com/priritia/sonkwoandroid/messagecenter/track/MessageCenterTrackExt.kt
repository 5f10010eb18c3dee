/*
 * Extension functions on the message-center activities that send tracking events through
 * Tracker.postTrackTryDirectly. Each event has a page name. The top-entry and conversation-list
 * helpers also add a "pa01" label chosen from boolean flags. Every call is wrapped in a try block,
 * and any exception is caught and ignored, so it does not reach the calling screen.
 */
package com.priritia.sonkwoandroid.messagecenter.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.messagecenter.activity.MessageChatActivity
import com.priritia.sonkwoandroid.messagecenter.activity.MessageChatActivityV2
import com.priritia.sonkwoandroid.messagecenter.activity.NewMessageCenterActivity

/**
 * 消息中心 -> 顶部入口 - 评论/回复/赞和关注/提到我的
 */
fun NewMessageCenterActivity.trackTopEntryClicked(
    clickedCommentAndReply:Boolean = false, clickedLikeAndFollow:Boolean = false, clickedAtMe:Boolean = false
){
    try {
        // The flags are checked in order, so the first true one wins: passing both
        // clickedCommentAndReply and clickedAtMe yields "评论/回复". When all are false, the function
        // returns without posting anything.
        val paId = when{
            clickedCommentAndReply -> "评论/回复"
            clickedLikeAndFollow -> "赞和关注"
            clickedAtMe -> "提到我的"
            else -> return
        }
        Tracker.postTrackTryDirectly("mes_click",
                mapOf("page_name" to "mes",
                        "pa01" to paId,
                ))
    } catch (e: Exception) {
    }
}

/**
 * 消息中心 -> 会话列表 item
 */
fun NewMessageCenterActivity.trackConversationItemClicked(clickedImportantNotice:Boolean = false, clickedObnotroRecommend:Boolean = false, clickedPrivateMessage:Boolean = false){
    try {
        // This uses the same first-true-wins selection as the top entry, and nothing is posted
        // when no flag is set.
        val paId = when{
            clickedImportantNotice -> "重要通知"
            clickedObnotroRecommend -> "杉果推荐"
            clickedPrivateMessage -> "私信"
            else -> return
        }
        // This shares the "mes_click" event and the "mes" page with the top-entry tracker, so only
        // the pa01 label tells the two apart.
        Tracker.postTrackTryDirectly("mes_click",
            mapOf("page_name" to "mes",
                "pa01" to paId,
            ))
    } catch (e: Exception) {
    }
}

/**
 * 私信 -> 点击对方头像
 */
fun MessageChatActivity.trackClickOtherHeadImg(){
    try {
        Tracker.postTrackTryDirectly("usinfo_click",
            mapOf("page_name" to "prch"))
    } catch (e: Exception) {
    }
}

/**
 * 私信v2 -> 点击对方头像
 */
fun MessageChatActivityV2.trackClickOtherHeadImg(){
    // This sends the same event and payload as the MessageChatActivity version, so both chat
    // screens report identically.
    try {
        Tracker.postTrackTryDirectly("usinfo_click",
            mapOf("page_name" to "prch"))
    } catch (e: Exception) {
    }
}
