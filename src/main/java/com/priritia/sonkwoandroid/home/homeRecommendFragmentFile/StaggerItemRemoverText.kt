/*
 * On confirm, shows the name of the pos-th entry of fragment.dataList as a string-template toast,
 * then drops one item from the adapter.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.utils.ToastUtil
import com.priritia.sonkwoandroid.home.ItemClickDialog
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter
import com.priritia.sonkwoandroid.home.bean.ItemClickBean

class StaggerItemRemoverText(
    private val fragment: HomeRecommendFragment2,
    private val adapter: HomeStaggerAdapter,
    private val position: Int,
): ItemClickDialog.DialogItemClickListener {

    override fun itemConfirm(pos: Int) {
        ToastUtil.showToast(
            fragment.requireContext(),
            "${fragment.dataList[pos].name}"
        )
        // pos indexes dataList, while the adapter index is the captured position minus
        // headerCount. For example, position 3 with 1 header removes data index 2.
        adapter.remove(position - adapter.headerCount)
    }
}
