/*
 * Builds and shows a centred dialog telling the user that a system permission cannot be requested,
 * with a title, an explanation and two buttons. The content view is built in code when the class
 * is created, and the dialog is created around it, so the four text views exist before any show
 * call. Each show call fills the texts, falling back to fixed text chosen by the
 * RequestPermissionType or to string resources. It then pushes the current dialogParams into the
 * dialog, shows it, and installs fresh click listeners. Those listeners dismiss the dialog before
 * running the caller's callback.
 */
package com.obnotro.common.permission

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.permission.ObnotroXXPermissionInterceptor.RequestPermissionType
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R

/**
 * 系统权限无法申请时的提示弹窗
 */
class PermissionCannotRequestTipsDialog(private val ctx: Context) {

    companion object {
        /**
         * Passed as the fragment tag to every show call on the dialog.
         */
        private val TAG: String by lazy {
            "PermissionCannotRequestTipsDialog"
        }
    }

    /**
     * This initializer runs fabricateContentView(), which assigns the four lateinit views, so they
     * are set before init and any show call can use them.
     */
    private val dialog = CenterUIDialog(fabricateContentView())
    /**
     * Assigned once in init from the dialog's own params, and pushed back into the dialog on every
     * show.
     */
    private val dialogParams: UiDialogParams

    private lateinit var titleView: TextView
    private lateinit var contentTextView: TextView
    private lateinit var positiveBtn: TextView
    private lateinit var negativeBtn: TextView

    /**
     * The getter hands out dialogParams.copy() instead of the held instance. The setter goes
     * through update on the existing instance, so the new values reach the dialog at the next
     * show.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    init {
        // Turns on cancelable and sets a 10dp rounded background on the dialog's params before
        // they are stored.
        dialogParams = dialog.params.apply {
            this.cancelable = true
            this.backgroundDrawable = buildShapeRect(cornersRadiusPx = 10.dp)
        }
    }

    /**
     * The when over the enum is exhaustive, so a new RequestPermissionType will not compile until
     * it gets a branch here. All three storage types share one title, and both BAR_CODE_SCANNER
     * and FACE_VERIFY reuse the camera title.
     */
    private fun getTitle(permissionType: RequestPermissionType): String {
        return when (permissionType) {
            RequestPermissionType.CAMERA -> "杉果需要申请相机权限"
            RequestPermissionType.CAMERA_AND_READ_WRITE_STORAGE -> "杉果需要申请相机以及存储权限"
            RequestPermissionType.READ_STORAGE -> "杉果需要申请存储权限"
            RequestPermissionType.WRITE_STORAGE -> "杉果需要申请存储权限"
            RequestPermissionType.READ_AND_WRITE_STORAGE -> "杉果需要申请存储权限"
            RequestPermissionType.BAR_CODE_SCANNER -> "杉果需要申请相机权限"
            RequestPermissionType.FACE_VERIFY -> "杉果需要申请相机权限"
        }
    }

    /**
     * Gives the body text for each type. It mirrors getTitle, but BAR_CODE_SCANNER and FACE_VERIFY
     * each name their own feature.
     */
    private fun getDesc(permissionType: RequestPermissionType): String {
        return when (permissionType) {
            RequestPermissionType.CAMERA -> "杉果需要申请相机权限，以便于您可以使用拍照、选择头像、发布帖子等功能。"
            RequestPermissionType.CAMERA_AND_READ_WRITE_STORAGE -> "杉果需要申请相机以及存储权限，以便于您可以使用拍照、选择头像、发布帖子等功能。"
            RequestPermissionType.READ_STORAGE -> "杉果需要申请存储权限，以便于您可以访问相册、保存图片等。"
            RequestPermissionType.WRITE_STORAGE -> "杉果需要申请存储权限，以便于您可以访问相册、保存图片等。"
            RequestPermissionType.READ_AND_WRITE_STORAGE -> "杉果需要申请存储权限，以便于您可以访问相册、保存图片等。"
            RequestPermissionType.BAR_CODE_SCANNER -> "杉果需要申请相机权限，以便于您可以使用扫一扫功能"
            RequestPermissionType.FACE_VERIFY -> "杉果需要申请相机权限，以便于您可以使用人脸识别功能"
        }
    }

    /**
     * The full form that all other overloads reach by passing nulls. Any null text falls back: for
     * example, show(CAMERA, fragmentManager) gets the camera title and description, to_open on the
     * positive button and cancel on the negative one.
     */
    fun show(
        permissionType: RequestPermissionType,
        title: String? = null,
        content: CharSequence? = null,
        positiveBtn: String? = null,
        negativeBtn: String? = null,
        fragmentManager: FragmentManager,
        onPositive: ((View) -> Unit)? = null,
        onNegative: ((View) -> Unit)? = null
    ) {
        titleView.text = title ?: getTitle(permissionType)
        contentTextView.text = content ?: getDesc(permissionType)
        // The positiveBtn and negativeBtn parameters shadow the view fields of the same names, so
        // the fields must be reached through this.
        this.positiveBtn.text = positiveBtn ?: ctx.getString(R.string.to_open)
        this.negativeBtn.text = negativeBtn ?: ctx.getString(R.string.cancel)
        dialog.apply {
            // Reassigned on every show, so changes made through dialogConfig since the last show
            // take effect.
            params = dialogParams
            show(fragmentManager, TAG)

            // Inside dialog.apply, this is the dialog, so the label is needed to reach the view
            // field rather than the parameter. Setting the listener again on each show replaces
            // the callback from the previous call.
            this@PermissionCannotRequestTipsDialog.positiveBtn.setOnClickListener {
                // Dismisses first, so the dialog is already closing when the callback runs, even
                // if the callback is null.
                this.dismiss()
                onPositive?.invoke(it)
            }

            this@PermissionCannotRequestTipsDialog.negativeBtn.setOnClickListener {
                this.dismiss()
                onNegative?.invoke(it)
            }
        }
    }


