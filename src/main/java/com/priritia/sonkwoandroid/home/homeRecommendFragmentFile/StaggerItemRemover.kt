/*
 * On confirm, toasts the name at pos in fragment.dataList, then removes one adapter item located
 * from the captured position.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.utils.ToastUtil
import com.priritia.sonkwoandroid.home.ItemClickDialog
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter
import com.priritia.sonkwoandroid.home.bean.ItemClickBean

class StaggerItemRemover(
    private val fragment: HomeRecommendFragment2,
    private val adapter: HomeStaggerAdapter,
    private val position: Int,
): ItemClickDialog.DialogItemClickListener {

    override fun itemConfirm(pos: Int) {
        ToastUtil.showToast(
            fragment.requireContext(),
            fragment.dataList[pos].name
        )

        // position counts header rows, so headerCount is subtracted to get the data index. For
        // example, position 5 with 2 headers removes index 3.
        adapter.remove(position - adapter.headerCount)
    }
}
