/*
 * Turns one community banner's picture-link entries into display data. It keeps only entries whose
 * period is in progress or long-term and orders them by weight.
 */
@file:JvmName("BannerUIDataKt")

package com.priritia.sonkwoandroid.kit

import com.priritia.sonkwoandroid.community.bean.CommunityBanner

@JvmSynthetic
fun CommunityBanner.toBannerUIDataList(): List<BannerUIData> {
    return this.theme?.custom_pictures_and_links?.mapNotNull { link ->
        when (PeriodStatusEnum.checkPeriodStatus(
            link.started_at_timestamp,
            link.ended_at_timestamp
        )) {
            PeriodStatusEnum.IN_PROGRESS, PeriodStatusEnum.LONG_TERMED -> {
                link
            }
            else -> null
        }
    }?.sortedByDescending { link ->
        link.weight?.toIntOrNull() ?: 0
    }?.map { link ->
        BannerUIData(
            bannerId = id ?: "",
            img = link.text ?: "",
            link = link.link ?: ""
        )
    } ?: emptyList()
}
