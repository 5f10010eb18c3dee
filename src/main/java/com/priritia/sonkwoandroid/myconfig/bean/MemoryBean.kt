/*
 * Holds one text value, which is an empty string when none is given.
 */
package com.priritia.sonkwoandroid.myconfig.bean

data class MemoryBean(val text: String = "")
