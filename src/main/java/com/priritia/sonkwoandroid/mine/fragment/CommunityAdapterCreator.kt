/*
 * Returns a new MineCommunityAdapter instance on each call and takes no arguments.
 */
package com.priritia.sonkwoandroid.mine.fragment

import com.priritia.sonkwoandroid.mine.adapter.MineCommunityAdapter

@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun createCommunityAdapter(): MineCommunityAdapter =
        MineCommunityAdapter()
