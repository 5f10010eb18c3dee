/*
 * Declares the hooks a community tab can take for refresh, group follow, praise and comment
 * events. Every method has a no-op default, so each tab overrides only the events it handles.
 */
package com.priritia.sonkwoandroid.community.fragment

import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum

interface ICommunityTabFragment {
    /**
     * 刷新
     */
    fun handleRefreshAction(event: RNCommunityEventEnum) {

    }

    /**
     * 关注小组或取消关注小组
     */
    fun handleRNUnFollowGroupAction(event: RNCommunityEventEnum, groupId: String): Boolean? {
        // The default gives no answer; only overriding tabs return true or false.
        return null
    }

    /**
     * 点赞/取消点赞
     */
    fun handleRNPraiseAction(event: RNCommunityEventEnum, postId: String) {

    }

    /**
     * 评论/删除评论
     */
    fun handleRNCommentAction(event: RNCommunityEventEnum, postId: String) {

    }
}