    /**
     * Runs during construction, before init, and uses only ctx and the views it creates itself.
     */
    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply {
            this.layoutParams = viewGroupParams(true)
            // 标题
            titleView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                // 去掉默认上下padding
                this.includeFontPadding = false
                this.gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                this.text = ""
            }

            // 指引内容
            contentTextView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true).apply {
                    // The 86dp minimum in ConstraintLayout applies only when the height is
                    // match-constraint. It keeps the grey box from collapsing when the description
                    // is short.
                    matchConstraintMinHeight = 86.dp.toInt()
                }
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                text = ""
                textBold()
                updatePaddings(10.dp.toInt(), 10.dp.toInt())
                background = buildShapeRect(solidColorId = R.color.color_F5F5F5, cornersRadiusPx = 4.dp)
            }

            // 前往设置
            positiveBtn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                text = ""
                // Overrides the START set a few lines above, so the button label ends up centred.
                gravity = Gravity.CENTER
                textBold()
                background = buildShapeRect(solidColorId = R.color.color_30313e, cornersRadiusPx = 4.dp)
            }
            // 取消
            negativeBtn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                text = ""
                gravity = Gravity.CENTER
                background = buildShapeRect(solidColorId = R.color.color_C9C7CF, cornersRadiusPx = 4.dp)
            }

            // The children must be added before clone, because the ConstraintSet copies
            // constraints only for views already in the layout.
            addAll(titleView, contentTextView, negativeBtn, positiveBtn)

            //定义 ConstraintSet
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.top_to_top_of_parent(titleView, 15.dp.toInt())
            constraintSet.fill_horizontal_of_parent(titleView, 15.dp.toInt())
            constraintSet.top_to_bottom_of(contentTextView, titleView, 15.dp.toInt())
            constraintSet.fill_horizontal_of_parent(contentTextView, 15.dp.toInt())
            // Vertical stack: title 15dp from the top, content 15dp below the title, buttons 10dp
            // below the content, and the positive button 15dp from the bottom.
            constraintSet.top_to_bottom_of(positiveBtn, contentTextView, 10.dp.toInt())
            constraintSet.bottom_to_bottom_of_parent(positiveBtn, 15.dp.toInt())
            // The two buttons link to each other horizontally, with the negative button on the
            // left and a 10dp gap between them. Each is 15dp from its side of the parent.
            constraintSet.start_to_end_of(positiveBtn, negativeBtn, 10.dp.toInt())
            constraintSet.end_to_end_of_parent(positiveBtn, 15.dp.toInt())
            // The negative button has no bottom constraint and takes its vertical position by
            // aligning its top with the positive button.
            constraintSet.top_to_top_of(negativeBtn, positiveBtn)
            constraintSet.start_to_start_of_parent(negativeBtn, 15.dp.toInt())
            constraintSet.end_to_start_of(negativeBtn, positiveBtn)
            constraintSet.applyTo(this)
        }
    }

    /**
     * These overloads chain with null for each missing argument, so calls without named or default
     * arguments can still reach the full form. The last one adds onPositive and passes a null
     * onNegative.
     */
    fun show(permissionType: RequestPermissionType, fragmentManager: FragmentManager) {
        show(permissionType, null, null, null, null, fragmentManager)
    }

    fun show(permissionType: RequestPermissionType, title: String?, fragmentManager: FragmentManager) {
        show(permissionType, title, null, null, null, fragmentManager)
    }

    fun show(permissionType: RequestPermissionType, title: String?, content: CharSequence?, fragmentManager: FragmentManager) {
        show(permissionType, title, content, null, null, fragmentManager)
    }

    fun show(
        permissionType: RequestPermissionType,
        title: String?,
        content: CharSequence?,
        positiveBtn: String?,
        fragmentManager: FragmentManager
    ) {
        show(permissionType, title, content, positiveBtn, null, fragmentManager)
    }

    fun show(
        permissionType: RequestPermissionType,
        title: String?,
        content: CharSequence?,
        positiveBtn: String?,
        negativeBtn: String?,
        fragmentManager: FragmentManager
    ) {
        show(permissionType, title, content, positiveBtn, negativeBtn, fragmentManager, null)
    }

    fun show(
        permissionType: RequestPermissionType,
        title: String?,
        content: CharSequence?,
        positiveBtn: String?,
        negativeBtn: String?,
        fragmentManager: FragmentManager,
        onPositive: ((View) -> Unit)?
    ) {
        show(permissionType, title, content, positiveBtn, negativeBtn, fragmentManager, onPositive, null)
    }
}
