/*
 * Writes counts into the shared communityList in place, then posts it to myCommunityBeanResult.
 */
package com.priritia.sonkwoandroid.mine.model

import com.priritia.sonkwoandroid.mine.bean.MyCommunityDataBean

// communityList slots: 0 reviews, 1 posts, 2 conversations, 3 followed groups
suspend fun MineLoginModel.updateCommunityData(bean: MyCommunityDataBean) {
    bean.data?.run {
        // Counts of zero or less keep the slot's earlier amount.
        if (reviewCount > 0) {
            communityList[0].amount = reviewCount
        }
        if (followGroupCount > 0) {
            communityList[3].amount = followGroupCount
        }
        if (postCount > 0) {
            communityList[1].amount = postCount
        }
    }
    // A getList failure is only printed, so the list is still posted with slot 2 unchanged.
    try {
        getList()?.run {
            communityList[2].amount = this.conversations.size
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    myCommunityBeanResult.postValue(communityList)
}
