/*
 * Renders each tab entity's ClassifyData as a section. A section has a type name, a "查看全部(n)" link
 * and a three-column grid of its groups. The grid is drawn by a nested CommunityGroupAdapter.
 */
package com.priritia.sonkwoandroid.community.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priritia.R
import com.priritia.sonkwoandroid.common.adapter.CommunityGroupAdapter
import com.priritia.sonkwoandroid.community.bean.ClassifyData
import com.priritia.sonkwoandroid.community.bean.CommunityTabEntity

class CommunityClassifyAdapter : BaseMultiItemQuickAdapter<CommunityTabEntity, BaseViewHolder>(), OnItemChildClickListener {

    init {
        // Item types 0, 1 and 2 all use the same layout. Every entity therefore goes through
        // commonHolder, whatever its type.
        addItemType(1, R.layout.layout_classify_common_item)
        addItemType(2, R.layout.layout_classify_common_item)
        addItemType(0, R.layout.layout_classify_common_item)
    }

    override fun convert(holder: BaseViewHolder, item: CommunityTabEntity) {
        item.run {
            commonHolder(holder, this.classifyData)
        }
    }

    private fun commonHolder(holder: BaseViewHolder, item: ClassifyData) {
        item.run {
            holder.getView<TextView>(R.id.tv_name).text = this.typeName
            // The link appears only when there are more than six groups. For example, 7 groups
            // shows "查看全部(7)", while 6 groups or null groups hides it. Null groups also count as 0
            // in the text.
            holder.getView<View>(R.id.seek_more).visibility = if (this.groups != null && this.groups.size > 6) View.VISIBLE else View.GONE
            holder.getView<TextView>(R.id.seek_more).apply {
                text = "查看全部(${this@run.groups?.size ?: 0})"
                compoundDrawablePadding = 5
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_gray, 0)
            }
            holder.getView<RecyclerView>(R.id.recyclerview).apply {
                // A new layout manager and group adapter are created on every bind. A recycled
                // holder therefore never shows the previous section's groups.
                layoutManager = GridLayoutManager(context, 3)
                val mGroupAdapter = CommunityGroupAdapter()
                adapter = mGroupAdapter
                mGroupAdapter.setList(this@run.groups)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
