/*
 * Confirm handler for the long-press dialog, like StaggerLongClickListener, except that the toast
 * text is the looked-up name converted with toString().
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.utils.ToastUtil
import com.priritia.sonkwoandroid.home.ItemClickDialog
import com.priritia.sonkwoandroid.home.adapter.HomeStaggerAdapter
import com.priritia.sonkwoandroid.home.bean.ItemClickBean

// 长按事件弹窗效果
class StaggerLongClickListenerWithName(
    private val fragment: HomeRecommendFragmentV2,
    private val adapter: HomeStaggerAdapter,
    private val position: Int,
) : ItemClickDialog.DialogItemClickListener {
    override fun itemConfirm(position: Int) {
        // Indexes fragment.dataList with the dialog's position parameter, which shadows the
        // constructor's position field.
        ToastUtil.showToast(
            fragment.requireContext(),
            fragment.dataList[position].name.toString()
        )
        // this.position is the constructor value. Minus headerCount, it gives the data index, so
        // position 2 with 1 header removes index 1.
        adapter.remove(this.position - adapter.headerCount)
    }
}
