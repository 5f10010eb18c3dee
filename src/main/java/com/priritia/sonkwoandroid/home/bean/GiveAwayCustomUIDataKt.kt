/*
 * Builds GiveAwayCustomUIData from a GiveAwayNewBean using only the first entry of each theme
 * list, falling back to empty strings or 0 when values are missing, and derives the period status
 * from the start and end timestamps.
 */
@file:JvmName("GiveAwayCustomUIDataKt")

package com.priritia.sonkwoandroid.home.bean

import com.obnotro.base.utils.toTimestampInMs
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.PeriodUIData

fun GiveAwayNewBean.toThis(customId: String?): GiveAwayCustomUIData? {
    val custom_mix = theme?.custom_mix?.firstOrNull() ?: return null
    // Prefers the chs text, then default, then an empty string.
    val title = custom_mix.text?.firstOrNull()?.text?.chs
        ?: custom_mix.text?.firstOrNull()?.text?.default?:""
    val pictureLink = custom_mix.picture?.firstOrNull()?.text?:""
    // Timestamps arrive as decimal strings; e.g. "12.7" is truncated to 12 before toTimestampInMs,
    // and a null or unparsable value yields 0.
    val startTimestamp = custom_mix.started_at_timestamp?.toDoubleOrNull()?.let {
        it.toLong().toString().toTimestampInMs
    } ?: 0L
    val endTimestamp = custom_mix.ended_at_timestamp?.toDoubleOrNull()?.let {
        it.toLong().toString().toTimestampInMs
    } ?: 0L
    val area = theme?.custom_free_gift?.firstOrNull()?.area?:""
    val id = theme?.custom_free_gift?.firstOrNull()?.id?.toDoubleOrNull()?.let { it.toInt().toString() } ?: ""
    // Ids get the same truncation, e.g. "42.0" becomes "42"; null or non-numeric input gives an
    // empty string.
    val customId2 = customId?.toDoubleOrNull()?.let { it.toInt().toString() } ?: ""
    val periodStatus = PeriodUIData(
        PeriodStatusEnum.checkPeriodStatus(startTimestamp, endTimestamp), startTimestamp, endTimestamp
    )
    return GiveAwayCustomUIData(customId2, title, pictureLink, /*customLink*/"", id, area, periodStatus)
}
