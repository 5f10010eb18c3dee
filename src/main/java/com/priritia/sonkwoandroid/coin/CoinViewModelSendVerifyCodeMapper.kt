/*
 * Maps any IApiResponse to the constant string "1" and never reads the response itself.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.dal.core.response.IApiResponse

private object CoinViewModelSendVerifyCodeMapper : (IApiResponse<*>) -> String {
    override fun invoke(response: IApiResponse<*>): String {
        return "1"
    }
}
