package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class PostHasLikeInfoBean(
    /**
     * 帖子id
     */
    val postId: String? = null,
    /**
     * 是否点赞，1 点赞 0不点赞
     */
    val type: String? = null
) : IEndpointModel {

    /**
     * Only the exact string "1" counts as praised; null or "0" yields false.
     */
    val hasPraised: Boolean // type: 1 点赞 0取消点赞
        get() = "1" == type

}
