/*
 * Sorts the banner response's app banner list by weight, highest first and in place, then hands
 * the sorted list to selectPicture.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.custom.bean.MyPointBannerApp
import com.priritia.sonkwoandroid.custom.bean.PointBannerBean

fun MyScoringModel.applyBannerData(it: HttpResponse) {
    val data = it as PointBannerBean
    val pointReBannerBean = data.data.MyPoint_Banner_App
    // A null banner list skips both the sort and selectPicture.
    pointReBannerBean?.let {
        (it as MutableList<MyPointBannerApp>).sortByDescending {
            it.weight
        }
        selectPicture(it)
    }
}
