package com.obnotro.base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

/**
 * App-wide toasts: one toast at a time (a new message replaces the shown one), shown on the main
 * thread whatever thread asks; blank messages are not shown.
 */
object ToastUtil {

    private var toast: Toast? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT, gravity: Int? = null) {
        val ctx = context?.applicationContext ?: return
        if (msg.isNullOrBlank()) return
        val show = Runnable {
            toast?.cancel()
            toast = Toast.makeText(ctx, msg, if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).also {
                if (gravity != null && gravity != Gravity.NO_GRAVITY) it.setGravity(gravity, 0, 0)
                it.show()
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    /** A short toast. */
    @JvmStatic
    fun showShort(context: Context?, msg: CharSequence?) = showToast(context, msg, Toast.LENGTH_SHORT)

    /** Hides the toast that is showing, if any. */
    @JvmStatic
    fun cancelToast() {
        mainHandler.post {
            toast?.cancel()
            toast = null
        }
    }
}
