package com.obnotro.common.bean.sku

/**
 * A sku the selector can match against the specs chosen so far.
 */
interface SKU {
    /**
     * specs holds the choices made so far; true means this sku still fits them.
     */
    fun hasSpecs(specs: Collection<Spec>): Boolean
}
