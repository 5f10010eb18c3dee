package com.obnotro.base.utils

import android.util.Log

/**
 * App log: one tag for the app unless the caller names one.
 */
object ObnotroLogUtil {
    private const val TAG = "Obnotro"

    fun i(msg: String?) = i(TAG, msg)
    fun i(tag: String, msg: String?) {
        Log.i(tag, msg.orEmpty())
    }

    fun d(msg: String?) = d(TAG, msg)
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.orEmpty())
    }

    fun e(msg: String?) = e(TAG, msg)
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.orEmpty())
    }
}
