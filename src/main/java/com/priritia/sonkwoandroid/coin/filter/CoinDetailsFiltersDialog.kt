/*
 * Builds a bottom-sheet filter panel in code and reports the user's choices through a Callback.
 * show() copies the caller's filter groups into filterGroupList, builds one group view per group
 * inside a scrolling vertical container, and opens the dialog. Item events from every group view
 * are forwarded to one shared FilterGroupViewCallback, which clears exclusive groups and opens a
 * date wheel for the custom time range. The date wheel draws inside a hidden container at the
 * bottom of the same layout. Reset restores the copied data and resyncs the views, and confirm
 * hands the copied list to the Callback.
 */
package com.priritia.sonkwoandroid.coin.filter

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.fragment.app.FragmentManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.priritia.R
import java.util.Calendar

/**
 * The content view and dialog are built once in init, so every show() reuses the same views and
 * only replaces the filter groups inside them.
 */
class CoinDetailsFiltersDialog(private val ctx: Context) {

    /**
     * 适用于 [CoinDetailsFiltersDialog] 中筛选站的外部委托接口。
     */
    interface Callback {

        /**
         * 筛选结果。
         *
         * 此列表为整个筛选面板的数据，用户在筛选面板上操作导致的数据变更可以从中取出并应用于 UI 和请求。
         *
         * @param dialogFilterGroupList 筛选结果数据列表。
         */
        fun onFilterDialogResult(dialogFilterGroupList: List<CoinFilterGroupUIData>)

        /**
         * 重置 UI 状态后回调。
         *
         * @param view 重置按钮。
         */
        fun onPostFiltersReset(view: View)
    }

    /**
     * 筛选项事件的回调接口。
     */
    interface FilterGroupViewCallback {

        /**
         * 筛选项单击事件。
         *
         * @param item   被点击的筛选项对象。
         * @param group  持有此筛选项的筛选组对象。
         * @param view   此筛选项的视图实例。
         */
        fun onFilterItemClicked(item: CoinFilterItemUIData, group: CoinFilterGroupUIData, view: View)

        /**
         * 筛选项被选中之前触发，部分交互特殊的筛选组可能关注此方法的回调。
         *
         * @param item   被选中的筛选项对象。
         * @param group  持有此筛选项的筛选组对象。
         * @param view   此筛选项的视图实例。
         */
        fun onPreFilterItemSelected(item: CoinFilterItemUIData, group: CoinFilterGroupUIData, view: View)

    }

    /**
     * 筛选组的视图。
     */
    interface IFilterGroupView {

        fun clearSelectionIfCrossSingle(crossSingleFilterGroup: CoinFilterGroupUIData)

        val filterType: CoinFilterType

        fun inflate(filterGroup: CoinFilterGroupUIData, callback: FilterGroupViewCallback?)

        /**
         * 同步 UI 的状态，整体适用于重置时恢复初始状态，以及点击到互斥的单选项时候用于即时恢复状态。
         */
        fun syncUIStatus()
    }

    /**
     * Set on each show(). While it is null, reset and confirm change only local state and notify
     * nobody.
     */
    private var outerDelegate: Callback? = null

    /**
     * Vertical LinearLayout inside the scroll view. Its children are the IFilterGroupView
     * instances added by inflateFilterGroup, in the same order as filterGroupList.
     */
    private lateinit var filterGroupContainer: ViewGroup

    /**
     * Holds at most one picker. clearDatePicker dismisses it and nulls it before another is built,
     * so two wheels never share datePickerContainer.
     */
    private var datePicker: TimePickerView? = null
    private lateinit var datePickerContainer: ViewGroup

    /**
     * Holds the panel's own copies of the caller's groups. Panel edits land here, and this same
     * list is cleared and refilled on every show().
     */
    private val filterGroupList by lazy { mutableListOf<CoinFilterGroupUIData>() }
    private val selectedFilterGroups: List<CoinFilterGroupUIData>
        get() = filterGroupList.filter { it.isSelected }

    /**
     * Returns the first group of that type, or null when the current groups have none.
     */
    private fun findFilterGroup(filterType: CoinFilterType): CoinFilterGroupUIData? {
        return filterGroupList.find { it.filterType == filterType }
    }

