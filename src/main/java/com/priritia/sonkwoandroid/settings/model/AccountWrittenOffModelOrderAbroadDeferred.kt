/*
 * Runs checkOrderStatus with the abroad store's base URL and returns its result unchanged.
 */
package com.priritia.sonkwoandroid.settings.model

internal suspend fun AccountWrittenOffModel.orderAbroadDeferred() =
    checkOrderStatus(
        "https://api.abroad-store.example/"
    )
