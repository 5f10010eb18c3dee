/*
 * Shows short messages as toasts whose look comes from a custom view tree instead of the platform
 * default, and holds at most one toast at a time. Each show call first dismisses the previous
 * toast through cancel. createToast then builds a new one and stores it in toastIns, which is the
 * state that show, cancel and createToast share.
 */
package com.obnotro.common.core.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R

class ObnotroToast(val context: Context) {
    private var toastIns: Toast? = null

    fun show(msg: CharSequence?, isLong: Boolean = false, gravity: Int = Gravity.TOP) {
        // Cancelling before the emptiness check means a null or empty message still dismisses the
        // toast currently showing.
        cancel()
        if (!msg.isNullOrEmpty()) {
            val toast = createToast(msg)
            toast.duration =
                if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }
    }

    fun cancel() {
        try {
            toastIns?.cancel()
            // Clearing the reference makes a second cancel call do nothing. Any exception thrown
            // by cancel is swallowed.
            toastIns = null
        } catch (_: Exception) {

        }
    }

    /**
     * Builds a three-level tree: a root layout, then a padded, raised content box with a rounded
     * 90%-transparent background, then the text. The result is kept in toastIns so the next show
     * or cancel can dismiss it.
     */
    private fun createToast(msg: CharSequence?): Toast {
        val toast = Toast(context)
        //根容器
        val root = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true)
        }
        //内容容器
        val content = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams().apply {
                updateMargins(30.dp.toInt(), null, null, 25.dp.toInt())
            }
            updatePaddings(20.dp.toInt(), 15.dp.toInt())
            elevation = 5.dp
            background = buildShapeRect(R.color.transparent_90, cornersRadiusPx = 10.dp)
        }
        //文本
        val text = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = FrameParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            this.text = msg ?: ""
        }
        content.addView(text)
        root.addView(content)
        toast.view = root
        // Storing the toast here, rather than in show, ties the cancellable reference to every
        // toast this class builds.
        toastIns = toast
        return toast
    }
}
