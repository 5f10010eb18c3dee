package com.priritia.sonkwoandroid.kit.check

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * Host of the slide-stitching behaviour check. The check itself is a vendor service (it hands
 * back a ticket and random string that the backend verifies), which this build does not have:
 * the view says so and reports a result that is neither complete nor cancelled, with the reason
 * as its error message, so callers take their failure path.
 */
class ChuanglanSlideStitchingActionCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The outcome of one check: a ticket and random string when complete, else cancel or error. */
    class CheckResult(
        val isComplete: Boolean,
        val isCancel: Boolean,
        val ticket: String? = null,
        val randstr: String? = null,
        val errorMessage: String? = null
    )

    interface Callback {
        fun onCheckResult(result: CheckResult?)
    }

    private var callback: Callback? = null

    /** Starts a check; the result arrives through [callback] once, after this call returns. */
    fun inflate(callback: Callback) {
        this.callback = callback
        removeAllViews()
        addView(AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            text = NOT_AVAILABLE
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        post {
            this.callback?.onCheckResult(CheckResult(isComplete = false, isCancel = false, errorMessage = NOT_AVAILABLE))
        }
    }

    /** Drops the callback and the content; a pending result is no longer delivered. */
    fun clear() {
        callback = null
        removeAllViews()
    }

    companion object {
        const val NOT_AVAILABLE = "行为验证服务不可用"
    }
}
