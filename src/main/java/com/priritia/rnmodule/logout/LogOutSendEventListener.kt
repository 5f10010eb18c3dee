/*
 * Declares one callback, senEvent, with no arguments and no result.
 */
package com.priritia.rnmodule.logout

interface LogOutSendEventListener {
    fun senEvent()
}
