/*
 * Grid layout manager fixed at four columns that refuses vertical scrolling, so a RecyclerView
 * using it will not scroll its rows vertically.
 */
package com.priritia.sonkwoandroid.mine.fragment

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Four-column grid that never scrolls vertically, like the one MineLoginFragment gives its
 * 我的社区 row (mineCommunityRcv).
 */
class MineCommunityNonScrollGridLayoutManager(context: Context?) : GridLayoutManager(context, 4) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