    /**
     * Looks up by group type and then by itemId, and returns null if either the group or the item
     * is absent.
     */
    private fun findFilterItem(
        groupType: CoinFilterType,
        itemId: String,
    ): CoinFilterItemUIData? {
        val filterGroup = findFilterGroup(groupType) ?: return null
        return filterGroup.filterItems?.find { it.itemId == itemId }
    }

    /**
     * Scans the container's children in order. Children that are not IFilterGroupView become null,
     * so the first view whose filterType matches is returned, or null if there is none.
     */
    private fun findFilterGroupView(filterType: CoinFilterType): IFilterGroupView? {
        return filterGroupContainer.children.firstNotNullOfOrNull {
            (it as? IFilterGroupView).takeIf { view ->
                view?.filterType == filterType
            }
        }
    }

    /**
     * Both are assigned in init, after the content view exists, because the dialog is built around
     * that view.
     */
    private val dialog: BottomUIDialog
    private val dialogParams: UiDialogParams

    val isShowing: Boolean
        get() = dialog.isShowing()

    /**
     * Order matters: the delegate and views must be ready before the dialog appears, and params
     * are reassigned so that changes made through dialogConfig take effect.
     */
    fun show(fm: FragmentManager, filterGroups: List<CoinFilterGroupUIData>, callback: Callback) {
        this.outerDelegate = callback

        inflateFilterGroup(filterGroups)

        dialog.params = dialogParams
        dialog.show(fm, TAG)
    }

    /**
     * The getter returns a copy, so editing the returned object changes nothing. Only assigning
     * through the setter updates the shared dialogParams.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    fun dismiss() {
        dialog.dismissDialog()
    }

    /**
     * Rebuilds both data and views from scratch. Each group and each item is copied, so taps in
     * the panel never change the caller's objects until the list is handed back on confirm.
     */
    private fun inflateFilterGroup(groupList: List<CoinFilterGroupUIData>) {
        filterGroupList.apply {
            clear()
            groupList.forEach { group ->
                List(size = group.filterItems.size, init = { index ->
                    val itemData = group.filterItems[index]
                    itemData.copy().apply {
                        // isSelected is assigned explicitly from the source item, so the copy
                        // starts with the caller's selection state whatever copy() carries.
                        isSelected = itemData.isSelected
                    }
                }).also { newFilterItems ->
                    this.add(group.copy(filterItems = newFilterItems)) // 使用全新的实例。
                }
            }
        }

        // Views from an earlier show() are dropped so that children stay one-to-one with the new
        // filterGroupList.
        filterGroupContainer.removeAllViews()

        // One handler shared by all group views. It sees every item event whatever group raised
        // it.
        val filterGroupCallback = object : FilterGroupViewCallback {

            override fun onPreFilterItemSelected(
                item: CoinFilterItemUIData,
                group: CoinFilterGroupUIData,
                view: View,
            ) {
                // Before an item in an exclusive group is selected, every group view is asked to
                // clear itself against that group. Each view decides through
                // clearSelectionIfCrossSingle whether that applies to it.
                if (group.filterType.isCrossSingleSelection) {
                    filterGroupClearCrossSingleSelection(group)
                }
            }

            override fun onFilterItemClicked(
                item: CoinFilterItemUIData,
                group: CoinFilterGroupUIData,
                view: View,
            ) {
                // Only the custom time range reacts to clicks here. Its start and end items open
                // the date wheel, and clicks in other groups are left to the group views.
                when (group.filterType) {
                    // 处理自定义时间项的点击。
                    CoinFilterType.CUSTOM_TIME_RANGE -> {
                        if (item.itemId == CoinCustomTimeRangeFilterItemType.DATE_START.id) {
                            handleCustomTimeRangeStartClicked()
                        } else if (item.itemId == CoinCustomTimeRangeFilterItemType.DATE_END.id) {
                            handleCustomTimeRangeEndClicked()
                        }
                    }

                    else -> Unit
                }
            }

        }
        filterGroupList.forEach { filterGroup ->
            // 按照筛选类型选用对应的视图。
            val groupView = when (filterGroup.filterType) {
                // The custom time range gets its own view and every other type uses the common
                // grid. The cast is needed because the when branches have different types.
                CoinFilterType.CUSTOM_TIME_RANGE -> CoinFilterGroupViewCustomTimeRange(
                    ctx,
                    filterType = CoinFilterType.CUSTOM_TIME_RANGE
                )

                else -> CoinFilterGroupViewCommonGrid(ctx, filterGroup.filterType)
            } as IFilterGroupView

            // Each view gets its own forwarding object that delegates both events to the shared
            // filterGroupCallback.
            groupView.inflate(filterGroup, object : FilterGroupViewCallback {
                override fun onPreFilterItemSelected(
                    item: CoinFilterItemUIData,
                    group: CoinFilterGroupUIData,
                    view: View,
                ) {
                    filterGroupCallback.onPreFilterItemSelected(item, group, view)
                }

                override fun onFilterItemClicked(
                    item: CoinFilterItemUIData,
                    group: CoinFilterGroupUIData,
                    view: View,
                ) {
                    filterGroupCallback.onFilterItemClicked(item, group, view)
                }
            })

            // Stacked vertically with a 15dp gap above each group, including the first one.
            filterGroupContainer.addView(groupView as View, LinearParams(true).apply {
                topMargin = 15.dp.toInt()
            })
        }
    }

