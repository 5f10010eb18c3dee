/*
 * Fetches the cps code for the current user.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse
import com.priritia.MainActivity

internal suspend fun SkuDetailModel.cpsCodeDeferred(): HttpResponse? {
    // If there is no user or the user id is 0, this returns null and makes no call.
    return MainActivity.userInfo?.takeIf { it.id != 0 }?.let {
        fetchGetCpsCode(it.id.toString())
    }
}
