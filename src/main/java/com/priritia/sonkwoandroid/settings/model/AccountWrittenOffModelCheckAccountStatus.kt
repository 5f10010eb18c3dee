/*
 * Passes the pre-deactivation user status check straight to the model's authAccountRepository and
 * returns its result.
 */
package com.priritia.sonkwoandroid.settings.model

internal suspend fun AccountWrittenOffModel.checkAccountStatus() =
    authAccountRepository.checkUserStatusOnPreDeactivation()
