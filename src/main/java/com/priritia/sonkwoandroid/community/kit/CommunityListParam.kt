/*
 * Carries the paging request for a community post list: the list kind, a tag id, a sort option and
 * optional keywords, on top of the page index passed to BasePageListParam. The companion factories
 * fix the list kind and fill only the fields that kind uses, leaving the rest at their defaults.
 */
package com.priritia.sonkwoandroid.community.kit

import com.priritia.sonkwoandroid.kit.state.params.BasePageListParam

class CommunityListParam(
    pageIndex: Int,
    val postListType: CommunityPostListType,
    val tagId: String = "",
    val sortingBy: SortingOption = SortingOption.LATEST_POST,
    val keywords: String? = null
) : BasePageListParam(pageIndex) {

    /**
     * Each option pairs a string code, matched by parseType, with a readable name.
     */
    enum class SortingOption(val type: String, val canonicalName: String) {
        LATEST_POST(type = "2", canonicalName = "最新发布"), LATEST_REPLY(
            type = "3",
            canonicalName = "最新回复"
        );

        companion object {
            @JvmStatic
            fun parseType(type: String?): SortingOption? {
                // Null, empty or blank input gives null, as does a code that matches no option;
                // "3" gives LATEST_REPLY.
                if (type.isNullOrBlank()) return null

                return values().find { it.type == type }
            }
        }
    }

    companion object {
        /**
         * The hall list keeps an empty tagId, LATEST_POST and no keywords.
         */
        fun createByHallPostList(pageIndex: Int): CommunityListParam {
            return CommunityListParam(pageIndex, CommunityPostListType.HALL_POST)
        }

        /**
         * The followed list sets only the sort option, leaving tagId empty.
         */
        fun createByFollowedPostList(pageIndex: Int, sortingBy: SortingOption): CommunityListParam {
            return CommunityListParam(
                pageIndex,
                CommunityPostListType.FOLLOWED_POST,
                sortingBy = sortingBy
            )
        }

        fun createBySubjectPostList(
            pageIndex: Int, tagId: String, sortingBy: SortingOption, keywords: String? = null
        ): CommunityListParam {
            return CommunityListParam(
                pageIndex, CommunityPostListType.SUBJECT_TAG_POST, tagId, sortingBy, keywords
            )
        }
    }
}
