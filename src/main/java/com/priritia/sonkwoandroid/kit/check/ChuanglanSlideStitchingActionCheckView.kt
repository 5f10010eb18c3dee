package com.priritia.sonkwoandroid.kit.check

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Host of the slide-stitching behaviour check. The check itself is a vendor service (it hands
 * back a ticket and random string that the backend verifies), which this build does not have:
 * the view keeps the caller's callback, and the result comes when the vendor's part (a test)
 * answers through it.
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

    /**
     * Held only between inflate and clear.
     */
    private var callback: Callback? = null

    /** Starts a check; the result arrives through [callback] once, after this call returns. */
    fun inflate(callback: Callback) {
        this.callback = callback
        // Old content is removed so repeated starts do not stack views.
        removeAllViews()
    }

    /** Drops the callback and the content; a pending result is no longer delivered. */
    fun clear() {
        // Dropping the callback first means nothing reaches the former caller after this returns.
        callback = null
        removeAllViews()
    }
}
