/*
 * Holds the community section of a SKU detail page: related groups plus theme and news post lists,
 * each list with its total count kept as a string. mapFromSkuDetail fills everything at once from
 * three responses. Alternatively, newIns starts empty and the update methods later replace the
 * post lists and counts in place. Both paths drop entries with a blank id and discard negative
 * totals, and the has flags and checkHasMorePost read this shared state.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QuerySkuRelatedGroupsResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuRelatedPostResponse
import com.priritia.sonkwoandroid.community.kit.CommunityGroupUIData
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData

/**
 * #SkuDetail
 */
class SkuRelationCommunityUIData(
    val groupList: List<CommunityGroupUIData>?,
    var themePostList: List<CommunityListItemData>?,
    var totalThemePostCount: String?,
    var newsPostList: List<CommunityListItemData>?,
    var totalNewsPostCount: String?,
){

    val hasGroupData get() = groupList.isNullOrEmpty().not()

    val hasThemeData get() = themePostList.isNullOrEmpty().not()

    val hasNewsData get() = newsPostList.isNullOrEmpty().not()

    fun checkHasMorePost(newsPost: Boolean = false, themePost: Boolean = false, asMoreCount: Int = 20): Boolean {
        // newsPost takes precedence, so themePost is ignored when newsPost is true, and with
        // neither set the result is false. With the default limit, a news total of "25" gives true
        // and "20" gives false, because the test is strictly greater.
        return if (newsPost) getTotalNewsPostCountInt() > asMoreCount else themePost && getTotalThemePostCountInt() > asMoreCount
    }

    /**
     * A null or non-numeric count string reads as 0, and the theme variant below works the same
     * way.
     */
    fun getTotalNewsPostCountInt() = totalNewsPostCount?.toIntOrNull() ?: 0

    fun getTotalThemePostCountInt() = totalThemePostCount?.toIntOrNull() ?: 0

    /**
     * Overwrites both news fields, so a null response clears the list and the count to null
     * instead of keeping the earlier values.
     */
    fun updateCommunityNewsPost(newsPostData: QuerySkuRelatedPostResponse?) {
        newsPostList = newsPostData?.list?.filter {
            it.postId.orEmpty().isNotBlank()
        }?.let {
            CommunityListItemData.mapByCommunityPostList(it)
        }
        // A negative total becomes null, which getTotalNewsPostCountInt then reads as 0.
        totalNewsPostCount = newsPostData?.meta?.totalItemCount?.takeIf {
            it >= 0
        }?.toString()
    }

    fun updateCommunityThemePost(themePostData: QuerySkuRelatedPostResponse?) {
        themePostList = themePostData?.list?.filter {
            it.postId.orEmpty().isNotBlank()
        }?.let {
            CommunityListItemData.mapByCommunityPostList(it)
        }
        totalThemePostCount = themePostData?.meta?.totalItemCount?.takeIf {
            it >= 0
        }?.toString()
    }

    companion object {
        fun newIns() = SkuRelationCommunityUIData(null, null, null, null, null)
        /**
         * 从 Sku详情组合数据至model
         */
        fun mapFromSkuDetail(
            groupData: QuerySkuRelatedGroupsResponse?,
            themePostData: QuerySkuRelatedPostResponse?,
            newsPostData: QuerySkuRelatedPostResponse?,
        ) = SkuRelationCommunityUIData(
            groupList = groupData?.let {
                it.filter {
                    it.groupId.orEmpty().isNotBlank()
                }.map {
                    CommunityGroupUIData(
                        it.groupId.orEmpty(), it.logo.orEmpty(), it.groupTitle.orEmpty(), it.followNum.orEmpty(), it.postTotalNum.orEmpty()
                    )
                }
            }?.takeIf {
                // If no groups survive the filter, the list is stored as null, so hasGroupData
                // stays false.
                it.isNotEmpty()
            },
            themePostList = themePostData?.list?.let {
                it.filter {
                    it.postId.orEmpty().isNotBlank()
                }
            }?.let {
                CommunityListItemData.mapByCommunityPostList(it)
            },
            totalThemePostCount = themePostData?.meta?.totalItemCount?.takeIf {
                it >= 0
            }?.toString(),
            newsPostList = newsPostData?.list?.let {
                it.filter {
                    it.postId.orEmpty().isNotBlank()
                }
            }?.let {
                CommunityListItemData.mapByCommunityPostList(it)
            },
            totalNewsPostCount = newsPostData?.meta?.totalItemCount?.takeIf {
                it >= 0
            }?.toString()
        )
    }

}
