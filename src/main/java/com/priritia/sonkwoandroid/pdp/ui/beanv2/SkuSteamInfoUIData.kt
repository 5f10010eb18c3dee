/*
 * Carries one Steam statistic's kind and display text, with review rate and rank defaulting to
 * empty.
 */
package com.priritia.sonkwoandroid.pdp.ui.beanv2

class SkuSteamInfoUIData(
    val dataType: SteamDataType,
    val data: String,
    val reviewRate: String = "",
    val rank: String = ""
)
