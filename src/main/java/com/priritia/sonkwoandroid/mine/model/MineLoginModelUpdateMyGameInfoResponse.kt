/*
 * Casts the update response to MySteamGameInfoBean and posts its success flag to
 * updateSteamResult.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mine.bean.MySteamGameInfoBean

fun MineLoginModel.handleUpdateMyGameInfoResponse(response: HttpResponse) {
    val result = response as MySteamGameInfoBean
    updateSteamResult.postValue(result.success)
}
