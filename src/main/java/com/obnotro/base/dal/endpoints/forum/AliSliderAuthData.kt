package com.obnotro.base.dal.endpoints.forum

/**
 * @Description: 阿里滑块验证参数
 *
 */
class AliSliderAuthData(
    // 标识当前会话的值
    val sessionId: String?,
    // 验证用签名
    val sig: String?,
    // 全链路追踪唯一标识
    val token: String?,
)
