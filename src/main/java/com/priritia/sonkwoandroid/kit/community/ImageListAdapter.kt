/*
 * Binds forum images to ImageItemView cells built in code, each 75dp square. Items can be
 * reordered by dragging.
 */
package com.priritia.sonkwoandroid.kit.community

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R

/**
 * The layout resource passed here is never inflated, because onCreateDefViewHolder is overridden.
 */
class ImageListAdapter : BaseQuickAdapter<ForumImageItem, ImageListAdapter.Holder>(R.layout.def_empty),
    DraggableModule {

    override fun convert(holder: Holder, item: ForumImageItem) {
        (holder.itemView as ImageItemView).display(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = ImageItemView(parent.context).apply {
            layoutParams = viewGroupParams(widthPX = 75.dp.toInt(), heightPX = 75.dp.toInt())
        }
        return Holder(itemView)
    }

    class Holder(view: ImageItemView) : BaseViewHolder(view)
}
