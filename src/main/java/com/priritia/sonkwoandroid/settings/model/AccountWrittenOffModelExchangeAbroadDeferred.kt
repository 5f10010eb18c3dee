/*
 * Runs checkLuckyBagExchange with the abroad store's base URL and returns its result unchanged.
 */
package com.priritia.sonkwoandroid.settings.model

internal suspend fun AccountWrittenOffModel.exchangeAbroadDeferred() =
    checkLuckyBagExchange("https://api.abroad-store.example/")
