/*
 * Binds each ActiveBean to a data-bound list row. The bean goes to the layout and pending bindings
 * run at once. The image container is clipped to 4 dp corners, and the image loads from the bean's
 * URL. Rows scale in as they appear.
 */
package com.priritia.sonkwoandroid.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.base.ext.displayImage_70
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.databinding.HomeActiveItemBinding
import com.priritia.sonkwoandroid.home.bean.ActiveBean

class ActiveAdapter :
    BaseQuickAdapter<ActiveBean, BaseDataBindingHolder<HomeActiveItemBinding>>(R.layout.home_active_item) {

    init {
        setAnimationWithDefault(AnimationType.ScaleIn)
    }

    override fun convert(
        holder: BaseDataBindingHolder<HomeActiveItemBinding>,
        item: ActiveBean,
    ) {
        val binding = holder.dataBinding
        // A null binding leaves the row unbound.
        binding?.let {
            it.activeBean = item
            it.executePendingBindings()
            it.layoutActiveItemImg.withCornerByClip(cornersRadiusPx = 4.dp)
            it.activeItemImg.displayImage_70(item.imgUrl)
        }
    }
}
