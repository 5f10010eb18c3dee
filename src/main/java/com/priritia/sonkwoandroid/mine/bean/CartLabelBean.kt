/*
 * Holds the cart badge flags and derives a display mode, an integer count and badge text from the
 * raw cart count string.
 */
package com.priritia.sonkwoandroid.mine.bean

data class CartLabelBean (
  var showDiscount: Boolean=false,
  var cartNum: String="",
  /**
   * 首页购物车badge
   */
  var showOnHomepage: Boolean=false,
  /**
   * 我的页面购物车badge
   */
  var showOnMinePage: Boolean=true
){
  /**
   * 购物车图标展示状况
   */
  val showType:String
    get() = if(showDiscount) SHOW_TYPE_DISCOUNT else if(cartNumPositive) SHOW_TYPE_NUM else SHOW_TYPE_EMPTY



  /**
   * 购物车数量的整数值，无法解析时为 0
   */
  val cartNumInt:Int
    get() = cartNum.toIntOrNull()?:0

  /**
   * 购物车数量存在且为正数
   */
  val cartNumPositive:Boolean
    get() = cartNumInt>0

  /**
   * 格式化后的购物车数量
   */
  val cartNumFmt:String
    get() = cartNum.toIntOrNull()?.run{
      // Counts above 99 collapse to "99+": "150" shows "99+" and "7" shows "7". A non-numeric
      // string gives "" through the elvis operator.
      if(this>99) "99+" else this.toString()
    }?:""

  /**
   * showType returns one of these values, and discount takes priority over a count, so
   * showDiscount true with cartNum "5" gives SHOW_TYPE_DISCOUNT.
   */
  companion object {
  const val SHOW_TYPE_DISCOUNT = "show_type_discount"
  const val SHOW_TYPE_EMPTY = "show_type_empty"
  const val SHOW_TYPE_NUM = "show_type_num"
  }
}
