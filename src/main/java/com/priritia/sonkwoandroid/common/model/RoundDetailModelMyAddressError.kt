/*
 * Returns the result of the given error callback for the response.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse

suspend fun RoundDetailModel.runMyAddressError(
  response: HttpResponse?,
  error: (response: HttpResponse?) -> Boolean,
): Boolean {
  return error(response)
}
