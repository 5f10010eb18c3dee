/*
 * Nullable picture and text lists with start and end timestamp strings, all null by default.
 */
package com.priritia.sonkwoandroid.home.bean

data class CustomMix(
    val picture: List<GiveAwayNewPicture>? = null,
    val started_at_timestamp: String? = null,
    val ended_at_timestamp: String? = null,
    val text: List<GiveAwayNewText>? = null
)
