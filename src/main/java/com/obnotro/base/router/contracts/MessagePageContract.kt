/*
 * Holds the integer codes for the three message-page categories, numbered from zero.
 */
package com.obnotro.base.router.contracts

object MessagePageContract {

    /**
     * 评论回复消息
     */
    const val COMMENT_REPLY_MSG = 0

    /**
     * 有人@我的消息
     */
    const val AT_ME_MSG = 1

    /**
     * 赞和关注消息
     */
    const val PRAISE_FOLLOW_MSG = 2
}
