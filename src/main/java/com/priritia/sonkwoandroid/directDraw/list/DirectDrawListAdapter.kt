/*
 * Binds each DirectDrawActivityUIData to a DirectDrawListItemView that is created in code, so the
 * layout id given to BaseQuickAdapter is never inflated for rows. Every row gets the same callback
 * instance, which the activity supplies.
 */
package com.priritia.sonkwoandroid.directDraw.list

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.directDraw.list.kit.DirectDrawListItemView
import com.priritia.sonkwoandroid.directDraw.list.uidata.DirectDrawActivityUIData

class DirectDrawListAdapter(val callback: DirectDrawListItemView.Callback) :
    BaseQuickAdapter<DirectDrawActivityUIData, DirectDrawListAdapter.Holder>(R.layout.def_empty) {

    /**
     * Wraps the item view in a FrameLayout with a generated id and viewGroupParams(true), and that
     * wrapper becomes the holder's itemView.
     */
    class Holder(
        val activityItemView: DirectDrawListItemView,
        wrapper: FrameLayout = FrameLayout(activityItemView.context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
            addView(activityItemView)
        },
    ) : BaseViewHolder(wrapper)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        return Holder(DirectDrawListItemView(context))
    }

    override fun convert(holder: Holder, item: DirectDrawActivityUIData) {
        // Runs on every bind, including when a holder is reused, so the item view must fully
        // redraw itself from item.
        holder.activityItemView.inflate(item, callback)
    }
}
