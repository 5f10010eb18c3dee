/*
 * Casts the response to CheckSteamBean and posts its data to checkSteamResult only when success is
 * true and data is non-null; in every other case nothing is posted.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.common.bean.CheckSteamBean

private suspend fun GameListModel.handleCheckSteamResponse(
    response: HttpResponse?
) {
    val data = response as CheckSteamBean
    if (data.success && data.data != null) {
        this.checkSteamResult.postValue(data.data)
    }
}
