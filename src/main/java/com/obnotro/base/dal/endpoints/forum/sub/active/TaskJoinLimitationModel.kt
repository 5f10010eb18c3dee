/*
 * Lists the account conditions a task sets for joining, from registration time and level ranges to
 * bound phone, email, WeChat and Steam.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class TaskJoinLimitationModel(
    val registStartTime: String? = null,
    val registEndTime: String? = null,
    val accountLevelGe: String? = null,
    val accountLevelLe: String? = null,
    val vipLevelGe: String? = null,
    val vipLevelLe: String? = null,
    val bindPhone: String? = null,
    val bindEmail: String? = null,
    val bindWechat: String? = null,
    val bindSteam: String? = null,
) : IEndpointModel
