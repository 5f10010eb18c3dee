/*
 * Merges the group click callbacks of three kit views into one type, so a single listener can go
 * to CommunityGroupHallAdapter and on to the kit views it builds.
 */
package com.priritia.sonkwoandroid.community.v2

import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityGroupKitView
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunitySingleGroupItemKitView
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityObnotroRecommendKitView

interface GroupUIDataCallback: CommunityObnotroRecommendKitView.GroupClick, CommunityGroupKitView.GroupClick,
    CommunitySingleGroupItemKitView.GroupItemCallback {

}
