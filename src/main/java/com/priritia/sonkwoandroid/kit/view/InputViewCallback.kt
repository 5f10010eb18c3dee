/*
 * Callback from a SimpleInputView to its host; only getLifecycleOwnerIns has no default, and the
 * other three methods default to doing nothing or returning false.
 */
package com.priritia.sonkwoandroid.kit.view

import androidx.lifecycle.LifecycleOwner

interface InputViewCallback {
    fun getLifecycleOwnerIns(): LifecycleOwner?
    fun onInputChanged(trimmedStr: String, inputView: SimpleInputView) {}
    fun onIMEAction(trimmedStr: String, inputView: SimpleInputView) = false
    /**
     * 点击timer回调
     */
    fun onTimerBtnClicked(trimmedStr: String, inputView: SimpleInputView) {}
}
