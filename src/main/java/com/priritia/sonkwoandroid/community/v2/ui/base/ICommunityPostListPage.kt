/*
 * Defines the contract a post-list page fulfils so the base fragment and a parent hall can drive
 * it: the views, view model and scene it must supply, reload and refresh-if-empty hooks, and
 * optional RN event handlers and tag details that default to doing nothing, null or false.
 */
package com.priritia.sonkwoandroid.community.v2.ui.base

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.priritia.sonkwoandroid.community.event.RNCommunityEventEnum
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2
import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2

interface ICommunityPostListPage {

    /**
     * These are the commands sent through a page's refresh operation; the TRIGGER values start a
     * reload, and FINISH_REFRESH ends one.
     */
    enum class OperateRefreshType {
        TRIGGER_REFRESH,
        FINISH_REFRESH,
        TRIGGER_ALL_POST_LIST_RELOAD,
    }

    val postListRV: RecyclerView
    val pageRefreshLayout: SmartRefreshLayout
    val communityViewModel: CommunityViewModelV2
    val postListScenes: CommunityParamsV2.CommunityPostListScenes
    /**
     * The tag id and title are read only when isTagTabPage is true.
     */
    val tagId: String?
        get() = null
    val tagTitle: String?
        get() = null

    fun handleOnPageRefreshAction()
    fun handleRNPraiseAction(event: RNCommunityEventEnum, postId: String) {}
    fun handleRNCommentAction(event: RNCommunityEventEnum, postId: String) {}
    val isTagTabPage: Boolean
        get() = false

    fun refreshPageIfEmpty()

}
