/*
 * Lists the places cs can be entered from, one constant per source.
 */
package com.priritia.sonkwoandroid.cs

enum class CSEntrySourceEnum {
  FROM_PRODUCT_DETAIL_PAGE,

  /**
   * app 订单详情进入cs
   */
  FROM_ORDER_DETAIL_PAGE,

  FROM_DEF_COMMON;
}
