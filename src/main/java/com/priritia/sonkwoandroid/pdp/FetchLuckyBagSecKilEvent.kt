/*
 * Queries the seckill event for a SKU and, as a side effect, stores a server time and a matching
 * device elapsed-time mark in the caller's LongRefs.
 */
package com.priritia.sonkwoandroid.pdp

import android.os.SystemClock

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.SecKilEventModelJava
import com.obnotro.base.utils.getDeviceTimeMs

import kotlin.jvm.internal.Ref

internal suspend fun ProductDetailViewModel.fetchLuckyBagSecKilEvent(
    siteArea: SiteAreaEnum,
    skuId: String,
    serverTimePoint: Ref.LongRef,
    deviceMarkTimePoint: Ref.LongRef
): JavaApiResponse<SecKilEventModelJava> {
    val dataResponse = repository.querySecKilEventBySkuId(siteArea, skuId)
    // Pair the server time (or device time as fallback) with the device's elapsed-time mark
    serverTimePoint.element = dataResponse.validServerTimePointInMs
        ?: getDeviceTimeMs()
    // elapsedRealtime is monotonic and does not follow wall-clock changes, so later readings minus
    // this mark give the time passed.
    deviceMarkTimePoint.element = SystemClock.elapsedRealtime()
    return dataResponse
}
