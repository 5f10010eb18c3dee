/*
 * Floating card that explains why a permission is being requested: a white rounded vertical card
 * with a bold single-line title above a description. show schedules the texts and visibility 300
 * ms later. dismiss clears a shared flag so that a still-pending show does nothing, which lets a
 * quick grant or denial hide the card before it ever appears. Margins are adjusted whenever layout
 * params are assigned, and the texts come from the permission type unless explicit ones are given.
 */
package com.obnotro.common.permission

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.BarUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.library_common.R

/**
 * 权限申请时的提示
 */
class RequestPermissionFloatingTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Text starts empty and is filled only by the delayed block in show.
     */
    private val titleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
        gravity = Gravity.START
        updateMargins(15.dp.toInt(), 15.dp.toInt())
    }

    private val descView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        text = ""
        gravity = Gravity.START
        updateMargins(15.dp.toInt(), null, null, null, null, 15.dp.toInt())
    }

    init {
        orientation = VERTICAL
        elevation = 10.dp
        background = buildShapeRect(R.color.bsc_color_white, null, 8.dp)

        addAll(titleView, descView)
    }

    /**
     * Runs on every layout-params assignment, including when a parent adds the view with params;
     * only margin-capable params are adjusted, and others pass through unchanged.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        val layoutParams = params as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            // The last margin adds 20dp to the status bar height, which falls back to 0 if
            // BarUtils throws; e.g. 72 px at density 3 gives 72 + 60 = 132 px.
            layoutParams.updateMargins(
                15.dp.toInt(),
                null,
                null,
                (try {
                    BarUtils.getStatusBarHeight()
                } catch (e: Exception) {
                    0
                }) + 20.dp.toInt()
            )
        }
        super.setLayoutParams(params)
    }

    /**
     * The when is exhaustive over RequestPermissionType, so a new entry fails to compile until it
     * gets a title here and a description in getDesc.
     */
    private fun getTitle(permissionType: ObnotroXXPermissionInterceptor.RequestPermissionType): String {
        return when (permissionType) {
            ObnotroXXPermissionInterceptor.RequestPermissionType.CAMERA -> "使用相机权限"
            ObnotroXXPermissionInterceptor.RequestPermissionType.CAMERA_AND_READ_WRITE_STORAGE -> "使用相机以及存储权限"
            ObnotroXXPermissionInterceptor.RequestPermissionType.READ_STORAGE,
            ObnotroXXPermissionInterceptor.RequestPermissionType.WRITE_STORAGE,
            ObnotroXXPermissionInterceptor.RequestPermissionType.READ_AND_WRITE_STORAGE -> "使用存储权限"

            // The scanner and face types share one camera title but keep separate descriptions.
            ObnotroXXPermissionInterceptor.RequestPermissionType.BAR_CODE_SCANNER,
            ObnotroXXPermissionInterceptor.RequestPermissionType.FACE_VERIFY -> "杉果需要申请相机权限"
        }
    }

    private fun getDesc(permissionType: ObnotroXXPermissionInterceptor.RequestPermissionType): String {
        return when (permissionType) {
            ObnotroXXPermissionInterceptor.RequestPermissionType.CAMERA,
            ObnotroXXPermissionInterceptor.RequestPermissionType.CAMERA_AND_READ_WRITE_STORAGE -> "用于拍照、选择头像、发布帖子等功能"
            ObnotroXXPermissionInterceptor.RequestPermissionType.READ_STORAGE,
            ObnotroXXPermissionInterceptor.RequestPermissionType.WRITE_STORAGE,
            ObnotroXXPermissionInterceptor.RequestPermissionType.READ_AND_WRITE_STORAGE -> "用于访问相册、保存图片等功能"

            ObnotroXXPermissionInterceptor.RequestPermissionType.BAR_CODE_SCANNER -> "用于使用扫一扫等功能"
            ObnotroXXPermissionInterceptor.RequestPermissionType.FACE_VERIFY -> "用于使用人脸识别等功能"
        }
    }

    /**
     * Set by show and cleared by dismiss; the delayed block in show checks it so that a display
     * overtaken by dismiss is cancelled.
     */
    private var willDisplayFlag: Boolean = false

    fun show(
        permissionType: ObnotroXXPermissionInterceptor.RequestPermissionType,
        title: String? = null,
        desc: String? = null
    ) {
        willDisplayFlag = true
        // Each call posts its own block, and if no dismiss intervenes they all run, so the last
        // one's texts remain; e.g. two calls 100 ms apart both apply in order.
        postDelayed({
            try {
                if (!willDisplayFlag) {
                    return@postDelayed
                }
                // Nothing happens unless the view has been added to a parent by the time the delay
                // ends.
                if (parent == null) {
                    return@postDelayed
                }
                visibility = View.VISIBLE
                titleView.text = title ?: getTitle(permissionType)
                descView.text = desc ?: getDesc(permissionType)
            } catch (e: Exception) {
            }
        }, 300)
    }

    fun dismiss(removeFromParent: Boolean = false) {
        try {
            willDisplayFlag = false
            // The flag is cleared before the attachment check, so a pending show is cancelled even
            // while the view is detached.
            if (parent == null) {
                return
            }
            visibility = View.GONE
            // After removal, a later show is ignored until the view is added again, because its
            // delayed block requires a parent.
            if (removeFromParent) {
                ((parent as? ViewGroup)?.removeView(this))
            }
        } catch (e: Exception) {
        }
    }

}
