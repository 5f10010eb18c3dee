/*
 * Shows one filter group for the filters dialog as a bold title above a grid of single-line text
 * cells, three to a row. inflate stores the group and callback, sets the title and rebuilds every
 * row from the group's items. syncUIStatus replays inflate with the stored data. A click flips the
 * item's isSelected and the cell's selected state together, with the callback told before a
 * selection and after every toggle. clearSelectionIfCrossSingle resets both the data and the cells
 * when mutex ids match.
 */
package com.priritia.sonkwoandroid.coin.filter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildColorSelector
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textView
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R

class CoinFilterGroupViewCommonGrid @JvmOverloads constructor(
    context: Context,
    override val filterType: CoinFilterType = CoinFilterType.CUSTOM_TIME_RANGE,
) : LinearLayout(context),
    CoinDetailsFiltersDialog.IFilterGroupView {

    /**
     * Set by inflate and null until then, so syncUIStatus, clearing and cell clicks do nothing
     * before the first inflate.
     */
    private var filterGroup: CoinFilterGroupUIData? = null

    private var outerDelegate: CoinDetailsFiltersDialog.FilterGroupViewCallback? = null

    companion object {

        private const val COLUMN_COUNT = 3

        /**
         * Fixed pixel height for every cell, computed once from 30dp.
         */
        private val filterItemHeight = 30.dp.toInt()
    }

    private val titleView: TextView

    private val itemContainer: ViewGroup

    init {
        orientation = VERTICAL

        titleView = context.textView(
            layoutParams = LinearParams(),
            textSizeRes = R.dimen.bsc_title_primary,
            textColorRes = R.color.color_101012,
            text = null,
        ).apply {
            textBold()
            textLinesLimit(1)
            // Title starts empty and gets its text only from inflate.
            text = ""
            updatePaddings(15.dp.toInt())
        }

        itemContainer = LinearLayout(context).apply {
            orientation = VERTICAL
            id = View.generateViewId()
            layoutParams = LinearParams(true).apply {
                topMargin = 11.dp.toInt()
            }
        }

        addAll(titleView, itemContainer)
    }

    override fun inflate(
        filterGroup: CoinFilterGroupUIData,
        callback: CoinDetailsFiltersDialog.FilterGroupViewCallback?,
    ) {
        this.filterGroup = filterGroup
        outerDelegate = callback
        titleView.text = filterGroup.groupTitle
        inflateFilterItems(filterGroup.filterItems)
    }

    /**
     * Rebuilds all cells from the stored items, so selection flags changed on the data elsewhere
     * become visible; old cell views and listeners are discarded.
     */
    override fun syncUIStatus() {
        filterGroup?.let {
            inflate(it, outerDelegate)
        }
    }

    // Groups sharing the same mutex id clear each other's selection.
    override fun clearSelectionIfCrossSingle(crossSingleFilterGroup: CoinFilterGroupUIData) {
        // Does nothing when this group has no mutex id or the ids differ, so only groups sharing a
        // non-null id are cleared.
        filterGroup?.let { myFilterGroup ->
            if (myFilterGroup.mutexGroupId == null) return
            if (myFilterGroup.mutexGroupId != crossSingleFilterGroup.mutexGroupId) return

            // Data is reset first, then the views, so a later syncUIStatus keeps the cleared
            // state.
            filterGroup?.resetItemSelection()
            // Only LinearLayout children are rows; each row's children are the cells.
            itemContainer.children.filterIsInstance<LinearLayout>().forEach { rowLl ->
                rowLl.children.forEach {
                    it.isSelected = false
                }
            }
        }
    }

    private fun inflateFilterItems(filterItems: List<CoinFilterItemUIData>) {

        // Clearing first keeps repeated inflate calls from stacking duplicate rows.
        itemContainer.removeAllViews()

        // For example, seven items become rows of 3, 3 and 1; weight 1 shares each row's free
        // space among its cells, so a lone last cell takes all of it.
        val rowItems = filterItems.chunked(COLUMN_COUNT)

        rowItems.forEach { row ->

            val rowLl = LinearLayout(context).apply {
                layoutParams = LinearParams(true)
            }

            rowLl.updatePaddings(15.dp.toInt())

            row.forEachIndexed { index, auditRecordFilterItem ->

                rowLl.addView(
                    fabricateFilterItemView(
                        auditRecordFilterItem,
                        LinearParams(
                            heightPX = filterItemHeight,
                            weight = 1f,
                        ).apply {
                            // Gaps go only between cells, so a full row has two 11dp gaps and no
                            // leading margin.
                            marginStart = if (index == 0) {
                                0
                            } else {
                                11.dp.toInt()
                            }
                        },
                    ),
                )
            }

            itemContainer.addView(rowLl)
        }
    }

    private fun fabricateFilterItemView(
        filterItem: CoinFilterItemUIData,
        lp: LinearLayout.LayoutParams,
    ): TextView {
        return context.textView(
            text = filterItem.title,
            textSizeRes = R.dimen.bsc_content_XL,
            textColorRes = R.color.color_101012,
            layoutParams = lp,
        ).apply {
            textLinesLimit(1)

            gravity = Gravity.CENTER

            updatePaddings(5.dp.toInt())

            background = buildShapeRectSelector(
                com.priritia.R.color.color_ED7C48,
                com.priritia.R.color.bsc_color_white,
                4.dp,
            )

            setTextColor(
                buildColorSelector(
                    resources.getCompatColor(com.priritia.R.color.bsc_color_white),
                    resources.getCompatColor(com.priritia.R.color.color_101012),
                ),
            )

            // Initial state comes from the item data; the background and text selectors switch
            // with it.
            isSelected = filterItem.isSelected

            setOnClickListener {
                ((filterGroup ?: return@setOnClickListener).also {
                    // Toggle is based on the item data, not the view's state.
                    val selected = !filterItem.isSelected

                    if (selected) {

                        if (!it.supportMultipleSelection) {
                            // For a single-choice group, passing its own group clears other cells
                            // only when it has a mutex id.
                            clearSelectionIfCrossSingle(it)
                        }

                        // Hook runs only when selecting, after any clearing.
                        outerDelegate?.onPreFilterItemSelected(filterItem, it, this)
                    }

                    filterItem.isSelected = selected
                    this.isSelected = filterItem.isSelected

                    // Reported for both selecting and deselecting, after data and view are
                    // updated.
                    outerDelegate?.onFilterItemClicked(filterItem, it, this)
                })

            }
        }
    }
}
