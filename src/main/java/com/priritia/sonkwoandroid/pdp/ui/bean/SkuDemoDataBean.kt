package com.priritia.sonkwoandroid.pdp.ui.bean

/**
 * Holds a demo SKU's name, demo type and changeable sale price.
 */
class SkuDemoDataBean(
	var sale_price : String,
	val skuName : String,
	val demoType : String
)
