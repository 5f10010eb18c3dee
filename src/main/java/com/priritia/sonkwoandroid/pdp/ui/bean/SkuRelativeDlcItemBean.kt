/*
 * One related item's name, prices and discount, with mutable ids, isOther and status (default
 * sale).
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

class SkuRelativeDlcItemBean(
    val skuName:String,
    val nowPrice:String,
    val orgPrice:String,
    var skuId: String = "",
    var isOther: Boolean = true,
    var dlcId:String = "",
    var status:String = "sale",
    val discount:String
)
