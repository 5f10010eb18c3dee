/*
 * Binds community post images into a quick-adapter list, with one more_img_layout row per
 * CommunityImageBean, loading imageUrl and, when asked, showing a page-size label.
 */
package com.priritia.sonkwoandroid.search.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.load
import com.priritia.R
import com.priritia.databinding.MoreImgLayoutBinding
import com.priritia.sonkwoandroid.search.bean.CommunityImageBean

class CommunityImageAdapter :
    BaseQuickAdapter<CommunityImageBean, BaseDataBindingHolder<MoreImgLayoutBinding>>(R.layout.more_img_layout) {
    override fun convert(
        holder: BaseDataBindingHolder<MoreImgLayoutBinding>,
        item: CommunityImageBean
    ) {
        var binding = holder.dataBinding
        // A holder without a data binding is left unbound.
        if (binding != null) {
            // The label shows only when needVisPageSize is set; otherwise it is set to GONE, so a
            // recycled row never keeps the previous item's count.
            if (item.needVisPageSize) {
                binding.imgAmount.visibility = View.VISIBLE
                binding.imgAmount.text = item.pageSize
            } else {
                binding.imgAmount.visibility = View.GONE
            }
            binding.moreImg.load(item.imageUrl)
        }
    }
}
