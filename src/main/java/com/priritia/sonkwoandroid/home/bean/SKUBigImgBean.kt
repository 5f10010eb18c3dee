package com.priritia.sonkwoandroid.home.bean

/** A custom big-image card of the recommend waterfall, with the price of its first game SKU. */
class SKUBigImgBean {
    var skuId: String = ""
    var area: String? = null
    var id: String = ""
    var keyType: String? = null
    var name: String? = null
    /**
     * JvmName makes the Java getter isShowPrice rather than getShowPrice.
     */
    @get:JvmName("isShowPrice")
    var showPrice: Boolean = false
    var salePricePrice: Double = 0.0
    var useCouponPrice: String? = null
    var origPrice: Double = 0.0
    var priceStatus: String? = null
    var imgPath: String = ""
    var url: String = ""
}
