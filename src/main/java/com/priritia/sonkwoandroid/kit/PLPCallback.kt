/*
 * Receives a click on one PLPItemUIData together with the View that was clicked.
 */
package com.priritia.sonkwoandroid.kit

import android.view.View
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

interface PLPCallback {
    fun onItemClicked(item: PLPItemUIData, view: View)
}
