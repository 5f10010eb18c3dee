/*
 * Turns an activity's page parameters into tracking events. An activity that implements
 * IPageTracker and returns a non-empty array gets it mapped to a key/value map, which is posted as
 * "visit_pa" when the page shows and "out_pa" when it hides. Both methods share the same early
 * returns, but only the hide path catches exceptions from mapping and posting.
 */
package com.priritia.track

import android.app.Activity

import com.obnotro.tracklib.Tracker

object AppTrackExt {

    fun onPageVisible(activityIns: Activity?) {
        if (activityIns == null) {
            return
        }
        // Activities that do not implement IPageTracker send nothing.
        val pageTracker: IPageTracker = (activityIns as? IPageTracker) ?: kotlin.run {
            return
        }
        // A null or empty array ends the call without posting.
        val trackParams = pageTracker.fabricatePageVisibilityTrackParams()
            .takeIf {
                !it.isNullOrEmpty()
            } ?: run {
            return
        }
        // Keys follow index order: index 0 becomes "page_name", 3 becomes "pa03", 12 becomes
        // "pa12", so numbers below 10 get a leading zero; null values are kept.
        val paramsMap = trackParams.mapIndexed { index, value ->
            if (index == 0) {
                "page_name" to value
            } else if (index < 10) {
                "pa0$index" to value
            } else {
                "pa$index" to value
            }
        }.toMap()

        Tracker.postTrackTryDirectly(
            "visit_pa",
            paramsMap
        )
    }

    fun onPageInvisible(activityIns: Activity?) {
        if (activityIns == null) {
            return
        }
        val pageTracker: IPageTracker = (activityIns as? IPageTracker) ?: kotlin.run {
            return
        }
        val trackParams = pageTracker.fabricatePageVisibilityTrackParams()
            .takeIf {
                !it.isNullOrEmpty()
            } ?: run {
            return
        }
        try {
            val paramsMap = trackParams.mapIndexed { index, value ->
                if (index == 0) {
                    "page_name" to value
                } else if (index < 10) {
                    "pa0$index" to value
                } else {
                    "pa$index" to value
                }
            }.toMap()

            Tracker.postTrackTryDirectly(
                "out_pa",
                paramsMap
            )
        } catch (e: Exception) {
        }
    }
}
