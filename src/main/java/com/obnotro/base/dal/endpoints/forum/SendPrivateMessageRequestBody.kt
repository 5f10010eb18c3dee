package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

/**
 * 发表私信
 */
class SendPrivateMessageRequestBody(val content: String?) : BaseRequestBody()
