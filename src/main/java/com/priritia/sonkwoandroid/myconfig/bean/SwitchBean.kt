/*
 * Event payload pairing an integer type with an optional configuration bean.
 */
package com.priritia.sonkwoandroid.myconfig.bean

class SwitchBean(
    val type: Int,
    val configurationBean: MyPcConfigurationBean? = null
)
