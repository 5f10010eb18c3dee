/*
 * Implements the hardware configuration dialog's callback for the fragment. A click on the
 * dialog's see-my-configuration action records a tracking event and then opens the fragment's own
 * configuration page.
 */
package com.priritia.sonkwoandroid.pdp.template

import android.view.View
import com.obnotro.base.dialog.BaseAlterDialog
import com.priritia.sonkwoandroid.dialog.SkuDetailHardwareConfigurationDialog
import com.priritia.sonkwoandroid.pdp.trackToMyHardwareConfigEvent

class GameSkuFragmentSeeMyHardwareConfiguration(
    private val fragment: GameSkuFragment
) : SkuDetailHardwareConfigurationDialog.Callback {

    /**
     * Tracking runs before navigation; the dialog and view arguments are unused.
     */
    override fun onClickSeeMyConfiguration(dialog: BaseAlterDialog, v: View) {
        fragment.trackToMyHardwareConfigEvent()
        fragment.goMyConfigurationPage()
    }
}
