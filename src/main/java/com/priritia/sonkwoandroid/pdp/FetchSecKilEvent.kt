/*
 * Queries the seckill event for one SKU, then writes into the two caller-owned refs a server time
 * paired with an elapsed-realtime reading, both taken after the response arrives.
 */
package com.priritia.sonkwoandroid.pdp

import android.os.SystemClock

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SecKilEventModelJava
import com.obnotro.base.utils.getDeviceTimeMs

import kotlin.jvm.internal.Ref

internal suspend fun ProductDetailViewModel.fetchSkuSecKilEvent(
    siteArea: SiteAreaEnum,
    skuId: String,
    serverTimePoint: Ref.LongRef,
    deviceMarkTimePoint: Ref.LongRef,
): JavaApiResponse<SecKilEventModelJava> {
    val response = repository.querySecKilEventBySkuId(siteArea, skuId)
    // Pair the server time with the device's monotonic clock at the moment of the response
    serverTimePoint.element = response.validServerTimePointInMs ?: getDeviceTimeMs()
    deviceMarkTimePoint.element = SystemClock.elapsedRealtime()
    return response
}
