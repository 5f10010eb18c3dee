/*
 * Posts a visitPage tracking event with this page's page_name, and ignores any exception the
 * tracker throws so the page still opens.
 */
package com.priritia.sonkwoandroid.mine.identity.track

import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.mine.identity.v2.IdentityActivityV2

/**
 * 实名认证页-visitPage
 */
fun IdentityActivityV2.trackPageVisibleEvent() {
    try {
        Tracker.postTrackTryDirectly(
            "visitPage",
            mapOf("page_name" to "my_setupAccountSecurityBindAuth")
        )
    } catch (e: Exception) {

    }
}
