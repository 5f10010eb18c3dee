/*
 * Carries paging plus flags that choose which message list to fetch, and turns them into request
 * strings. The getters typeValue and subTypeValue each take the first set flag in their own fixed
 * order, so when several flags are set the earlier branch wins.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.PagingParams

/**
 * 查询消息列表参数
 */
class QueryMessageParams(
    val queryImportantNoticeMsg: Boolean = false, // 查询重要通知列表
    val queryObnotroRecommendMsg: Boolean = false, // 查询热门推荐系列
    val queryCommentMsg: Boolean = false, // 获取评论列表
    val queryReplyMsg: Boolean = false, // 查询回复列表
    val queryLikeMsg: Boolean = false, // 查询被赞列表
    val queryFollowMsg: Boolean = false, // 查询关注列表
    val queryAtMeMsg: Boolean = false, // 查询@我的列表
    val queryReplyIds: List<String>? = null, // 按回复id批量查询
    pageIndex: Int,
    pageSize: Int = 20
) :
    PagingParams(
        pageIndex,
        pageSize,
    ) {
    companion object {
        /**
         * Builds a new first-page instance on every access, with all flags off, so typeValue is
         * empty and subTypeValue is null.
         */
        val none: QueryMessageParams get() {
            return QueryMessageParams(pageIndex = 1)
        }
    }

    /**
     * Comment and reply share one code, as do like and follow, and subTypeValue tells them apart;
     * with queryCommentMsg and queryLikeMsg both set this gives "1".
     */
    val typeValue: String get() {
        val typeValue = when {
            queryImportantNoticeMsg -> "6"
            queryObnotroRecommendMsg -> "5"
            queryCommentMsg || queryReplyMsg -> "1"
            queryLikeMsg || queryFollowMsg -> "2"
            queryAtMeMsg -> "3"
            else -> ""
        }
        return typeValue
    }

    val subTypeValue: String? get() {
        val typeValue = when {
            queryCommentMsg -> "comment"
            queryReplyMsg -> "reply"
            queryLikeMsg -> "like"
            queryFollowMsg -> "follow"
            else -> null
        }
        return typeValue
    }

    /**
     * A null list gives an empty string; ["a", "b"] gives "a,b".
     */
    val batchReplyIds: String get() {
        return queryReplyIds?.joinToString(",") { it } ?: ""
    }
}
