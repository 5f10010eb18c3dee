/*
 * Holds a recommended group's id, name, images, introduction and bubble notification setting; the
 * flag is the string "1" or "0", not a Boolean.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class RecommendGroupData(
    val id: String? = null,
    val name: String? = null,
    val headImg: String? = null,
    val logo: String? = null,

    // 简介
    val introduction: String? = null,

    // 气泡通知开启状态标记，1 开启 0 关闭
    val isBubbleNotification: String? = null,

    // 气泡通知内容
    val notificationContent: String? = null
) : IEndpointModel
