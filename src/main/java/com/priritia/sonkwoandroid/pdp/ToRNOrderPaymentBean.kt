/*
 * Bundles an order id with its SKU type, SKU ids, area and a string total; every field is required
 * and read-only.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption

class ToRNOrderPaymentBean(
    val orderId: String,
    val skuType: SkuTypeOption,
    val skuIds: List<String>,
    val skuArea: SiteAreaEnum,
    val totalAmount: String
)
