/*
 * Returns a new Bundle with no entries each time it is called, built with bundleOf().
 */
package com.priritia.sonkwoandroid.mine.fragment

import android.os.Bundle

import androidx.core.os.bundleOf

@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun createFragmentBundle(): Bundle =
        bundleOf()
