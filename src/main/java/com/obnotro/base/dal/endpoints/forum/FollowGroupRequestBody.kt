package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

/**
 * description 关注/取消关注 圈子请求参数
 */
class FollowGroupRequestBody(
    val tagId: String,
    val follow: String = "true"
) : BaseRequestBody()
