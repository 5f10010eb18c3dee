/*
 * Extends PLPCallback with a publish-date switch and the labels to hide from mall items.
 */
package com.priritia.sonkwoandroid.mall.v2

import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SkuLabelEnum

interface MallSkuListUICallback : PLPCallback {
    val shouldShowPublishDate: Boolean
    val excludeSkuLabels: List<SkuLabelEnum>?
}
