/*
 * Runs checkLuckyBagExchange with the native store's base URL and returns its result unchanged.
 */
package com.priritia.sonkwoandroid.settings.model

internal suspend fun AccountWrittenOffModel.exchangeNativeDeferred() =
    checkLuckyBagExchange("https://api.native-store.example/")
