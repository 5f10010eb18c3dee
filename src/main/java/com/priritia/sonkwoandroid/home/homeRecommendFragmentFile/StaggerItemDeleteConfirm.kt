/*
 * On confirm, removes the item at the captured position from the adapter's full data, then reloads
 * the adapter with the remaining list.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.priritia.sonkwoandroid.home.ItemClickDialog
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter

class StaggerItemDeleteConfirm(
    private val adapter: HomeStaggerAdapter,
    private val position: Int,
): ItemClickDialog.DialogItemClickListener {

    /**
     * pos is ignored and the constructor's position picks the item; for example, 2 removes the
     * third entry.
     */
    override fun itemConfirm(pos: Int) {
        val data = adapter.allData
        data.removeAt(position)
        adapter.clear()
        adapter.addAll(data)
    }
}
