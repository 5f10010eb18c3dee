/*
 * Shows DirectDrawRecordUIData rows in a BaseQuickAdapter list. onCreateDefViewHolder builds a new
 * DirectDrawRecordItemView and wraps it in a FrameLayout holder. convert then passes each item,
 * together with the adapter-wide showAwardStatus flag and callback, to the view's inflate.
 */
package com.priritia.sonkwoandroid.directDraw.record

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.directDraw.record.kit.DirectDrawRecordItemView
import com.priritia.sonkwoandroid.directDraw.record.uidata.DirectDrawRecordUIData

class DirectDrawRecordAdapter(
    private val showAwardStatus: Boolean,
    val callback: DirectDrawRecordItemView.Callback,
) : BaseQuickAdapter<DirectDrawRecordUIData, DirectDrawRecordAdapter.Holder>(R.layout.def_empty) {

    class Holder(
            val recordItemView: DirectDrawRecordItemView,
            wrapper: FrameLayout = FrameLayout(recordItemView.context).apply {
                id = View.generateViewId()
                layoutParams = viewGroupParams(matchWidth = true, matchHeight = true)
                addView(recordItemView)
            }
    ) : BaseViewHolder(wrapper)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val view = DirectDrawRecordItemView(context)
        return Holder(view)
    }

    override fun convert(holder: Holder, item: DirectDrawRecordUIData) {
        // showAwardStatus and callback are the same for every row; only the item changes between
        // bindings.
        holder.recordItemView.inflate(item, showAwardStatus, callback)
    }
}
