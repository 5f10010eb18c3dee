/*
 * Single-method callback receiving a failed request's code and optional message.
 */
package com.priritia.http

fun interface HttpErrorListener {

    fun onError(code: String, errorMsg: String?)

}
