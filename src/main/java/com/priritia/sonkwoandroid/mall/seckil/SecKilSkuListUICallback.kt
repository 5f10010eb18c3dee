/*
 * Adds a buy-button click for flash-sale list items to the list callback.
 */
package com.priritia.sonkwoandroid.mall.seckil

import android.view.View

import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

interface SecKilSkuListUICallback : PLPCallback {
    fun onSecKilBuyClicked(item: PLPItemUIData, view: View)
}
