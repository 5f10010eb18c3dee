/*
 * When the dialog's confirm is chosen, removes the item this listener was built for from a
 * HomeStaggerAdapter, then refills the adapter.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.priritia.sonkwoandroid.home.ItemClickDialog
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter

class StaggerItemDeleteListener(
    private val adapter: HomeStaggerAdapter,
    private val position: Int,
) : ItemClickDialog.DialogItemClickListener {
    override fun itemConfirm(pos: Int) {
        val dataList =
            adapter.allData
        // Removes the item at the constructor's position; the dialog's pos argument is not used.
        // The adapter is then cleared and refilled from dataList.
        dataList.removeAt(position)
        adapter.clear()
        adapter.addAll(dataList)
    }
}
