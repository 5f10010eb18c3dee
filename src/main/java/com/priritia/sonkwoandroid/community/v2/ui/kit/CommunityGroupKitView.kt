/*
 * Builds a category section entirely in code: an orange accent bar, a one-line bold title, a grey
 * "查看全部" link with a trailing arrow, a vertical list of group rows and a grey 5dp divider strip.
 * Views and constraints are created once in init, and only their content changes afterwards.
 * inflate sets the title, rebuilds the rows from the data's recommendList and routes row and link
 * taps to the callback. Each call clears old rows first, so rebinding the same instance replaces
 * its content rather than adding to it.
 */
package com.priritia.sonkwoandroid.community.v2.ui.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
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
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.community.kit.CommunityClassifyUIDataV2
import com.priritia.sonkwoandroid.community.kit.CommunityGroupItemUIData
import com.priritia.sonkwoandroid.community.v2.GroupUIDataCallback

/**
 * 分类 kit view, 随分类数据变化而变化
 */
class CommunityGroupKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; the ConstraintSet below refers to these views by their generated ids.
     */
    private val line: View
    private val title: TextView
    private val showAll: TextView
    private val groupContainer: ViewGroup

    init {
        line = View(context).apply {
            // ConstraintSet attaches constraints by view id, so every child gets a unique
            // generated id before being added.
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 3.dp.toInt(), heightPX = 14.dp.toInt())
            background = bgWithCorner(R.color.color_ED7C48, 10.dp)
        }

        title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        showAll = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "查看全部"
            setDrawableEnd(context.resources.getCompatDrawable(R.drawable.go_gray), 5.dp.toInt())
        }

        groupContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
            orientation = LinearLayout.VERTICAL
            setPadding(15.dp.toInt(), 0, 15.dp.toInt(), 0)
        }

        val divider = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 5.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        }

        // Children must be added before the ConstraintSet clones this layout, because clone copies
        // the constraints of the views already present.
        addAll(line, title, showAll, groupContainer, divider)

        ConstraintSet().apply {
            clone(this@CommunityGroupKitView)
            top_to_top_of_parent(title)
            start_to_start_of_parent(title, 23.dp.toInt())
            top_to_top_of(showAll, title)
            bottom_to_bottom_of(showAll, title)
            end_to_end_of_parent(showAll, 15.dp.toInt())
            // the accent bar sits left of the title, vertically aligned with it
            top_to_top_of(line, title)
            bottom_to_bottom_of(line, title)
            // With the title starting 23dp from the left edge and a 5dp gap, the 3dp bar ends at
            // 18dp and starts at 15dp, lining up with the list's 15dp side padding and the link's
            // 15dp end margin.
            end_to_start_of(line, title, 5.dp.toInt())
            // The list sits directly under the title with no margin; the divider then sits 15dp
            // below the list.
            top_to_bottom_of(groupContainer, title)
            fill_horizontal_of_parent(groupContainer)
            top_to_bottom_of(divider, groupContainer, 15.dp.toInt())
            fill_horizontal_of_parent(divider)
            applyTo(this@CommunityGroupKitView)
        }
    }

    fun inflate(data: CommunityClassifyUIDataV2, callback: GroupUIDataCallback) {
        // Returns before touching any view if no context is available.
        val context = context ?: return

        title.text = data.title
        // Drops rows left from an earlier call.
        groupContainer.removeAllViews()
        // A null recommendList leaves the list empty, while the title and link are still bound
        // below.
        data.recommendList?.forEach { uiData ->
            val view = CommunitySingleGroupItemKitView(context)
            view.display(uiData, callback)
            view.setOnClickListener {
                callback.itemClick(uiData)
            }
            // Every row, including the last, gets a 15dp bottom margin, so together with the
            // divider's 15dp top margin the last row sits 30dp above the divider.
            groupContainer.addView(view, LinearParams(true).apply {
                updateMargins(null, null, null, 15.dp.toInt())
            })
        }

        // Replaces any earlier listener, so the link always reports the id and title from the
        // latest call.
        showAll.setOnClickListener {
            callback.showAll(data.id, data.title)
        }
    }

    /**
     * Two events a section can report: a tap on one group row with its item data, and a tap on
     * show-all with the group id and name.
     */
    interface GroupClick {
        fun itemClick(data: CommunityGroupItemUIData)
        fun showAll(groupId: String, groupName: String)
    }
}
