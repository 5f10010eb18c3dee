/*
 * Builds a bottom-sheet text list in code, shows it through BottomUIDialog and reports the picked
 * items back to the caller. init builds the content view once: a vertical list container placed
 * above a cancel row. Each show call then stores the selection range and the text and preselection
 * callbacks, refills the list, and passes dialogParams to the dialog before showing it. Item taps
 * read and change selectedList, which updateSelection first fills from the optional getter. With
 * an upper bound of 1 a single tap confirms; above 1, taps toggle items until the bound is
 * reached.
 */
package com.obnotro.common.widget.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R

/**
 * @Description:  一个文本列表选择器
 *
 * 底部弹出一个列表窗口，可以无分割线、也可以带分割线风格
 *
 * 可以配置为 单选 模式和 多选 模式
 *
 */
class CommonPickListDialog<T>(
	private val ctx: Context,
	private val uiStyle: UIStyle = UIStyle.LIST_WITHOUT_DIVIDER
) {

    companion object {
        private val TAG: String
                by lazy { "CommonPickListDialog" }

        /**
         * ITEM_HEIGHT and BOTTOM_SPACE are converted from dp on first access and shared by every
         * instance.
         */
        private val ITEM_HEIGHT: Int
                by lazy { 50.dp.toInt() }

        private val BOTTOM_SPACE: Int
                by lazy { 20.dp.toInt() }

        /**
         * T cannot be inferred from the Context argument, so callers name it, e.g.
         * createByListWithDivider<String>(ctx).
         */
        fun <T> createByListWithDivider(ctx: Context): CommonPickListDialog<T> {
            return CommonPickListDialog(ctx, UIStyle.LIST_WITH_DIVIDER)
        }
    }


    /**
     *
     * 底部列表控件 风格：
     *
     * 1. 分割线风格：列表项之间、列表和 `取消` 之间有分割线
     * 2. 无分割线风格：列表项之间没有分割线
     *
     */

    enum class UIStyle {
        LIST_WITH_DIVIDER,
        LIST_WITHOUT_DIVIDER,
    }

    /**
     * Set on each show call and read by buildItemView, where a null value gives an empty row text.
     */
    private var textTransformer: ((data: T) -> CharSequence)? = null

    /**
     * Only updateSelection reads this, during show; it has no effect on taps afterwards.
     */
    private var selectedStatusGetter: ((data: T) -> Boolean)? = null

    /**
     * Receives the whole selection in multi-select mode and a one-item list in single-select mode.
     */
    private var onConfirmedDelegate: ((data: List<T>) -> Unit)? = null

    private val dialogParams: UiDialogParams

    private val dialog: BottomUIDialog

    /**
     * Only the upper bound is read here. It picks the mode and sets the count that confirms a
     * multi-select; the lower bound is never checked.
     */
    private var selectionRange: IntRange = 1..1

    /**
     *  已选择
     */
    private var selectedList = mutableListOf<T>()

    /**
     * cancelBtn and listContainer are assigned inside fabricateContentView, which init calls
     * first, so show can use them directly.
     */
    private lateinit var cancelBtn: View

    private lateinit var listContainer: ViewGroup

    /**
     * For example, 1..1 gives single select, and 1..3 gives multi-select that confirms at the
     * third chosen item.
     */
    private val multipleSelection: Boolean
        get() = selectionRange.endInclusive > 1

    init {
        // The content view is built first because it creates the lateinit views that show depends
        // on.
        dialog = BottomUIDialog(fabricateContentView())
        // These defaults are set on the dialog's own params object; show writes it back later with
        // cancelableOutside set for the mode.
        dialogParams = dialog.params.apply {
            cancelable = true
            isMatchWidth = true
            // 背景
            backgroundDrawable = when (uiStyle) {
                // Only the divider style rounds the two top corners (10dp each); the other style
                // uses the buildShapeRect defaults.
                UIStyle.LIST_WITH_DIVIDER -> buildShapeRect(
                    cornersEachRadiusPx = floatArrayOf(10.dp.toFloat(), 10.dp.toFloat(), 0f, 0f)
                )
                else -> buildShapeRect()
            }
        }
    }

    /**
     * Reads return dialogParams.copy() and writes go through update(); show assigns dialogParams
     * to the dialog again before each display.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    /**
     * 展示列表
     * @param title 列表标题，默认可以留空
     * @param dataList 待显示的列表
     * @param fragmentManager 由外部显式的传入宿主 fragment
     * @param selectionRange 上限大于 1 时为多选，否则为单选
     * @param textTransformer 将数据转换为显示文案
     * @param selectedStatusGetter 如需预先选中部分数据，请提供一个选中状态的获取器
     * @param onCanceled 外部如需知道 取消点击 事件，请提供此回调；为 null 时不显示取消按钮
     * @param onConfirmed 单选时，点击列表项后执行回调；多选时，选满上限后执行回调
     */
    fun show(
        title: String = "",
        dataList: List<T>,
        fragmentManager: FragmentManager,
        selectionRange: IntRange = 1..1,
        textTransformer: ((selectable: T) -> CharSequence),
        selectedStatusGetter: ((selectable: T) -> Boolean)? = null,
        onCanceled: (() -> Unit)? = null,
        onConfirmed: ((selectable: List<T>) -> Unit)
    ) {

        // 1. 多选与单选要区分
        // 1.1 选择范围
        this.selectionRange = selectionRange

        // 1.2 配置显示文案
        this.textTransformer = textTransformer

        // 1.3 注入选中状态回调
        this.selectedStatusGetter = selectedStatusGetter

        // 1.5 更新已选中的数据
        updateSelection(dataList)

        // 1.6 设置结果回调
        onConfirmedDelegate = onConfirmed

        // ===== ========== =====

        // 2. 适配 ui 设置，创建 ui 控件实例
        // 2.2 试着更新取消按钮当前的状态
        cancelBtn.isVisible = onCanceled != null
        // The listener is replaced on every show, so it dismisses and then calls the onCanceled
        // from the latest show.
        cancelBtn.setOnClickListener {
            dialog.dismiss()
            onCanceled?.invoke()
        }
        // 2.3 更新数据部分展示
        inflateDataList(dataList)

        // 2.4 在所有更新之后，才能让其 弹出
        dialog.params = dialogParams.apply {
            // In multi-select mode an outside tap cannot close the sheet partway through a pick;
            // single select keeps outside-tap dismissal.
            cancelableOutside = !multipleSelection
        }
        // Shown only after visibility, list and params are updated, because inflateDataList reads
        // cancelBtn.isVisible to decide on the trailing spacer.
        dialog.show(fragmentManager, TAG)
    }

    private fun updateSelection(dataList: List<T>) {
        // Cleared first so that a reused instance does not carry picks over from an earlier show.
        selectedList.clear()
        if (selectedStatusGetter == null) {
            // 未提供选中状态获取器时，没有预选项
            return
        }
        // Preselected items count toward the bound: with 1..3 and two items preselected, the first
        // new tap reaches 3 and confirms.
        selectedList.addAll(dataList.filter { selectedStatusGetter!!.invoke(it) })
    }

    private fun inflateDataList(dataList: List<T>) {
        // Old rows and dividers are removed so that repeated show calls do not stack lists.
        listContainer.removeAllViews()
        dataList.forEachIndexed { index, element ->
            listContainer.addView(buildItemView(element).apply {
                // Each listener captures its own element, and the row's isSelected follows every
                // toggle made by a tap.
                setOnClickListener {
                    if (multipleSelection) {
                        // Membership uses equals, so equal elements in dataList share one
                        // selection entry, and tapping either one toggles it.
                        if (selectedList.contains(element)) {
                            selectedList.remove(element)
                            this.isSelected = false
                        } else {
                            selectedList.add(element)
                            this.isSelected = true
                            // Reaching the upper bound completes the pick, as one tap does in
                            // single-select mode.
                            if (selectedList.size >= selectionRange.last) {
                                // The dialog is dismissed before the callback runs, and toList
                                // passes a snapshot, so later changes to selectedList do not alter
                                // what the caller got.
                                dialog.dismiss()
                                onConfirmedDelegate?.invoke(selectedList.toList())
                            }
                        }
                    } else {
                        // Single select ignores selectedList and any preselection and returns only
                        // the tapped element.
                        dialog.dismiss()
                        onConfirmedDelegate?.invoke(listOf(element))
                    }
                }
            })

            when (uiStyle) {
                UIStyle.LIST_WITH_DIVIDER -> {
                    // Dividers go only between items, so n items get n-1 one-dp separators.
                    if (index < dataList.lastIndex) {
                        listContainer.addView(
                            View(ctx).apply {
                                id = View.generateViewId()
                                layoutParams = (LinearParams(heightPX = 1.dp.toInt())
                                    ?: ConstraintParams(true, heightPX = 1.dp.toInt()))
                                    ?: viewGroupParams()
                                background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
                            }
                        )
                    } else {
                        // After the last item, a 5dp spacer separates the list from the cancel
                        // row, and it is added only when that row is visible.
                        if (cancelBtn.isVisible) {
                            listContainer.addView(
                                View(ctx).apply {
                                    id = View.generateViewId()
                                    layoutParams = (LinearParams(heightPX = 5.dp.toInt())
                                        ?: ConstraintParams(true, heightPX = 1.dp.toInt()))
                                        ?: viewGroupParams()
                                    background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
                                }
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * 特征：
     * 1. 文案水平居中
     * 2. 文案垂直居中
     * 3. 粗体
     */
    private fun buildItemView(item: T): TextView {
        // Row height is ITEM_HEIGHT, and the text comes from textTransformer, so this must run
        // after show has stored it.
        return AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true, heightPX = ITEM_HEIGHT) ?: viewGroupParams()
            includeFontPadding = false
            setGravity(Gravity.CENTER)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = textTransformer?.invoke(item) ?: ""
        }
    }

    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply layout@{
            layoutParams = viewGroupParams(true)
            // Bottom padding of BOTTOM_SPACE keeps the cancel row, which is pinned to the bottom,
            // away from the sheet's lower edge.
            updatePaddings(bottom = BOTTOM_SPACE)

            // 1. 数据列表
            listContainer = LinearLayout(ctx).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = ConstraintParams(true)
            }

            // 2. 取消
            cancelBtn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                // Styled like an item row but grey with fixed cancel text; its visibility is set
                // on each show.
                layoutParams = LinearParams(true, heightPX = ITEM_HEIGHT) ?: viewGroupParams()
                includeFontPadding = false
                setGravity(Gravity.CENTER)
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
                setTextColor(resources.getCompatColor(R.color.color_8E8E98))
                textBold()
                textLinesLimit(1)
                text = resources.getString(R.string.cancel)
            }

            // 3. 装配

            addAll(
                listContainer,
                cancelBtn,
            )
            ConstraintSet().apply {
                // Cloned after addAll, because the set copies constraints only for children
                // already in the layout.
                clone(this@layout)

                bottom_to_bottom_of_parent(cancelBtn)
                fill_horizontal_of_parent(cancelBtn)

                // The list's bottom is tied to the cancel row's top, so the list stacks above it;
                // when cancelBtn is gone, ConstraintLayout collapses it and the list sits at the
                // bottom.
                bottom_to_top_of(listContainer, cancelBtn)
                fill_horizontal_of_parent(listContainer)
                applyTo(this@layout)
            }
        }
    }

    // -----------------------------------------------------------------------------

    // region 外部快捷调用支持

    /**
     * 默认是单选状态
     */
    fun show(
        title: String,
        dataList: List<T>,
        fragmentManager: FragmentManager,
        textTransformer: ((selectable: T) -> CharSequence),
        onConfirmed: (selectable: List<T>) -> Unit
    ) {
        // Single select with no preselection; onCanceled is null, so the cancel row is hidden.
        show(
            title,
            dataList,
            fragmentManager,
            IntRange(1, 1),
            textTransformer,
            null,
            null,
            onConfirmed
        )
    }

    /**
     * [selectionRange] 的上限大于 1 时为多选，否则为单选
     */
    fun show(
        title: String,
        dataList: List<T>,
        fragmentManager: FragmentManager,
        selectionRange: IntRange,
        textTransformer: ((selectable: T) -> CharSequence),
        onConfirmed: (selectable: List<T>) -> Unit
    ) {
        // The caller's range decides the mode; there is no preselection and the cancel row is
        // hidden.
        show(
            title,
            dataList,
            fragmentManager,
            selectionRange,
            textTransformer,
            null,
            null,
            onConfirmed
        )
    }

    /**
     * [selectionRange] 的上限大于 1 时为多选，否则为单选
     */
    fun show(
        title: String,
        dataList: List<T>,
        fragmentManager: FragmentManager,
        selectionRange: IntRange,
        textTransformer: ((selectable: T) -> CharSequence),
        selectedStatusGetter: ((selected: T) -> Boolean)?,
        onConfirmed: (selectable: List<T>) -> Unit
    ) {
        // Preselection is allowed, but the cancel row stays hidden because onCanceled is null.
        show(
            title,
            dataList,
            fragmentManager,
            selectionRange,
            textTransformer,
            selectedStatusGetter,
            null,
            onConfirmed
        )
    }

    /**
     * 默认是单选状态
     */
    fun show(
        dataList: List<T>,
        fragmentManager: FragmentManager,
        textTransformer: ((selectable: T) -> CharSequence),
        onConfirmed: (selectable: List<T>) -> Unit
    ) {
        // Passes an empty title together with the single-select defaults.
        show("", dataList, fragmentManager, 1..1, textTransformer, null, null, onConfirmed)
    }

    // endregion
}
