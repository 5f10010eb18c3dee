package com.obnotro.tracklib

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The tracking API as callers name it (`Tracker.postTrack(view, "evt")` from Kotlin and Java):
 * each member hands over to the extension of the same name in Tracker.kt.
 */
object Tracker {

    @JvmStatic
    fun postTrack(view: View, eventId: String, vararg classes: Class<*>) = view.postTrack(eventId, *classes)

    @JvmStatic
    fun postTrack(activity: Activity, eventName: String, vararg classes: Class<*>) = activity.postTrack(eventName, *classes)

    @JvmStatic
    fun postTrack(fragment: Fragment, eventName: String, vararg classes: Class<*>) = fragment.postTrack(eventName, *classes)

    /**
     * Fully qualified so the top-level function is called, not this member of the same name and
     * signature, which would call itself.
     */
    @JvmStatic
    fun postTrackTryDirectly(eventName: String, params: Map<String, Any?>) =
        com.obnotro.tracklib.postTrackTryDirectly(eventName, params)

    /**
     * A null node goes straight to the extension property as well.
     */
    @JvmStatic
    fun setTrackNode(view: View, trackNode: TrackNode?) {
        view.trackNode = trackNode
    }

    @JvmStatic
    fun setTrackNode(activity: Activity, trackNode: TrackNode?) {
        activity.trackNode = trackNode
    }

    @JvmStatic
    fun setTrackNode(fragment: Fragment, trackNode: TrackNode?) {
        fragment.trackNode = trackNode
    }

    @JvmStatic
    fun getAllThreadNodes(): MutableMap<String, TrackNode> = allThreadNodes
}
