/*
 * Handles the see-my-configuration click in the hardware configuration dialog by opening the
 * fragment's my-configuration page, then setting a page node named skudetail on the fragment
 * before posting the click event to the tracker.
 */
package com.priritia.sonkwoandroid.common.fragment

import android.view.View

import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.dialog.SkuDetailHardwareConfigurationDialog

class MyConfigurationCallback(
    private val fragment: SkuDetailFragment2
) : SkuDetailHardwareConfigurationDialog.Callback {

    override fun onClickSeeMyConfiguration(dialog: BaseAlterDialog, v: View) {
        fragment.goMyConfigurationPage()
        Tracker.setTrackNode(fragment, TrackNode("page_name" to "skudetail"))
        Tracker.postTrack(fragment, "sku_myconfig_detail_click")
    }
}
