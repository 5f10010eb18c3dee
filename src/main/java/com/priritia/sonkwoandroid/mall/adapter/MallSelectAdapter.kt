/*
 * Binds each TagBean as a titled group holding its own nested four-column grid of TagData chips,
 * and records the user's picks as (type, id) string pairs. A chip click first updates the isCheck
 * flags: it clears sibling chips in single-selection groups and every chip in all IS_EXCLUSION
 * groups. It then rewrites the shared selection list to match. Callers read that list through
 * getSelected, which returns a copy and can also clear it.
 */
package com.priritia.sonkwoandroid.mall.adapter

import androidx.core.view.isGone
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.MallChoiceDialogItemBinding
import com.priritia.sonkwoandroid.mall.bean.CheckState
import com.priritia.sonkwoandroid.mall.bean.TagBean
import org.yczbj.ycrefreshviewlib.item.SpaceViewItemLine

class MallSelectAdapter :
    BaseQuickAdapter<TagBean, BaseDataBindingHolder<MallChoiceDialogItemBinding>>(R.layout.mall_choice_dialog_item) {

    private var choiceItemClickListener: ScoringChoiceDialogClickListener? = null

    /**
     * Each entry is (group type, chip id as a string), and an IS_EXCLUSION pick also adds (group
     * type, parentId).
     */
    private val selectedFilterItems by lazy {
        mutableListOf<Pair<String, String>>()
    }

    val itemDecoration = SpaceViewItemLine(30).apply {
        setPaddingStart(false)
        setPaddingEdgeSide(false)
    }

    override fun convert(holder: BaseDataBindingHolder<MallChoiceDialogItemBinding>, item: TagBean) {
        holder.dataBinding?.run {
            title.text = item.title
            // For every position after 0, the tip is hidden when the previous group has the same
            // checkState, so it shows only where the state changes; position 0 is not touched
            // here.
            if (getItemPosition(item) > 0) {
                tvTip.isGone =
                    getItem(getItemPosition(item) - 1).checkState == item.checkState
            }

            // A new child adapter and click handler are built on every bind, so the handler
            // captures this bind's item; isCheck lives on the TagData objects themselves and
            // survives rebinding.
            val adapter = MallSelectItemAdapter()
            // Vertical scrolling is turned off so the grid lays out inside the outer list instead
            // of scrolling on its own.
            rcv.layoutManager = object : GridLayoutManager(rcv.context, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // One decoration instance is shared by all rows, and removing it first stops repeated
            // binds of a recycled RecyclerView from stacking the spacing.
            rcv.removeItemDecoration(itemDecoration)
            rcv.addItemDecoration(itemDecoration)
            adapter.setList(item.listData)
            adapter.setOnItemClickListener { _, _, position ->
                if (adapter.getItem(position).isCheck) {
                    adapter.getItem(position).isCheck = false
                    adapter.notifyItemChanged(position)
                } else {
                    // An exclusion pick clears chips in every exclusion group, and then the outer
                    // list is redrawn because other rows changed. For example, with a chip checked
                    // in exclusion group A, clicking a chip in exclusion group B leaves only that
                    // B chip checked.
                    if (item.checkState == CheckState.IS_EXCLUSION) {
                        data.filter {
                            it.checkState == CheckState.IS_EXCLUSION
                        }.forEach { cbean ->
                            cbean.listData.forEach {
                                it.isCheck = false
                            }
                        }
                        notifyDataSetChanged()
                    } else if (item.singleSelection) {
                        item.listData.forEach {
                            it.isCheck = false
                        }
                    }
                    // The clicked chip is checked after the clearing so the clearing cannot undo
                    // it; in multi-select groups the other chips keep their state.
                    adapter.getItem(position).isCheck = true
                    adapter.notifyDataSetChanged()
                }

                val itemType = item.type
                val id = adapter.getItem(position).id
                val pId = adapter.getItem(position).parentId
                val isCheck = adapter.getItem(position).isCheck
                // This drops every pair for this group's type, so afterwards only the pairs added
                // below remain for it.
                if (item.singleSelection || item.checkState == CheckState.IS_EXCLUSION) {
                    selectedFilterItems.removeAll {
                        it.first == itemType
                    }
                }
                // Unchecking in a multi-select group removes only the first pair that matches both
                // this type and this id.
                if (item.multipleSelection && !isCheck) {
                    val iterator = selectedFilterItems.iterator()
                    while (iterator.hasNext()) {
                        val pair = iterator.next()
                        if (pair.first == itemType && pair.second == id.toString()) {
                            iterator.remove()
                            break
                        }
                    }
                }

                // A checked chip is recorded as (type, id). For example, an exclusion chip with id
                // 7 and parentId 3 adds (type, "7") and then (type, "3").
                if (isCheck) {
                    selectedFilterItems.add(Pair(itemType, id.toString()))

                    if (item.checkState == CheckState.IS_EXCLUSION) {
                        selectedFilterItems.add(Pair(itemType, pId.toString()))
                    }
                }
            }
            rcv.adapter = adapter
        }
    }

    /**
     * Returns a copy, so later clicks don't change the caller's list; andReset clears the pairs
     * after copying but leaves the chips' isCheck flags set.
     */
    fun getSelected(andReset: Boolean = false): MutableList<Pair<String, String>> {
        return mutableListOf<Pair<String, String>>().also {
            it.addAll(selectedFilterItems)

            if (andReset) {
                selectedFilterItems.clear()
            }
        }
    }

    fun setOnChoiceItemClickListener(listener: ScoringChoiceDialogClickListener) {
        this.choiceItemClickListener = listener
    }

    interface ScoringChoiceDialogClickListener {
        fun clickPos(pos: Int, id: Int, type: String, isSelect: Boolean)
    }
}
