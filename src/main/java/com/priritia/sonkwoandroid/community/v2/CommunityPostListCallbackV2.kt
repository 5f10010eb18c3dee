/*
 * Defines what a host must provide to a community post list. It answers three display questions:
 * whether to show the created time, whether to show the context menu, and whether to parse post
 * quality. It also handles a click on each part of a post item, always receiving the item and the
 * clicked view.
 */
package com.priritia.sonkwoandroid.community.v2

import android.view.View
import com.obnotro.common.bean.Tag
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.community.kit.CommunityTopicUIData

interface CommunityPostListCallbackV2 {

    //社区帖子列表相关配置接口
    fun getShowPostCreatedTime() : Boolean
    /**
     * Only getShowPostCreatedTime has to be implemented; the context menu and quality parsing
     * default to off.
     */
    fun getShowPostCtxMenu() : Boolean = false
    fun isParsePostQuality() : Boolean = false

    fun onPostClicked(item: CommunityListItemData, view: View)
    fun onPostPraiseClicked(item: CommunityListItemData, view: View)
    fun onPostShareClicked(item: CommunityListItemData, view: View)
    fun onPostCtxMenuClicked(item: CommunityListItemData, view: View)
    fun onPostTopicClicked(item: CommunityListItemData, topic: CommunityTopicUIData, view: View)
    fun onPostUserClicked(item: CommunityListItemData, view: View)
    fun onPostSkuClicked(item: CommunityListItemData, view: View)
    fun onPostLabelClicked(item: CommunityListItemData, tag: Tag, view: View)
    fun onPostPicClicked(item: CommunityListItemData, clickIndex: Int, view: View)
}
