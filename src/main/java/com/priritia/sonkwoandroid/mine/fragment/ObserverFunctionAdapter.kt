/*
 * Wraps a one-argument function as a LiveData Observer that passes every onChanged value straight
 * to that function.
 */
package com.priritia.sonkwoandroid.mine.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
        FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal when the other is both an Observer and a FunctionAdapter with an
     * equal function delegate, so the same function wrapped twice matches. hashCode uses the same
     * delegate, which keeps hashCode consistent with equals.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> &&
                    other is FunctionAdapter &&
                    functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
