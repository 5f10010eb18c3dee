package com.obnotro.base.router.bean

/**
 * <p/>
 * 消息tab页面跳转对象类
 * <p/>
 *
 */
data class MessageRoutingBean(
    /**
     * 点击通知角标跳转到重要通知页面
     */
    val toImportantNoticeMsg: Boolean = false,

    /**
     * 点击推荐角标跳转到推荐页面
     */
    val toObnotroRecommendMsg: Boolean = false,

    /**
     * 点击评论角标跳转到评论页面
     */
    val toCommentMsg: Boolean = false,

    /**
     * 点击回复我的角标跳转到回复页面
     */
    val toReplyMsg: Boolean = false,

    /**
     * 点击点赞的角标跳转到点赞页面
     */
    val toLikeMsg: Boolean = false,

    /**
     * 点击新增关注的角标跳转到新增关注页面
     */
    val toFollowMsg: Boolean = false,

    /**
     * 点击@我的消息角标跳转到@我的页面
     */
    val toAtMeMsg: Boolean = false,

    /**
     * 评论未读角标数
     */
    val commentUnreadNum: Int = 0,

    /**
     * 回复我的未读角标数
     */
    val replyUnreadNum: Int = 0,

    /**
     *  在中提到我的未读消息数
     */
    val mentionUnreadNum: Int = 0,

    /**
     * 点赞未读角标数
     */
    val likeUnreadNum: Int = 0,

    /**
     * 新增的关注数
     */
    val followUnreadNum: Int = 0
) : IRoutingBean
