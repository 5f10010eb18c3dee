/*
 * Carries the data for changing a bound phone or email, built from AuthBindParams. Each factory
 * fills one channel's new value, new code and old code, plus the password, and leaves the other
 * channel's three fields null. password has no default, so a direct constructor call must pass it,
 * even as null.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class ChangeBindRequestBody(
    val newEmail: String? = null,
    val newEmailCode: String? = null,
    val oldEmailCode: String? = null,
    val newPhone: String? = null,
    val newPhoneCode: String? = null,
    val oldPhoneCode: String? = null,
    val password: String?
) : BaseRequestBody() {

    companion object {
        fun createChangeBindPhoneParams(params: AuthBindParams): ChangeBindRequestBody {
            return ChangeBindRequestBody(newPhone = params.newPhoneNum, newPhoneCode = params.newPhoneCode, oldPhoneCode = params.oldPhoneCode, password = params.password)
        }

        fun createChangeBindEmailParams(params: AuthBindParams): ChangeBindRequestBody {
            return ChangeBindRequestBody(newEmail = params.newEmail, newEmailCode = params.newEmailCode, oldEmailCode = params.oldEmailCode, password = params.password)
        }
    }
}
