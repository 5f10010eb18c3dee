/*
 * Shows a white block with a title and a three-column grid of groups, plus a toggle that switches
 * between the first six groups and all of them. display copies the incoming groups into groupList
 * and sets the toggle's visibility from the count. It then calls setExpanded, which rewrites the
 * toggle label and refreshes the adapter. The adapter sizes and binds the grid by reading
 * groupList and expanded directly, and removeGroup edits that same list in place before notifying
 * it. Clicks on a group go to the callback passed to the most recent display call.
 */
package com.priritia.sonkwoandroid.community.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine

class CommunityClassifyListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Size of the collapsed grid; with three columns this is two rows, and the toggle only
         * appears when there are more groups than this.
         */
        private const val DEF_GROUP_SHOW_COUNT = 6
    }

    private val groupList: MutableList<CommunityGroupUIData> by lazy { ArrayList() }

    /**
     * Item count and binding come straight from groupList and expanded, so any change to either
     * needs a notify call afterwards.
     */
    private val groupGridAdapter = object : RecyclerView.Adapter<VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(CommunityClassifyGroupItemView(context))
        }

        override fun getItemCount(): Int {
           // The collapsed count is min(size, 6): 4 groups show 4, and 10 groups show 6.
           return if(expanded) groupList.size else groupList.take(DEF_GROUP_SHOW_COUNT).size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {

            // A position with no group keeps the view's old content but drops its click listener.
            groupList.getOrNull(position)?.also { groupData ->

                holder.groupItemView.apply {
                    display(groupData)
                    setOnClickListener {
                        // The delegate is read when the click happens, so it reaches whichever
                        // callback the latest display set.
                        outerDelegate?.onGroupClicked(groupData, it)
                    }
                }
            }?: run {
                holder.groupItemView.setOnClickListener(null)
            }

        }
    }

    private val titleView: TextView
    private val toggleShowAllBtn: TextView
    private val itemGridView: RecyclerView

    /**
     * Counts every held group, including those hidden while collapsed.
     */
    val groupCount: Int
        get() = groupList.size

    private var outerDelegate: CommunityClassifyCallback? = null

    /**
     * display re-applies this value instead of resetting it, so a view that is bound again keeps
     * its expanded or collapsed state.
     */
    private var expanded: Boolean = false

    init {
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
        // This gone margin becomes the title's end margin whenever the toggle it is constrained to
        // is gone.
        val titleParams = ConstraintParams(true).apply { goneEndMargin = 15.dp.toInt() }
        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = titleParams
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_list_item))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // These later gravity and text-size assignments replace the earlier ones, so the title
            // ends up start-aligned at sp_16.
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.sp_16))
        }
        toggleShowAllBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""

            updatePaddings(10.dp.toInt(), 5.dp.toInt())
            gravity = Gravity.CENTER

            setDrawableEnd(resources.getCompatDrawable(R.drawable.go_gray), 5.dp.toInt())

            // Flips the state; setExpanded then updates the label and the grid.
            setOnClickListener {
                setExpanded(!expanded)
            }
        }
        itemGridView = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)

            layoutManager = GridLayoutManager(context, 3)
            // With nested scrolling off, the grid takes no part in nested scrolling with its
            // parent.
            isNestedScrollingEnabled = false
            addItemDecoration(SimpleInnerSpaceViewItemLine())

            adapter = groupGridAdapter
        }

        addAll(titleView, toggleShowAllBtn, itemGridView)

        // The set is cloned after addAll because clone reads the children already attached. The
        // title sits at the top left, the toggle is centred on the title's row at the end, and the
        // grid spans the width below the title.
        ConstraintSet().apply {
            clone(this@CommunityClassifyListItemView)
            start_to_start_of_parent(titleView, 15.dp.toInt())
            top_to_top_of_parent(titleView, 10.dp.toInt())
            end_to_start_of(titleView, toggleShowAllBtn)
            center_vertical_of(toggleShowAllBtn, titleView)
            end_to_end_of_parent(toggleShowAllBtn, 5.dp.toInt())
            fill_horizontal_of_parent(itemGridView, 15.dp.toInt())
            top_to_bottom_of(itemGridView, titleView, 10.dp.toInt())
            applyTo(this@CommunityClassifyListItemView)
        }
    }

    private fun setExpanded(value: Boolean) {
        expanded = value
        // The label is only rewritten while the toggle is visible, so callers must set the
        // visibility first; for example, 9 groups while expanded give the collapse label with (9).
        if (toggleShowAllBtn.visibility == View.VISIBLE) {
            toggleShowAllBtn.text = (if (value) "收起" else "查看全部") + "(${groupList.size})"
        }
        // A full refresh is used because the item count jumps between min(size, 6) and size.
        groupGridAdapter.notifyDataSetChanged()
    }

    fun display(data: CommunityClassifyUIData, callback: CommunityClassifyCallback) {
        outerDelegate = callback

        titleView.text = data.title

        // The new list replaces the old one rather than merging with it; a null groupList leaves
        // the grid empty.
        groupList.clear()
        data.groupList?.let {
            groupList.addAll(it)
        }

        // The toggle shows only above six groups; with exactly six, everything already fits in the
        // collapsed grid.
        toggleShowAllBtn.visibility = if(groupList.size > DEF_GROUP_SHOW_COUNT) {
            View.VISIBLE
        }else {
            View.GONE
        }

        // Re-applies the current state rather than collapsing, which refreshes the label and the
        // grid for the new data.
        setExpanded(expanded)
    }

    fun removeGroup(groupId:String) {
        // Only the first group with a matching id is removed; an unknown id leaves the list, the
        // toggle and the grid untouched.
        val removePosition = groupList.indexOfFirst { it.groupId == groupId }.let {
            if (it < 0) {
                null
            } else {
                it
            }
        }

        //存在才移除
        if(removePosition != null) {
            groupList.removeAt(removePosition)
            try {

                // Visibility and label are recomputed in the same order as in display, so dropping
                // from 7 groups to 6 hides the toggle.
                toggleShowAllBtn.visibility = if(groupList.size > DEF_GROUP_SHOW_COUNT) {
                    View.VISIBLE
                }else {
                    View.GONE
                }
                toggleShowAllBtn.takeIf { it.visibility == View.VISIBLE }?.apply {
                    text = (if (expanded) "收起" else "查看全部") + "(${groupList.size})"
                }

                // Only the removed position is notified when the shown count drops by one; a
                // collapsed grid that still holds six or more groups keeps six items and is refreshed.
                if (expanded || groupList.size < DEF_GROUP_SHOW_COUNT) {
                    groupGridAdapter.notifyItemRemoved(removePosition)
                } else {
                    groupGridAdapter.notifyDataSetChanged()
                }
            }catch (e:Exception) {
                // Any exception on the incremental path falls back to a full refresh, and an
                // exception there is swallowed.
                try {
                    groupGridAdapter.notifyDataSetChanged()
                }catch (e:Exception) {
                }
            }
        }
    }

    private class VH(val groupItemView: CommunityClassifyGroupItemView) :
        RecyclerView.ViewHolder(groupItemView)
}
