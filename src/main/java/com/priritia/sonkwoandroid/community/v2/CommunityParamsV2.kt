/*
 * Holds the request parameters for community calls in one BasePageListParam subclass: paged post
 * and topic lists, topic detail, and actions on a single post. Each companion factory sets only
 * the fields its request needs, and the rest keep their defaults: empty strings, nulls,
 * HALL_RECOM_POST, LATEST and false. The nested enums give list scenes, sort orders, context-menu
 * actions and report reasons, each with its label or code string. Single-post actions carry the
 * post in targetPost, and postAuthorId and postAuthAvailable are read from it.
 */
package com.priritia.sonkwoandroid.community.v2

import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityListItemData
import com.priritia.sonkwoandroid.kit.state.params.BasePageListParam
import com.priritia.sonkwoandroid.share.SharePanelDialog

/**
 * Requests that are not lists pass pageIndex 0 and keep the default pageSize of 20, while list
 * factories pass the caller's index or start at 1.
 */
class CommunityParamsV2(
    pageIndex: Int,
    pageSize: Int = 20,
    val mRealName: String = "",
    val skuId: String = "",
    val tagId: String = "",
    val topicId: String = "",
    val keywords: String? = null,
    val postListScenes: CommunityPostListScenes = CommunityPostListScenes.HALL_RECOM_POST,
    val sortingBy: SortingOption = SortingOption.LATEST,
    val targetPost: CommunityListItemData? = null,
    val reportingReason: PostReportingReason? = null,
    val reportingTarget: PostReportingTarget? = null,
    val toFollowingAction: Boolean = false
) : BasePageListParam(pageIndex, pageSize) {

    companion object {

        //获取大厅热门topic列表
        fun createByHallHotTopics(size: Int = 4): CommunityParamsV2 = CommunityParamsV2(pageIndex = 1, pageSize = size, sortingBy = SortingOption.LATEST)
        //获取社区广场topic列表
        fun createBySquareTopics(size: Int = 10): CommunityParamsV2 = CommunityParamsV2(pageIndex = 1, pageSize = size, sortingBy = SortingOption.LATEST)
        //获取topic详情
        fun createByGetTopicDetail(topicId: String): CommunityParamsV2 = CommunityParamsV2(pageIndex = 0, topicId = topicId)
        //获取大厅v2频道的推荐帖子列表
        fun createByHallRecommendPostList(pageIndex: Int): CommunityParamsV2 = CommunityParamsV2(pageIndex = pageIndex, postListScenes = CommunityPostListScenes.HALL_RECOM_POST)
        //获取我的关注者的帖子列表
        fun createByHallFollowedPostList(pageIndex: Int): CommunityParamsV2 = CommunityParamsV2(pageIndex = pageIndex, postListScenes = CommunityPostListScenes.HALL_FOLLOW_POST)
        //获取大厅v2频道的最新帖子列表
        fun createByHallNewestPostList(pageIndex: Int): CommunityParamsV2 = CommunityParamsV2(pageIndex = pageIndex, postListScenes = CommunityPostListScenes.HALL_NEWEST_POST)
        //获取大厅v2频道的TAG帖子列表
        fun createByHallTAGPostList(pageIndex: Int, tagId: String): CommunityParamsV2 = CommunityParamsV2(pageIndex = pageIndex, tagId = tagId, postListScenes = CommunityPostListScenes.HALL_TAG_POST)
        //获取帖子列表
        fun createByTopicDetailPostList(pageIndex: Int, size: Int = 10, topicId: String, sort: SortingOption): CommunityParamsV2 {
            // The scene comes from the sort. HOTTEST selects the hottest scene, while LATEST and
            // RECOMMEND both select the newest scene, so RECOMMEND differs only through sortingBy.
            // For example, RECOMMEND gives TOPIC_DETAIL_NEWEST_POST with sortingBy RECOMMEND. The
            // when has no else branch, so a new SortingOption must be mapped here before this
            // compiles.
            val scenes = when (sort) {
                SortingOption.HOTTEST -> CommunityPostListScenes.TOPIC_DETAIL_HOTTEST_POST
                SortingOption.LATEST, SortingOption.RECOMMEND -> CommunityPostListScenes.TOPIC_DETAIL_NEWEST_POST
            }
            return CommunityParamsV2(pageIndex = pageIndex, pageSize = size, topicId = topicId, postListScenes = scenes, sortingBy = sort)
        }
        //获取帖子列表
        fun createBySubjectDetailPostList(pageIndex: Int, size: Int, skuId: String, mRealName:String, sort: SortingOption): CommunityParamsV2 {
            // The subject, review and consult detail factories take the same arguments and set the
            // same fields; they differ only in postListScenes.
            return CommunityParamsV2(pageIndex = pageIndex, pageSize = size, skuId = skuId, mRealName =  mRealName, postListScenes = CommunityPostListScenes.SUBJECT_DETAIL_PAGE, sortingBy = sort)
        }

        fun createByObnotroReviewPostList(pageIndex: Int, size: Int, skuId: String, mRealName:String, sort: SortingOption): CommunityParamsV2 {
            return CommunityParamsV2(pageIndex = pageIndex, pageSize = size, skuId = skuId, mRealName =  mRealName, postListScenes = CommunityPostListScenes.REVIEW_DETAIL_PAGE, sortingBy = sort)
        }

        fun createByConsultDetailPostList(pageIndex: Int, size: Int, skuId: String, mRealName:String, sort: SortingOption): CommunityParamsV2 {
            return CommunityParamsV2(pageIndex = pageIndex, pageSize = size, skuId = skuId, mRealName =  mRealName, postListScenes = CommunityPostListScenes.CONSULT_DETAIL_PAGE, sortingBy = sort)
        }

        fun createBySearchPostList(pageIndex: Int, keywords: String): CommunityParamsV2 = CommunityParamsV2(pageIndex = pageIndex, keywords = keywords, postListScenes = CommunityPostListScenes.SEARCH_POST_LIST)
        /**
         * The context-menu, blocking and delete factories set only targetPost, so their parameters
         * are identical, and only the request they are passed to tells them apart.
         */
        fun createByGetPostCtxMenuList(post: CommunityListItemData): CommunityParamsV2 = CommunityParamsV2(pageIndex = 0, targetPost = post)
        /**
         * Reporting from here always targets POST; none of these factories sets REPLY.
         */
        fun createByReportingPost(post: CommunityListItemData, reason: PostReportingReason): CommunityParamsV2 = CommunityParamsV2(pageIndex = 0, targetPost = post, reportingReason = reason, reportingTarget = PostReportingTarget.POST)
        fun createByBlockingPostAuthor(post: CommunityListItemData): CommunityParamsV2 = CommunityParamsV2(pageIndex = 0, targetPost = post)
        /**
         * toFollow is stored as toFollowingAction: true asks to follow the post author, false to
         * unfollow.
         */
        fun createByFollowActionWithPostAuthor(post: CommunityListItemData, toFollow: Boolean): CommunityParamsV2 = CommunityParamsV2(pageIndex = 0, targetPost = post, toFollowingAction = toFollow)
        fun createByDeletePost(post: CommunityListItemData): CommunityParamsV2 = CommunityParamsV2(pageIndex = 0, targetPost = post)

        /**
         * Keeps the order of the input and gives each menu its default icon and label.
         */
        fun buildPostCtxMenusForSharePanel(menus: List<PostCtxMenu>): List<SharePanelExtPostCtxMenu> {
            return menus.map { SharePanelExtPostCtxMenu(it) }
        }
    }

    /**
     * V2 - 社区帖子列表使用场景
     */
    enum class CommunityPostListScenes {
        HALL_FOLLOW_POST,                   //大厅关注频道, 我关注的人的帖子列表
        HALL_RECOM_POST,                    //大厅日常频道, 推荐帖子列表
        HALL_NEWEST_POST,                   //大厅日常频道, 喊话频道帖子列表
        HALL_TAG_POST,                      //大厅日常频道, TAG频道帖子列表
        TOPIC_DETAIL_HOTTEST_POST,          //话题详情-最热帖子列表
        TOPIC_DETAIL_NEWEST_POST,           //话题详情-最新帖子列表
        SEARCH_POST_LIST,                   //帖子搜索-帖子列表
        CONSULT_DETAIL_PAGE,
        SUBJECT_DETAIL_PAGE,                //Subject Detail Page
        REVIEW_DETAIL_PAGE
    }

    /**
     * V2 - 社区帖子排序选项
     */
    enum class SortingOption (val canonicalName: String) {
        RECOMMEND("推荐"),
        LATEST("最新"),
        HOTTEST("最热")
    }

    enum class PostCtxMenu(val canonicalName: String) {
        TO_FOLLOW_AUTHOR("关注"),
        TO_UN_FOLLOW_AUTHOR("取消关注"),
        TO_REPORTING_POST("举报"),
        TO_BLOCKING_AUTHOR("屏蔽"),
        TO_DELETE_POST("删除");
        companion object {
            @JvmStatic
            fun parseType(name: String?): PostCtxMenu? {
                if (name.isNullOrBlank()) return null
                return values().firstOrNull {  it.canonicalName == name }
            }
        }
    }

    /**
     * reasonValue holds the code string for each reason and canonicalName its display label.
     * parseType below looks a reason up by label, returning null for null, blank or unmatched
     * input.
     */
    enum class PostReportingReason(val reasonValue: String, val canonicalName: String) {
        UN_FRIENDLY("1", "不友善"),
        MEANINGLESS_CONTENT("2", "无意义内容"),
        VIOLATION_COMMUNITY_RULES("3", "违反社区规则"),
        VIOLATION_LAWS("4", "违反法律法规");
        companion object {
            @JvmStatic
            fun parseType(name: String?): PostReportingReason? {
                if (name.isNullOrBlank()) return null
                return values().firstOrNull {  it.canonicalName == name }
            }
        }
    }

    /**
     * reasonValue holds the code string for the kind of item being reported.
     */
    enum class PostReportingTarget(val reasonValue: String) {
        POST("1"),
        REPLY("2")
    }

    /**
     * Pairs a post with the praise state the caller wants it to have.
     */
    class PraiseParam(val post: CommunityListItemData, val targetStatus: Boolean)

    class SharePanelExtPostCtxMenu(val menu: PostCtxMenu,
                                   override val iconResId: Int = when(menu) {
                                       PostCtxMenu.TO_REPORTING_POST -> R.drawable.ic_post_reporting
                                       PostCtxMenu.TO_BLOCKING_AUTHOR -> R.drawable.ic_post_blocking
                                       PostCtxMenu.TO_DELETE_POST -> R.drawable.ic_post_delete
                                       else -> R.mipmap.ic_launcher
                                   },
                                   override val displayName: String = menu.canonicalName) : SharePanelDialog.ISharePanelItem



    /**
     * Empty when there is no target post, the post has no user, or the userId is null or blank.
     * For example, a userId of "  " gives "".
     */
    val postAuthorId: String
        get() = targetPost?.user?.userId?.takeIf { it.isNotBlank() } ?: ""

    /**
     * True only when the post author's id is available. It is false for every parameter set that
     * has no targetPost.
     */
    val postAuthAvailable: Boolean
        get() = postAuthorId.isNotBlank()

}
