/*
 * A plain class, not a data class, so equality compares references rather than isKey, id and
 * weight.
 */
package com.priritia.sonkwoandroid.search.bean

class JudgeSearchKeySkuBean(val isKey: Boolean = false, val id: Int = 0, val weight: Int = 0) {}
