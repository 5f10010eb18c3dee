/*
 * Factory function that builds a new SubmitOrderRepository each time it is invoked.
 */
package com.priritia.sonkwoandroid.order

internal object SubmitOrderRepositoryProvider :
    () -> SubmitOrderRepository {
    override fun invoke(): SubmitOrderRepository = SubmitOrderRepository()
}
