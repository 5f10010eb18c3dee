/*
 * Splits settings calls across two sources. Quick-pay wallet settings come from OrderApiWebSource,
 * while verification codes go to ForumApiWebSource.sendVerifyCode, the same call BindRepository
 * uses. Neither result is altered.
 */
package com.priritia.sonkwoandroid.settings.repository

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams
import com.obnotro.base.dal.endpoints.forum.sub.auth.QueryWalletSettingsResponse
import com.obnotro.base.dal.endpoints.forum.sub.order.OrderApiWebSource

class SettingsRepository {
    /**
     * 查询快捷支付是否可用以及状态
     */
    suspend fun queryServiceSupportQuickPay(): JavaApiResponse<QueryWalletSettingsResponse> {
        return OrderApiWebSource.queryWalletSettings()
    }

    /**
     * 发送验证码
     */
    suspend fun sendVerifyCode(params: SendVerifyCodeParams) = ForumApiWebSource.sendVerifyCode(params)
}
