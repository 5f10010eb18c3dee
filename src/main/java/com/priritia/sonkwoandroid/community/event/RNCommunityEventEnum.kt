/*
 * Maps the string codes of community events to named event kinds, looked up through parseType.
 */
package com.priritia.sonkwoandroid.community.event

enum class  RNCommunityEventEnum(val type: String) {
    USER_FOLLOW_GROUP("1"), //关注小组
    USER_UN_FOLLOW_GROUP("2"), //取消关注小组
    USER_PRAISED_POST("3"), //点赞帖子
    USER_CANCEL_PRAISED_POST("4"), //取消点赞帖子
    USER_DISLIKE_POST("5"), //点踩帖子
    USER_CANCEL_DISLIKE_POST("6"),//取消点踩帖子
    USER_REPORT_POST("7"), //举报帖子
    USER_BLOCKED_AUTHOR("8"), //屏蔽作者
    USER_SUBMIT_POST("9"), //发表帖子
    USER_FOLLOW_USER("10"), //关注用户(帖子作者)
    USER_UN_FOLLOW_USER("11"),//取消关注用户(帖子作者)
    USER_ADD_COMMENT_POST("12"),//回复帖子
    USER_DELETE_POST("13"),//删除帖子
    USER_DELETE_COMMENT("14"),//删除回复帖子
    USER_UNBLOCKED_AUTHOR("15");//取消屏蔽作者

    companion object {
        @JvmStatic
        fun parseType(type: String?): RNCommunityEventEnum? {
            // Null, empty or whitespace-only codes give null before any search.
            if (type.isNullOrBlank()) return null
            // Matching is exact string equality, so " 1" or "01" finds nothing, and any unknown
            // code also returns null.
            return entries.find {
                it.type == type
            }
        }
    }
}
