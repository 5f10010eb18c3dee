/*
 * Returns a new UpDownTxtTxtAdapter instance on each call and takes no arguments.
 */
package com.priritia.sonkwoandroid.mine.fragment

import com.priritia.sonkwoandroid.mine.adapter.UpDownTxtTxtAdapter

@Suppress("NOTHING_TO_INLINE", "KotlinRedundantDiagnosticSuppress")
internal inline fun createUpDownTxtTxtAdapter(): UpDownTxtTxtAdapter = UpDownTxtTxtAdapter()
