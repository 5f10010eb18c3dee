/*
 * Receives an event id with its parameters and an Android Context.
 */
package com.obnotro.tracklib

import android.content.Context

interface TrackHandler {
    fun onEvent(context: Context, eventId: String, params: Map<String, Any?>)
}
