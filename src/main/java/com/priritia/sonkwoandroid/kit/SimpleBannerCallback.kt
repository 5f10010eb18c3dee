/*
 * Receives a click on a banner page, with its item and the clicked view.
 */
package com.priritia.sonkwoandroid.kit

import android.view.View

interface SimpleBannerCallback {
    fun onBannerItemClicked(item: BannerUIData, view: View)
}
