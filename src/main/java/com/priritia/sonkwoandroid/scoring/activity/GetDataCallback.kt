/*
 * Response handler that returns false for every response.
 */
package com.priritia.sonkwoandroid.scoring.activity

import com.obnotro.base.http.HttpResponse

internal object GetDataCallback: (HttpResponse) -> Boolean{
  override fun invoke(it: HttpResponse) = false
}
