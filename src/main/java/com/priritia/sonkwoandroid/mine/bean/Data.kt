/*
 * Nullable price-drop and cart-dot flags nested in CartStrategyBean, made parcelable so they
 * travel with it.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcelable

import com.obnotro.base.http.HttpResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(
  //是否降价
  val priceReduced: Boolean? = null,
  //是否显示小红点
  val showCartDot: Boolean? = null
) : HttpResponse(), Parcelable
