/*
 * Factory function that returns a new PreOrderBizData on every call.
 */
package com.priritia.sonkwoandroid.order

internal object PreOrderBizDataProvider : () -> PreOrderBizData {
    override fun invoke(): PreOrderBizData = PreOrderBizData()
}
