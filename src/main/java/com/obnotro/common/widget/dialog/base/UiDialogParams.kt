/*
 * Mutable display settings that BaseUIDialog reads while building its dialog; copy derives a new
 * set, and update overwrites one in place.
 */
package com.obnotro.common.widget.dialog.base

import android.graphics.drawable.Drawable
import android.view.Gravity

data class UiDialogParams(
    var cancelable: Boolean = false,
    var cancelableOutside: Boolean = false,
    var gravity: Int = Gravity.CENTER,
    var hasKeyboard: Boolean = false,
    var isMatchWidth: Boolean = false,
    var dialogAnimStyle: Int = 0,
    var backgroundDrawable: Drawable? = null,
    var dialogListener: UiDialogListener? = null
) {
    /**
     * A property named isCancelable would get the setter setCancelable, clashing with
     * cancelable's, so its JVM setter is renamed; the two below are renamed the same way.
     */
    @set:JvmName("setIsCancelable")
    var isCancelable: Boolean get() = cancelable; set(v) { cancelable = v }
    @set:JvmName("setIsCancelableOutside")
    var isCancelableOutside: Boolean get() = cancelableOutside; set(v) { cancelableOutside = v }
    @set:JvmName("setMatchWidthFlag")
    var matchWidth: Boolean get() = isMatchWidth; set(v) { isMatchWidth = v }

    /**
     * Overwrites every field in place, so a dialog already holding this object sees the new values
     * in any step it has yet to run; drawable and listener references are shared.
     */
    fun update(src: UiDialogParams) {
        this.cancelable = src.cancelable
        this.cancelableOutside = src.cancelableOutside
        this.gravity = src.gravity
        this.hasKeyboard = src.hasKeyboard
        this.isMatchWidth = src.isMatchWidth
        this.dialogAnimStyle = src.dialogAnimStyle
        this.backgroundDrawable = src.backgroundDrawable
        this.dialogListener = src.dialogListener
    }

    companion object {
        @JvmStatic
        fun createByDefault(): UiDialogParams {
            return UiDialogParams(
                cancelable = false,
                cancelableOutside = false,
                gravity = Gravity.CENTER,
                hasKeyboard = false,
                isMatchWidth = false,
                dialogAnimStyle = 0,
                backgroundDrawable = null,
                dialogListener = null
            )
        }
    }
}
