/*
 * A parcelable HTTP response that carries the cart strategy flags.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartStrategyBean(
  val `data`: Data? = null,
  val success: Boolean? = null
) : HttpResponse(), Parcelable {

  /**
   * True only when success is exactly true and data is present; a null success counts as failure.
   */
  fun isSuccessful() = success == true && data != null
}
