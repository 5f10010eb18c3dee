/*
 * Lists the message center sections and resolves a section either from its display title or from
 * the flags of a message query.
 */
package com.priritia.sonkwoandroid.messagecenter.bean

import androidx.annotation.Keep
import com.obnotro.base.dal.endpoints.forum.QueryMessageParams

/**
 * Each title is both the displayed label and the key parseSection matches on, so titles must stay
 * distinct for every section to be reachable.
 */
@Keep
enum class MessageSectionEnum(val title: String) {
    /**
     *  重要通知
     */
    IMPORTANT_NOTICE("重要通知"),

    /**
     * 杉果推荐
     */
    OBNOTRO_RECOMMEND("杉果推荐"),

    /*
    * 评论
    * */
    COMMENT("评论"),

    /*
    * 回复
    * */
    REPLY("回复"),


    /*
    * 点赞
    * */
    LIKE("赞"),

    /*
    * 关注
    * */
    FOLLOW("关注"),

    /*
    * 提到我的
    * */
    AT_ME("提到我的");

    companion object {
        /**
         * This is an exact match on title; a null, blank or unknown title gives null.
         */
        fun parseSection(title: String?): MessageSectionEnum? {
            if (title.isNullOrBlank()) return null
            return entries.firstOrNull { it.title == title }
        }

        /**
         * Flags are checked in declaration order and the first true one wins, so params with both
         * queryCommentMsg and queryLikeMsg set give COMMENT. Null params or no set flag give null.
         */
        fun parseQueryParams(params: QueryMessageParams?): MessageSectionEnum? {
            if (params?.queryImportantNoticeMsg == true) {
                return IMPORTANT_NOTICE
            } else if (params?.queryObnotroRecommendMsg == true) {
                return OBNOTRO_RECOMMEND
            } else if (params?.queryCommentMsg == true) {
                return COMMENT
            } else if (params?.queryReplyMsg == true) {
                return REPLY
            } else if (params?.queryLikeMsg == true) {
                return LIKE
            } else if (params?.queryFollowMsg == true) {
                return FOLLOW
            } else if (params?.queryAtMeMsg == true) {
                return AT_ME
            } else {
                return null
            }
        }

    }

}
