/*
 * Abstract TrackNode base whose subclasses can remove keys from a TrackParams through an
 * extension.
 */
package com.obnotro.tracklib

abstract class ThreadTrackNode : TrackNode {
    fun TrackParams.removeKey(key: String) = this.internalRemove(key)
}
