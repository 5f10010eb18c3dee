/*
 * Implemented by hosts to receive a tapped community group together with its view.
 */
package com.priritia.sonkwoandroid.community.kit

import android.view.View

interface CommunityClassifyCallback {
    fun onGroupClicked(item: CommunityGroupUIData, view: View)
}
