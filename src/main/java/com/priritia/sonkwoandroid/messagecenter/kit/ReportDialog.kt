/*
 * Builds a bottom sheet with two stacked text buttons: a report action and a cancel button. The
 * content view is created first, while the dialog field is initialised, and the init block then
 * styles the dialog through its shared params object. Each call to show() sets the report button's
 * label and click handlers from the reported state passed in. Either button dismisses the sheet,
 * and the report button runs its chosen callback first.
 */
package com.priritia.sonkwoandroid.messagecenter.kit

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.appCompatTextView
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R

class ReportDialog(private val ctx: Context){

    /**
     * fabricateContentView() runs here, during construction, and assigns the two lateinit buttons,
     * so they are ready before show() or init touch them.
     */
    private val dialog = BottomUIDialog(fabricateContentView())

    private lateinit var reportBtn: TextView

    private lateinit var cancelBtn: TextView

    /**
     * This holds the same object as dialog.params, so setting its fields in init changes the
     * dialog itself.
     */
    private val dialogParams: UiDialogParams

    /**
     * 配置对话框
     *
     * 读取时返回 dialogParams 的快照（拷贝），写入时用新值更新 dialogParams。
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy() // 返回 dialogParams 的拷贝
        set(value) = dialogParams.update(value)

    init {
        // Declared after dialog, so dialog already exists when its params are read here.
        dialogParams = dialog.params
        with(dialogParams) {
            cancelable = true
            cancelableOutside = true
            matchWidth = true
            backgroundDrawable = buildShapeRect(
                solidColorId = R.color.color_F7F7F7,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp, 10.dp, 0f, 0f
                )
            )
        }
    }

    fun show(
        hasReported: Boolean,
        fragmentManager: FragmentManager,
        onReportClick: () -> Unit,
        onCheckReportClick: () -> Unit
    ) {
        // The buttons were built at construction, so changing their text and listeners right after
        // show() is fine.
        dialog.show(fragmentManager, TAG)
        // For example, hasReported = true gives the label "查看举报工单" and routes a click to
        // onCheckReportClick, while false keeps "举报用户" and calls onReportClick.
        reportBtn.text = if (hasReported) "查看举报工单" else "举报用户"
        // Each show() replaces the listener, so only the callbacks from the latest call ever fire.
        reportBtn.setOnClickListener {
            if (hasReported) {
                onCheckReportClick()
            } else {
                onReportClick()
            }
            // The callback runs before the dismiss, so it still sees the sheet as open.
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 关闭对话框
     */
    fun dismiss() {
        dialog.dismiss()
    }


    /**
     * 创建对话框视图
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(matchWidth = true)
        }
        reportBtn = ctx.appCompatTextView(
            params = ConstraintParams(
                matchWidth = true,
                heightPX = 50.dp.toInt()
            )
        ) {
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "举报用户"
            gravity = Gravity.CENTER
            background = buildShapeRect(
                solidColorId = R.color.white,
                cornersEachRadiusPx = floatArrayOf(
                    8.dp, 8.dp, 0f, 0f
                )
            )
        }

        cancelBtn = ctx.appCompatTextView(
            params = ConstraintParams(
                matchWidth = true,
                heightPX = 50.dp.toInt()
            )
        ) {
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_9E9E9E))
            text = "取消"
            gravity = Gravity.CENTER
            setBackgroundColor(ctx.resources.getCompatColor(R.color.white))
        }

        // The views must be children of the layout before clone(), because clone copies
        // constraints from the existing children.
        layout.addAll(reportBtn, cancelBtn)
        ConstraintSet().apply {
            clone(layout)
            fill_horizontal_of_parent(cancelBtn)
            bottom_to_bottom_of_parent(cancelBtn)
            top_to_top_of_parent(reportBtn)
            fill_horizontal_of_parent(reportBtn)
            // This chains the report button above cancel with a 6dp gap, and cancel stays pinned
            // to the bottom of the parent.
            bottom_to_top_of(
                reportBtn,
                cancelBtn,
                6.dp.toInt()
            )
            applyTo(layout)
        }

        return layout
    }

    companion object {

        /**
         * Resolves to "ReportDialog" and is used as the fragment tag in show().
         */
        private val TAG by lazy { ReportDialog::class.java.simpleName }
    }
}
