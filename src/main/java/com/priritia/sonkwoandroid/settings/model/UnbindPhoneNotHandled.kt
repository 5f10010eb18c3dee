/*
 * An error handler for unbind-phone responses that turns down every response by returning false.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.HttpResponse

internal object UnbindPhoneNotHandled : (HttpResponse) -> Boolean {
    override fun invoke(it: HttpResponse) = false
}
