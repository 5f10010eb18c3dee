/*
 * Exposes which mall list page type a round page belongs to.
 */
package com.priritia.sonkwoandroid.mall.v2

interface IMallRoundPage {

	val pageType: MallSkuListPageType
}
