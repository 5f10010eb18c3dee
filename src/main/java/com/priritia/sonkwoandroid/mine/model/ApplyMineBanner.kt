/*
 * Turns a banner response into a UiBannerBean and publishes it through the model's myBannerResult.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.custom.bean.MyBannerBean
import com.priritia.sonkwoandroid.mine.bean.UiBannerBean

internal suspend fun MineLoginModel.applyMineBanner(response: HttpResponse) {
    (response as MyBannerBean).apply {
        UiBannerBean().run {
            // Highest weight first, so banners weighted 1, 5 and 3 reach selectPicture in the
            // order 5, 3, 1.
            selectPicture(this@apply.data.My_Banner_App.sortedByDescending { it.weight }, this)
            this@applyMineBanner.myBannerResult.postValue(this)
        }
    }
}
