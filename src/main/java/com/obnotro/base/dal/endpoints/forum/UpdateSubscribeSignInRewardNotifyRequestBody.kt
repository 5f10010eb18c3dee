/*
 * Body for SignInActionParams' subscribe-notify update, holding a flag and a date.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class UpdateSubscribeSignInRewardNotifyRequestBody(
    val notify: Boolean,
    val targetDate: String
) : BaseRequestBody()
