/*
 * Response handler that returns false for every response it receives.
 */
package com.priritia.sonkwoandroid.settings.model

import com.obnotro.base.http.HttpResponse

val bindNewPhoneNotHandled = { response: HttpResponse -> false}
