/*
 * Holds the product data shown when sharing an item and works out which price to display.
 * currentPrice prefers a running seckill price when cash is supported, and otherwise falls back to
 * nowPrice, forced to a numeric-looking string.
 */
package com.obnotro.common.bean

class ShareInfoBean(
    image: String = "",
    nowPrice: String = "",
    oldPrice: String = "",
    title: String = "",
    enTitle: String = "",
    level: String = "",
    isSupportCash: Boolean = true,
    secKilInfo: SecKill? = null,
    detailInSecKil: Boolean = false,
    skuId: String = "",
    skuArea: String = ""
) {
  var image = image
  var nowPrice = nowPrice
  var oldPrice = oldPrice
  var title = title
  var enTitle = enTitle
  var level = level
  var isSupportCash = isSupportCash
  var secKilInfo: SecKill? = secKilInfo
  var detailInSecKil = detailInSecKil
  var skuId = skuId
  var skuArea = skuArea
  val currentPrice: String get() {
    // An active seckill with a valid price overrides the regular price
    if (isSupportCash) {
      // to_timestamp is treated as seconds and scaled to milliseconds. For example, 100 means the
      // event ends at 100000 ms. A zero or negative value disables the seckill price.
      secKilInfo?.event?.to_timestamp?.takeIf {
        it > 0 && System.currentTimeMillis() < it * 1000
      }?.let {
        secKilInfo?.price?.takeIf { price -> price.toDoubleOrNull() != null }?.let { price -> return price }
      }
    }
    // This getter has a side effect: a blank nowPrice is overwritten with "0" or "0.00". A
    // non-numeric value such as "abc" is returned as "0.00" (cash supported) but is left stored
    // unchanged.
    if (nowPrice.isBlank()) {
      nowPrice = if(!isSupportCash) "0" else "0.00"
    } else if (nowPrice.toDoubleOrNull() == null) {
      return if(!isSupportCash) "0" else "0.00"
    }
    return nowPrice
  }
  /**
   * This is true whenever seckill info exists, even if the event has expired or its price is
   * invalid.
   */
  val showSecKilStyle: Boolean get() = secKilInfo != null
}
