/*
 * Binds MyUsuallyBean entries to up_down_img_txt_item tiles. onlyRedPoint decides whether a
 * pending count swaps the icon or is shown as a numeric or discount badge.
 */
package com.priritia.sonkwoandroid.mine.adapter

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.utils.loadNormal
import com.priritia.R
import com.priritia.databinding.UpDownImgTxtItemBinding
import com.priritia.sonkwoandroid.mine.bean.MyUsuallyBean

class MineUsuallyAdapter: BaseQuickAdapter<MyUsuallyBean, BaseDataBindingHolder<UpDownImgTxtItemBinding>>(R.layout.up_down_img_txt_item) {

    override fun convert(
        holder: BaseDataBindingHolder<UpDownImgTxtItemBinding>,
        item: MyUsuallyBean
    ) {
        holder.dataBinding?.apply {
            gridTxt.text = item.name
            // In red-point mode the count is never shown as text; a nonzero pointAmount instead
            // replaces the item's own icon with msg_center_has_img.
            if (item.onlyRedPoint) {
                if (item.pointAmount == 0) {
                    gridImg.loadNormal(item.img)
                } else {
                    gridImg.loadNormal(R.drawable.msg_center_has_img)
                }
            } else {
                // Discount mode hides the count view, so only one of the two badges shows at a
                // time.
                if (item.showDiscount) {
                    tvDiscount.visibility = View.VISIBLE
                    amount.visibility = View.GONE
                } else {
                    tvDiscount.visibility = View.GONE
                    // A zero count hides the badge entirely instead of showing 0.
                    amount.visibility = if (item.pointAmount == 0) View.GONE else View.VISIBLE
                    // Counts above 99 are capped in the text: 150 shows "99+", and 42 shows "42".
                    amount.text = if (item.pointAmount > 99) "99+" else item.pointAmount.toString()
                }
                gridImg.loadNormal(item.img)
            }

            vRedDot.isVisible = item.showDot
        }
    }
}
