/*
 * Posts the point data from a profile response to myPointResult.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean

internal suspend fun MineLoginModel.applyMinePoint(response: HttpResponse) {
    (response as LoginMineBean).apply {
        // A null point posts nothing, so no null reaches observers.
        if(point!=null){
            myPointResult.postValue(point)
        }
    }
}
