/*
 * Lets a plain (Any?) -> Unit lambda observe LiveData, with identity taken from the lambda through
 * getFunctionDelegate, which both equals and hashCode read. The equality test accepts any Observer
 * that is also a FunctionAdapter, not only this class, so adapters of other types around the same
 * lambda also match.
 */
package com.priritia.sonkwoandroid.common.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SkuDetailFragment2ObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*>
        = function

    /**
     * Forwards each LiveData value unchanged, including null, to the wrapped function.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Two wrappers of the same function compare equal, so removeObserver with a fresh wrapper
     * still finds the registered one.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