    /**
     * 创建一个日期选择器。
     *
     * @param onDateSelectedCallback 选择最终目标日期后的回调。
     */
    private fun buildDatePicker(
        onDateSelectedCallback: OnTimeSelectListener
    ): TimePickerView? {
        // A picker is only built when ctx is an Activity whose getPageContext() returns a context.
        // Otherwise null is returned and the start or end click does nothing.
        var pageContext: Context? = null
        (ctx as? Activity)?.also {
            pageContext = it.getPageContext()
        }

        // Any earlier picker is torn down first, so repeated taps on start and end never stack
        // pickers in the container.
        pageContext?.also { pageCtx ->
            clearDatePicker()
            // Selectable dates run from the value built by DateUtil.getCalendarByTime(2000, 1, 1)
            // up to the current moment. The wheel opens on the current moment, so future dates
            // cannot be chosen.
            val startDate = DateUtil.getCalendarByTime(2000, 1, 1)
            val endDate = Calendar.getInstance()

            // setDecorView makes the picker draw inside datePickerContainer, not over the window,
            // so it appears within the dialog's own layout.
            val builder = TimePickerBuilder(pageCtx, onDateSelectedCallback)
                .setDecorView(datePickerContainer) // 自行渲染在该视图中。

                .setBgColor(pageCtx.resources.getCompatColor(R.color.bsc_color_white))
                .setTitleBgColor(pageCtx.resources.getCompatColor(R.color.color_F7F7F7))
                .setDividerColor(pageCtx.resources.getCompatColor(R.color.color_F7F7F7))
                .setDividerType(WheelView.DividerType.FILL)
                .setOutSideColor(pageCtx.resources.getCompatColor(R.color.transparent))
                .setSubmitText(
                    "确定"
                )
                .setSubmitColor(pageCtx.resources.getCompatColor(R.color.color_ED7C48))
                .setCancelText(
                    "取消"
                )
                .setCancelColor(pageCtx.resources.getCompatColor(R.color.color_101012))
                .setSubCalSize(14)
                .setContentTextSize(20)
                .setTextColorCenter(pageCtx.resources.getCompatColor(R.color.color_101012))
                .setTextColorOut(pageCtx.resources.getCompatColor(R.color.color_C9C7CF))

                // 日期的类型，前三个为 true，只显示年月日。
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)

                .setDate(endDate)
                .setRangDate(startDate, endDate)

            val picker = builder
                .build()
                .apply {
                    // Dismissing the picker by cancel or confirm empties and hides the container
                    // again.
                    setOnDismissListener {
                        clearDatePicker()
                    }
                }
            datePicker = picker

            return picker
        } ?: return null
    }

    /**
     * Called before a new picker is built, when a picker is dismissed, and when the whole dialog
     * is dismissed. Exceptions from dismiss() are swallowed so the container is always emptied,
     * hidden and the reference dropped.
     */
    private fun clearDatePicker() {
        try {
            if (datePicker?.isShowing == true) {
                datePicker?.dismiss()
            }
        } catch (ignored: Exception) {
        }

        datePickerContainer.removeAllViews()
        datePickerContainer.visibility = View.GONE

        datePicker = null
    }

    /**
     * 自定义时间范围筛选组，起始日期被点击。
     */
    private fun handleCustomTimeRangeStartClicked() {
        // On confirm, exclusive groups are cleared against the custom range group. The start item
        // then stores the chosen date as its millisecond time string, or null when no date is
        // given.
        buildDatePicker { selectedDate, _ ->
            // 清空当前筛选组，仅保留当前选择的选项即可。

            val customTimeRangeFilterGroup =
                findFilterGroup(CoinFilterType.CUSTOM_TIME_RANGE) ?: return@buildDatePicker
            // Other exclusive groups, and any state the custom view clears itself, are reset
            // before the new start date is written, so only the custom range stays chosen.
            filterGroupClearCrossSingleSelection(customTimeRangeFilterGroup)

            val startDateItem = findFilterItem(
                CoinFilterType.CUSTOM_TIME_RANGE,
                CoinCustomTimeRangeFilterItemType.DATE_START.id
            ) ?: return@buildDatePicker
            // 写入所选日期后重新计算筛选组的值，并同步 UI。
            startDateItem.itemValue = selectedDate?.time?.toString()
            customTimeRangeFilterGroup.optItemValueIfNeeded()

            findFilterGroupView(CoinFilterType.CUSTOM_TIME_RANGE)?.syncUIStatus()
        }?.also {
            datePickerContainer.visibility = View.VISIBLE
            it.show()
        }
    }

    /**
     * 自定义时间范围筛选组，终止日期被点击。
     */
    private fun handleCustomTimeRangeEndClicked() {
        // Same flow as the start handler, but the chosen date is written to the DATE_END item.
        buildDatePicker { selectedDate, _ ->
            // 清空当前筛选组，仅保留当前选择的选项即可。

            val customTimeRangeFilterGroup =
                findFilterGroup(CoinFilterType.CUSTOM_TIME_RANGE) ?: return@buildDatePicker
            filterGroupClearCrossSingleSelection(customTimeRangeFilterGroup)

            val dateEndItem = findFilterItem(
                CoinFilterType.CUSTOM_TIME_RANGE,
                CoinCustomTimeRangeFilterItemType.DATE_END.id
            ) ?: return@buildDatePicker
            // 写入所选日期后重新计算筛选组的值，并同步 UI。
            dateEndItem.itemValue = selectedDate?.time?.toString()
            customTimeRangeFilterGroup.optItemValueIfNeeded()

            findFilterGroupView(CoinFilterType.CUSTOM_TIME_RANGE)?.syncUIStatus()
        }?.also {
            datePickerContainer.visibility = View.VISIBLE
            it.show()
        }
    }

    /**
     * 重置所有筛选。
     */
    private fun resetAllFilters() {
        // Data is reset first and views are synced afterwards, so each view reads the
        // already-reset data.
        filterGroupList.forEach { filterGroup ->
            filterGroup.resetItemSelection()
        }
        filterGroupContainer.forEach {
            (it as? IFilterGroupView)?.syncUIStatus()
        }

        // Reset does not send onFilterDialogResult. A caller that needs the cleared state must
        // react to onPostFiltersReset, which receives the reset button.
        outerDelegate?.onPostFiltersReset(resetBtn)
    }

    /**
     * 将筛选的结果反馈。
     */
    private fun notifyFiltersResult() {
        // Hands over the internal mutable list itself. A later show() clears and refills it, so a
        // caller that keeps the list across shows sees it change.
        outerDelegate?.onFilterDialogResult(this.filterGroupList)
    }

    /**
     * 清理互斥的筛选组。
     *
     * @param crossSingleFilterGroup 当前操作的互斥筛选组。
     */
    private fun filterGroupClearCrossSingleSelection(crossSingleFilterGroup: CoinFilterGroupUIData) {
        // Broadcasts to every group view, including the group that triggered the call. Each view
        // decides in clearSelectionIfCrossSingle whether to clear.
        filterGroupContainer.forEach {
            (it as? IFilterGroupView)?.clearSelectionIfCrossSingle(crossSingleFilterGroup)
        }
    }

    /**
     * Assigned in fabricateContentView during init. resetBtn is also the view passed to
     * onPostFiltersReset.
     */
    private lateinit var resetBtn: View
    private lateinit var confirmBtn: View
    private lateinit var closeBtn: View

    /**
     * Builds the whole layout: a scroll view of filter groups, a close button over its top-end
     * corner, reset and confirm buttons sharing the bottom row, and a hidden date picker container
     * pinned to the bottom.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)
        }

        filterGroupContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = viewGroupParams(true)
            updatePaddings(
                bottom = 12.dp.toInt(),
                horizontal = 35.dp.toInt(),
            )
        }

        // The scroll view grows with its content up to a 516dp cap and scrolls past that.
        val filterGroupContainerScrollView = ScrollView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply {
                matchConstraintMaxHeight = 516.dp.toInt()
            }
            addView(filterGroupContainer)
        }

        // The 44dp close button only dismisses the dialog. Any picker is then released by the
        // dialog's dismiss listener.
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt(),
            ) ?: viewGroupParams()

            scaleType = ImageView.ScaleType.CENTER_INSIDE
            this.setImageDrawable(
                resources.getCompatDrawable(R.drawable.ic_negative)
            )

            setOnClickListener {
                dismiss()
            }
        }

        // Tapping reset clears all selections at once and does not close the dialog.
        resetBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                true,
                heightPX = 52.dp.toInt(),
            ) ?: viewGroupParams()

            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.reset) // 重置筛选。
            this.background = buildShapeRect()
            setOnClickListener {
                // 重置所有已选中的筛选。
                resetAllFilters()
            }
        }

        // Tapping confirm reports the current copies and does not dismiss the dialog itself.
        confirmBtn = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                true,
                heightPX = 52.dp.toInt(),
            ) ?: viewGroupParams()

            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.confirm) // 筛选。
            this.background = buildShapeRect()
            setOnClickListener {
                // 当前选择的筛选结果返回。
                notifyFiltersResult()
            }
        }

        // Starts hidden and is only shown while a date picker is open inside it.
        datePickerContainer = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            ObnotroUIUtil.hide(this)
        }

        // Added last, so the date picker container is drawn above the scroll view and buttons when
        // it is visible.
        layout.addAll(
            filterGroupContainerScrollView,
            closeBtn,
            resetBtn,
            confirmBtn,
            datePickerContainer,
        )

        // clone() must run after the children are added, because it copies the constraints of
        // views that already have ids. That is why every child gets a generated id.
        ConstraintSet().apply {
            clone(layout)

            // The scroll view's bottom sits on top of the reset button, so the list never overlaps
            // the button row.
            bottom_to_top_of(filterGroupContainerScrollView, resetBtn)
            fill_horizontal_of_parent(filterGroupContainerScrollView)

            // The close button lines up with the top of the scroll view at the end edge and sits
            // on top of the list.
            top_to_top_of(closeBtn, filterGroupContainerScrollView)
            end_to_end_of_parent(closeBtn)

            // Reset and confirm are linked to each other from start to end, so together they fill
            // the bottom row under the scroll view.
            top_to_bottom_of(resetBtn, filterGroupContainerScrollView)
            start_to_start_of_parent(resetBtn)
            end_to_start_of(resetBtn, confirmBtn)
            bottom_to_bottom_of_parent(resetBtn)

            top_to_top_of(confirmBtn, resetBtn)
            start_to_end_of(confirmBtn, resetBtn)
            end_to_end_of_parent(confirmBtn)

            // 通常情况下日期选择器是不显示的。

            bottom_to_bottom_of_parent(datePickerContainer)
            // The picker container spans the full width and anchors to the bottom edge, covering
            // the button row while it is visible.
            fill_horizontal_of_parent(datePickerContainer)

        }.also { it.applyTo(layout) }
        return layout
    }

    companion object {

        /**
         * Used as the fragment tag when the dialog is shown.
         */
        private val TAG by lazy {
            CoinDetailsFiltersDialog::class.java.simpleName
        }

        private val ITEM_HEIGHT by lazy {
            50.dp.toInt()
        }
    }

    /**
     * Runs after the property initializers, so the lateinit views exist before the dialog wraps
     * the content view.
     */
    init {
        val contentView = fabricateContentView()

        dialog = BottomUIDialog(contentView)
        // apply returns the same object, so dialogParams starts as the dialog's own params. show()
        // later assigns it back to the dialog.
        dialogParams = dialog.params.apply {
            cancelable = true
            cancelableOutside = true
            isMatchWidth = true
            // Only the top two corners are rounded, by 10dp each, to fit a sheet anchored at the
            // bottom.
            backgroundDrawable = buildShapeRect(
                solidColorId = R.color.color_F7F7F7,
                cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0.0f, 0.0f),
            )
            dialogListener = object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {
                }

                // Closing the dialog by any route also releases an open date picker and hides its
                // container.
                override fun onDialogDismiss(dialog: IUIDialog) {
                    // 关闭弹窗时释放日期选择器。
                    clearDatePicker()
                }
            }
        }

    }

}
