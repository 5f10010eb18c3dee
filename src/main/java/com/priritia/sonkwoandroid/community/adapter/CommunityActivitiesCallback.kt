/*
 * Declares how an activities item reports a click, passing the item and the tapped view.
 */
package com.priritia.sonkwoandroid.community.adapter

import android.view.View
import com.priritia.sonkwoandroid.community.kit.CommunityActivitiesUIData

interface CommunityActivitiesCallback {
    fun onActivitiesClicked(
        item: CommunityActivitiesUIData,
        view: View,
    )
}
