/*
 * Supplies an empty, mutable integer list as a function object, one per call.
 */
package com.priritia.sonkwoandroid.common.model

object SkuDetailModelTabListProvider: () -> List<Int> {
    /**
     * Each call returns a new empty list, so no state is shared between callers.
     */
    override   fun invoke(): MutableList<Int> {
        return ArrayList()
    }
}
