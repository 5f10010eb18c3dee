/*
 * Builds, fills and shows a centered dialog that lists a task's join limitations, with one row per
 * limitation and an action pill on each row that reports clicks through Callback. The content view
 * is built in code while the dialog property is initialized, and that build assigns the lateinit
 * views. The init block then configures the dialog and routes its show and dismiss events to the
 * callback that show() stores. show() sets the top image, fills rows through refresh(list) and
 * then shows the dialog. resultShowList holds the last list, so refresh() can rebuild the rows and
 * clear() can empty them.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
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
import androidx.fragment.app.FragmentManager

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.limitation.JoinLimitationEnum
import com.priritia.sonkwoandroid.limitation.JoinLimitationUIData

class TaskJoinLimitationDialog(private val ctx: Context) {

    companion object {
        /**
         * Passed as the fragment tag when the dialog is shown.
         */
        private val TAG by lazy {
            "TaskJoinLimitationDialog"
        }
    }

    /**
     * 参与限制代理
     */
    interface Callback : UiDialogListener {
        /**
         * 点击 限制项
         */
        fun onJoinLimitationItemClicked(item: JoinLimitationUIData): Unit
    }

    /**
     * The content view is built here, before init runs, because init reads dialog.params and
     * fabricateContentView assigns the lateinit views. The close button's click lambda reads
     * dialog only later, when it is clicked.
     */
    private val dialog = CenterUIDialog(fabricateContentView())

    private val dialogParams: UiDialogParams

    /**
     * Reads go through copy() and writes go through update(). A caller edits the returned object
     * and assigns it back to apply the changes to the live dialogParams.
     */
    var dialogConfig: UiDialogParams
        set(value) {
            dialogParams.update(value)
        }
        get() = dialogParams.copy()

    /**
     * 代理
     */
    private var outerDelegate: Callback? = null

    /**
     * 是否显示中
     */
    fun isShowing(): Boolean {
        return dialog.isShowing()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * 顶部背景图
     */
    private lateinit var topBgImgView: ImageView

    /**
     * 关闭
     */
    private lateinit var closeBtn: View

    /**
     * ScrollView
     */
    private lateinit var itemScroller: ViewGroup

    /**
     * 限制项容器
     */
    private lateinit var itemContainer: ViewGroup

    /**
     * 区域最大高度
     */
    private fun getAreaMaxHeightPx(): Int {
        // Caps the scroll area at 300dp. With 56dp rows and 8dp gaps, N rows need 56N + 8(N − 1)
        // dp, so 5 rows need 312dp and must scroll.
        return 300.dp.toInt()
    }

    /**
     * 刷新（全部已完成时关闭弹框）
     */
    fun refresh(resultList: List<JoinLimitationUIData>) {
        // The first incomplete item decides the branch. If no item is incomplete, including an
        // empty list, the dialog is dismissed instead of rebuilt.
        val unFinishedItem = resultList.firstOrNull {
            it.isCompleted.not()
        }
        if (unFinishedItem != null) {
            this.itemContainer.removeAllViews()
            // The list is copied into resultShowList so that refresh() without arguments can
            // rebuild the same rows later.
            this.resultShowList.clear()
            this.resultShowList.addAll(resultList)
            this.resultShowList.forEachIndexed { index, joinLimitationUIData ->
                fabricateItemView(joinLimitationUIData).let {
                    // Every row is full width and 56dp tall.
                    val layoutParams = LinearParams(
                        matchWidth = true,
                        heightPX = 56.dp.toInt(),
                    )
                    // Only rows after the first get an 8dp top gap, so there is no gap above the
                    // first row.
                    if (index > 0) {
                        layoutParams.topMargin = 8.dp.toInt()
                    }
                    itemContainer.addView(it, layoutParams)
                }
            }
        } else {
            dismiss()
        }
    }

    /**
     * 刷新当前界面中的限制
     */
    fun refresh(): Boolean {
        // Returns false when no list is stored or no rows are on screen. Otherwise it rebuilds
        // every row from resultShowList and returns true. Unlike refresh(list), it never checks
        // completion and never dismisses.
        if (resultShowList.isNullOrEmpty().not() && itemContainer.childCount > 0) {
            itemContainer.removeAllViews()
            this.resultShowList.forEachIndexed { index, joinLimitationUIData ->
                fabricateItemView(joinLimitationUIData).let {
                    val layoutParams = LinearParams(
                        matchWidth = true,
                        heightPX = 56.dp.toInt(),
                    )
                    if (index > 0) {
                        layoutParams.topMargin = 8.dp.toInt()
                    }
                    itemContainer.addView(it, layoutParams)
                }
            }
            return true
        } else {
            return false
        }
    }

    fun clear() {
        // Empties both the stored list and the row views, so a later refresh() returns false.
        try {
            this.resultShowList.clear()
            itemContainer.removeAllViews()
        } catch (e: Exception) {

        }
    }

    /**
     * 展示
     */
    fun show(taskId: String, resultList: List<JoinLimitationUIData>, callback: Callback, fragmentManager: FragmentManager) {
        // The callback and task id are stored before the rows are built, because the rows' click
        // handlers read outerDelegate when clicked. refresh(list) runs before dialog.show, so the
        // rows exist when the dialog appears.
        this.outerDelegate = callback
        this.taskId = taskId
        // The top image is set on every show. fabricateContentView leaves it empty.
        topBgImgView.setImageDrawable(
            ctx.resources.getCompatDrawable(R.drawable.bg_join_limitation_dialog_top_in_task),
        )
        refresh(resultList)
        dialog.show(fragmentManager, TAG)
    }

    /**
     * Returns the empty string until show() has stored a task id.
     */
    fun getNowTaskId(): String {
        return taskId
    }

    /**
     * 结果列表
     */
    private val resultShowList by lazy {
        mutableListOf<JoinLimitationUIData>()
    }

    /**
     * 当前任务 id
     */
    private var taskId = ""

    init {
        // Configures the params object of the dialog. Because of isCancelableOutside, a touch
        // outside the dialog does not close it.
        dialogParams = dialog.params.apply {
            isCancelable = true
            isCancelableOutside = false
            // The dialog background is a gradient with 20dp corners that runs through three colors
            // from top-left to bottom-right.
            backgroundDrawable = (
                buildShapeRectGradient(
                    cornersRadiusPx = 20.dp,
                    colorsIdArray = intArrayOf(
                        R.color.color_E9E5F4,
                        R.color.color_FDE4D9,
                        R.color.color_FCD9EB,
                    ),
                    orientation = GradientDrawable.Orientation.TL_BR
                )
            )
            // Forwards show and dismiss events to outerDelegate. Before show() stores a callback,
            // outerDelegate is null and these events go nowhere.
            dialogListener = (object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {
                    outerDelegate?.onDialogShow(dialog)
                }

                override fun onDialogDismiss(dialog: IUIDialog) {
                    outerDelegate?.onDialogDismiss(dialog)
                }
            })
        }
    }

    /**
     * 创建内容视图
     */
    private fun fabricateContentView(): ConstraintLayout {
        // The root is fixed at 305dp wide. The scroller's 15dp side margins leave each row 275dp
        // wide.
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(
            widthPX = 305.dp.toInt()
        )
        // UI
        topBgImgView = AppCompatImageView(layout.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 105.dp.toInt()
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Left empty here. show() supplies the top image.
            setImageDrawable(null)
        }
        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            setOnClickListener {
                // Dismisses the same dialog that dismiss() closes.
                dialog.dismiss()
            }
        }
        itemScroller = ScrollView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            ).apply {
                // Applies the getAreaMaxHeightPx() cap to the scroller's height within its
                // constraints.
                matchConstraintMaxHeight = getAreaMaxHeightPx()
            }
            isVerticalScrollBarEnabled = false
        }
        itemContainer = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = viewGroupParams(
                matchWidth = true
            )
        }
        // The LinearLayout is the scroller's only child and is the container that both refresh
        // overloads fill with rows.
        itemScroller.addView(itemContainer)
        layout.addAll(topBgImgView, closeBtn, itemScroller)
        // 绑定约束
        ConstraintSet().apply {
            clone(layout)
            top_to_top_of_parent(topBgImgView)
            fill_horizontal_of_parent(topBgImgView)
            top_to_top_of_parent(closeBtn)
            end_to_end_of_parent(closeBtn)
            // The scroller starts 97dp from the top, so it overlaps the 105dp top image by 8dp. It
            // keeps 15dp below it and 15dp on each side.
            top_to_top_of_parent(itemScroller, 97.dp.toInt())
            bottom_to_bottom_of_parent(itemScroller, 15.dp.toInt())
            fill_horizontal_of_parent(itemScroller, 15.dp.toInt())
            applyTo(layout)
        }
        return layout
    }

    /**
     * 生成限制条目视图
     */
    private fun fabricateItemView(resultItem: JoinLimitationUIData): View {
        val layout = ConstraintLayout(ctx)
        // Each row gets its own generated id, as does each of its children. The ConstraintSet
        // below links views by these ids.
        layout.id = View.generateViewId()
        layout.background = buildShapeRect(
            R.color.color_FFF8F5,
            cornersRadiusPx = 10.dp,
            strokeWidthPx = 0.5f.dp.toInt(),
            strokeColorId = R.color.color_F6BA9E,
        )
        // 限制
        val limitText = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
            )
            includeFontPadding = false
            // This gravity is overwritten by NO_GRAVITY below, and the later assignment is the one
            // that takes effect.
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(2)
            // A null description shows as empty text.
            text = resultItem.desc ?: ""
            gravity = Gravity.NO_GRAVITY
        }
        // 设置 限制的 Drawable start
        val drawableStartRes = when (resultItem.limitationKind) {
            JoinLimitationEnum.MEMBER_LEVEL_LTE, JoinLimitationEnum.MEMBER_LEVEL_GTE -> {
                R.drawable.task_join_limitation_vip_bg
            }

            JoinLimitationEnum.BIND_PHONE -> {
                R.drawable.task_join_limitation_bind_bg
            }

            JoinLimitationEnum.BIND_EMAIL -> {
                R.drawable.task_bind_eamil
            }

            JoinLimitationEnum.BIND_WECHAT -> {
                R.drawable.task_bind_wechat
            }

            JoinLimitationEnum.BIND_STEAM -> {
                R.drawable.task_bind_steam
            }

            else -> {
                null
            }
        }
        if (drawableStartRes != null) {
            // The icon is attached with 5dp passed as the spacing argument.
            limitText.setDrawableStart(
                limitText.resources.getCompatDrawable(drawableStartRes),
                5.dp.toInt()
            )
        }
        // 完成按钮或者完成状态
        val actionLayout = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 56.dp.toInt(),
                heightPX = 22.dp.toInt()
            ).apply { marginEnd = 10.dp.toInt() }
            background = buildShapeRectGradient(
                R.color.color_FF3E3D,
                R.color.color_FF903C,
                cornersRadiusPx = 90.dp
            )
            // Reports the row's item to the callback. For completed items, the branch below
            // removes this listener again.
            setOnClickListener {
                outerDelegate?.onJoinLimitationItemClicked(resultItem)
            }
            // An incomplete item shows the "去完成" label and keeps its click listener. A completed
            // item shows a check icon, and its listener is cleared, so tapping it does nothing.
            if (resultItem.isCompleted.not()) {
                // 文本
                val actionText = AppCompatTextView(ctx).apply {
                    id = View.generateViewId()
                    layoutParams = FrameParams(
                        layoutGravity = Gravity.CENTER
                    )
                    includeFontPadding = false
                    gravity = Gravity.START
                    textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
                    setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                    text = "去完成"
                }
                addView(actionText)
            } else if (resultItem.isCompleted) {
                // 对号
                val completedIcon = AppCompatImageView(ctx).apply {
                    id = View.generateViewId()
                    layoutParams = FrameParams(
                        widthPX = 16.dp.toInt(),
                        heightPX = 14.dp.toInt(),
                        layoutGravity = Gravity.CENTER
                    )
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setImageDrawable(resources.getCompatDrawable(R.drawable.ic_positive_16))
                }
                // Reassigns the same gradient the pill already received above.
                background = buildShapeRectGradient(
                    R.color.color_FF3E3D,
                    R.color.color_FF903C,
                    cornersRadiusPx = 90.dp
                )
                addView(completedIcon)
                setOnClickListener(null)
            } else {
                setOnClickListener(null)
            }
        }
        layout.addAll(limitText, actionLayout)
        // 绑定约束
        ConstraintSet().apply {
            clone(layout)
            // The text runs from 10dp inside the row's start up to the pill's start edge. Both the
            // text and the pill are vertically centered, and the pill keeps 10dp from the row's
            // end.
            fill_horizontal_of_parent(limitText)
            start_to_start_of_parent(limitText, 10.dp.toInt())
            end_to_start_of(limitText, actionLayout)
            center_vertical_of_parent(limitText)
            end_to_end_of_parent(actionLayout, 10.dp.toInt())
            center_vertical_of_parent(actionLayout)
            applyTo(layout)
        }
        return layout
    }
}
