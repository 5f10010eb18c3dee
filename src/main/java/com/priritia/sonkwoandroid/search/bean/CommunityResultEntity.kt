/*
 * Represents one row of community search results for a multi-item list adapter, where itemType,
 * one of the SEARCH_ constants, identifies the kind of result.
 */
package com.priritia.sonkwoandroid.search.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obnotro.common.bean.TagSearchData
import com.priritia.sonkwoandroid.community.kit.CommunityGroupItemUIData

/**
 *@description: 社区搜索结果实体
 **/

class CommunityResultEntity(override val itemType: Int) : MultiItemEntity {
    /**
     * Every payload starts non-null and empty, so a row only needs the field that matches its
     * itemType to be filled.
     */
    var topicData = TopicDataBean()

    var postData = PostDataBean()

    var groupData: MutableList<CommunityGroupItemUIData> = ArrayList()

    var tagData: MutableList<TagSearchData> = ArrayList()

    companion object {
        const val SEARCH_TOPIC = 1
        const val SEARCH_POST = 2
        const val SEARCH_GROUP = 3
        const val SEARCH_TAG = 4
    }
}
