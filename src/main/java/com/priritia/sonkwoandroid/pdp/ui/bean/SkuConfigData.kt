/*
 * Holds whether a "my config" view may be shown, and its type.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

class SkuConfigData(
	val canShowMyConfig: Boolean,
	val myConfigType: String
)
