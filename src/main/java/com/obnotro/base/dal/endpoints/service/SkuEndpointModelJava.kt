package com.obnotro.base.dal.endpoints.service

/**
 * The Java API's form of [SkuEndpointModel] (search results, order details, wish lists): the same
 * fields, with the string numbers read in the Java integer mode.
 */
open class SkuEndpointModelJava : SkuEndpointModel() {
    override val parseByJavaIntValMode: Boolean get() = true
}
