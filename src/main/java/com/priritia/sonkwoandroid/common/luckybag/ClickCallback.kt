/*
 * Declares a listener interface with one method, checkOwed, for implementers to handle.
 */
package com.priritia.sonkwoandroid.common.luckybag

interface ClickCallback {
    fun checkOwed()
}
