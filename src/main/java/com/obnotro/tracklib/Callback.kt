/*
 * Declares a single-method callback that runs with a TrackNode subtype as its receiver.
 */
package com.obnotro.tracklib

fun interface Callback<T : TrackNode> {
    fun T.onUpdate()
}
