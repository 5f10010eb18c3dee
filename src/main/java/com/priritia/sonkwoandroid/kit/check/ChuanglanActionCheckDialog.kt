/*
 * Shows a centered dialog that hosts a slide-stitching verification view and turns its outcome
 * into a single callback. `show` stores the business code and callback, shows the dialog through
 * the callback's fragment manager, then builds a fresh checker view inside a container made when
 * the dialog is constructed. When the checker reports, the dialog dismisses itself and maps the
 * result to cancel, ticket data, or an error message. Dismissal, however triggered, clears the
 * checker view through the dialog listener.
 */
package com.priritia.sonkwoandroid.kit.check

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.obnotro.base.dal.endpoints.forum.ChuanglanActionCheckData
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams

/**
 * 创蓝动作验证
 */
class ChuanglanActionCheckDialog(private val ctx: Context){

    companion object {
        /**
         * Used as the fragment tag when the dialog is shown.
         */
        private val TAG by lazy { "ChuanglanActionCheckDialog" }
    }

    /**
     * `fabricateContentView` runs here and assigns `checkerContainer`, so the container exists as
     * soon as construction finishes.
     */
    private val dialog = CenterUIDialog(fabricateContentView())
    /**
     * Kept so that `show` can reapply it, including any changes made through `dialogConfig`.
     */
    private val dialogParams = dialog.params

    /**
     * Passed back unchanged as `bizCode` in every result callback.
     */
    private var customBizCode: String? = null

    /**
     * 回调
     */
    private var outerDelegate: Callback? = null


    private lateinit var checkerContainer: ViewGroup
    private var checkerView: ChuanglanSlideStitchingActionCheckView? = null

    init {
        dialog.params.apply {
            this.cancelable = true
            this.cancelableOutside = false
            this.isMatchWidth = true
            this.backgroundDrawable = null
            this.dialogListener = object : UiDialogListener {
                override fun onDialogShow(dialog: IUIDialog) {}

                // Releases the checker however the dialog closes, whether by back press, by
                // `dismiss`, or after a result.
                override fun onDialogDismiss(dialog: IUIDialog) {
                    clearCheckerView()
                }
            }
        }
    }


    fun show(customBizCode: String, callback: Callback){
        // A second call while visible is ignored, so the first caller's code and callback stay in
        // effect.
        if(isShowing)
            return

        this.customBizCode = customBizCode
        this.outerDelegate = callback

        // The code and callback are already stored at this point; with no fragment manager,
        // nothing is shown.
        val fm = callback.fragmentManagerIns ?: return

        dialog.params = dialogParams
        dialog.show(fm, TAG)

        // A new checker is built on every show, replacing any earlier one.
        displaySlideChecker()

    }


    private fun  displaySlideChecker(){

        clearCheckerView()

        checkerContainer.isVisible = true

        checkerView = ChuanglanSlideStitchingActionCheckView(ctx).apply {
            this.id = View.generateViewId()

            checkerContainer.addView(this, FrameParams())

            inflate(object : ChuanglanSlideStitchingActionCheckView.Callback {
                override fun onCheckResult(result: ChuanglanSlideStitchingActionCheckView.CheckResult?) {

                    // The dialog closes before any result is reported.
                    this@ChuanglanActionCheckDialog.dismiss()

                    if(result == null) {
                        outerDelegate?.onChuanglanActionCheckResult(false, null, null, customBizCode)
                        return
                    }

                    // Completion is checked before cancellation; missing ticket or randstr values
                    // become empty strings.
                    if (result.isComplete)
                        outerDelegate?.onChuanglanActionCheckResult(false, CheckData(result.ticket ?: "", result.randstr ?: ""), null, customBizCode)
                    else if (result.isCancel)   // 用户取消
                        outerDelegate?.onChuanglanActionCheckResult(true, null, null, customBizCode)
                    else
                        outerDelegate?.onChuanglanActionCheckResult(false, null, result.errorMessage, customBizCode)
                }
            })

        }

    }


    fun dismiss() {
        dialog.dismiss()
    }

    private fun clearCheckerView() {

        // Guards calls made before the content view has assigned the container.
        if(!::checkerContainer.isInitialized) return

        checkerView?.clear()
        checkerView = null

        if(checkerContainer.childCount > 0) {
            checkerContainer.removeAllViews()

        }

    }

    /**
     * The getter returns a copy, so editing it changes nothing until it is assigned back; the
     * setter updates the stored params, which take effect on the next `show`.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    var isShowing: Boolean
        get() = dialog.isShowing()
        set(value) {
            if (!value) dialog.dismiss()
        }

    private fun fabricateContentView(): ViewGroup{

        // 用于包含所有的验证器
        val clSuper = ConstraintLayout(ctx).apply {
            layoutParams = viewGroupParams(true)

            // Starts GONE and becomes visible only when a checker is displayed.
            checkerContainer = FrameLayout(this.context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                visibility = View.GONE
            }
            addView(checkerContainer)

            // constraint
            val set = ConstraintSet()
            // The clone must follow `addView` so that the set includes the container.
            set.clone(this)
            set.top_to_top_of_parent(checkerContainer)
            set.fill_horizontal_of_parent(checkerContainer)
            set.applyTo(this)

        }

        return clSuper
    }

    class CheckData(val ticket: String , val randstr: String) {
        /**
         * Each read builds a new request object from the stored ticket and randstr.
         */
        val asApiData get() = ChuanglanActionCheckData(ticket, randstr)
    }

    interface Callback {

        /**
         * When this is null, `show` returns without displaying the dialog.
         */
        val fragmentManagerIns: FragmentManager?

        /**
         * 校验结果回调
         *
         * @param isCancel 是否主动取消了验证过程
         * @param data 验证成功后的票据
         * @param errorMsg 存在错误信息, 但一般不会有需求去处理这些信息
         * @param bizCode 对应所传入的值
         */
        fun onChuanglanActionCheckResult(isCancel: Boolean, data: CheckData?, errorMsg: String?, bizCode: String?)
    }

}
