/*
 * Returns a code string chosen only by the constructor flags, checked in order, so the first true
 * flag decides the result.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.dal.core.response.IApiResponse

internal class VerifyCodeTypeMapper(
    private val isSetPsw: Boolean,
    private val isChangePsw: Boolean,
    private val isBindPhone: Boolean,
    private val isChangeBindPhone: Boolean,
    private val isAccountOff: Boolean
) : (IApiResponse<*>) -> String {
    /**
     * Example: isChangePsw and isBindPhone both true gives "2"; all flags false gives an empty
     * string.
     */
    override fun invoke(it: IApiResponse<*>): String = when {
        isSetPsw -> "1"
        isChangePsw -> "2"
        isBindPhone -> "3"
        isChangeBindPhone -> "4"
        isAccountOff -> "5"
        else -> ""
    }
}
