/*
 * Distinguishes two scenes for presenting mall filter results.
 */
package com.priritia.sonkwoandroid.mall.v2

enum class MalFilterResultScenes {
	PRICE_RANGE_RESTED_BY_FREE,
	SIMPLE
}
