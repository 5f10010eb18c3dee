package com.priritia.sonkwoandroid.home.bean

/** A SKU card of the recommend waterfall (cover, prices, best coupon price). */
class SKUSmallImgBean {
    var url: String = ""
    var name: String = ""
    var id: String = ""
    var area: String = ""
    var keyType: String = ""
    var listPrice: Double = 0.0
    /**
     * JvmName makes the Java getter isShowPrice rather than getShowPrice.
     */
    @get:JvmName("isShowPrice")
    var showPrice: Boolean = false
    var salePrice: Double = 0.0
    var priceStatus: String? = null
    var useCouponPrice: String? = null
}
