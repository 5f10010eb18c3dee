/*
 * Builds TrackNode instances from key-value pairs, and page nodes for an Activity that forward
 * parameters from the Intent that started it. Every page overload ends in the last one. It reads
 * the intent once and stores the looked-up thread nodes on the window's decor view. It returns a
 * node that writes the intent params first and then runs trackNode, so a key written again by
 * trackNode replaces the intent value.
 */
@file:JvmName("TrackNodeKt")

package com.obnotro.tracklib

import android.app.Activity

/**
 * mapOf keeps the last value for a repeated key, and putAll then overwrites any existing entry.
 */
fun TrackNode(vararg params: Pair<String, String>): TrackNode = TrackNode { it.putAll(mapOf(*params)) }

fun Activity.PageTrackNode(vararg params: Pair<String, String>) = PageTrackNode(emptyMap()) { it.putAll(params.toMap()) }

fun Activity.PageTrackNode(referrerKeyMap: Map<String, String>, vararg params: Pair<String, String>) =
    PageTrackNode(referrerKeyMap) { it.putAll(params.toMap()) }

// Takes the params passed in the intent, renaming keys through referrerKeyMap, then lets trackNode add its own.
fun Activity.PageTrackNode(
    referrerKeyMap: Map<String, String> = emptyMap(),
    trackNode: TrackNode = TrackNode {}
): TrackNode {
    val self = this
    @Suppress("UNCHECKED_CAST")
    val auto = intent.getSerializableExtra("track_params") as? Map<String, *>
    val threadNodes =
        intent.getStringArrayExtra("track_thread_nodes")?.map {
            Tracker.getAllThreadNodes()[it]
        }?.toMutableSet()
    // The tag is set even when threadNodes is null.
    self.window.decorView.setTag(R.id.tag_thread_nodes, threadNodes)
    return TrackNode {
        // A key not found in referrerKeyMap keeps its own name, and put stores the value as text.
        auto?.forEach { (key, value) ->
            it.put(referrerKeyMap[key] ?: key, value)
        }
        trackNode.fillTackParams(it)
    }
}
