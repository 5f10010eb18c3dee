package com.priritia.sonkwoandroid.mine.fragment

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Four-column grid that never scrolls vertically, despite the suffix.
 */
class NonScrollGridLayoutManager6(context: Context?) : GridLayoutManager(context, 4) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
