/*
 * Routing bean identifying a user, with one factory for a plain user reference and one for opening
 * a chat.
 */
package com.obnotro.base.router.bean

data class UserRoutingBean(
    val userId: String = "",
    val avatar: String = "",
    val nickName: String = "",
    val conversationId: String? = null
) : IRoutingBean {
    companion object {
        fun createByUserBasicInfo(userId: String): UserRoutingBean {
            return UserRoutingBean(
                userId = userId
            )
        }


        /**
         * Stores all four values as given, even when empty; only conversationId may be null.
         */
        fun createByChatWithUser(
            userId: String,
            avatar: String,
            nickName: String,
             /** 对话框id**/
            conversationId: String?,
        ): UserRoutingBean {
            return UserRoutingBean(
                userId = userId,
                avatar = avatar,
                nickName = nickName,
                conversationId = conversationId
            )
        }


    }
}
