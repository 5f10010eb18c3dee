package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

/**
 * 反馈
 */
class ReportGamePlatformUserFeedbackRequestBody(
    /**
     * 反馈信息的本地唯一ID
     */
    val feedbackConfigId: String
) : BaseRequestBody()
