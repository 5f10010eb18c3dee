/*
 * Wraps a plain function as a LiveData Observer that forwards each value to it. Implementing
 * FunctionAdapter exposes that function, so equality and hashing follow the wrapped function.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class RecommendObserver(
    private val function: (Any?) -> Unit
): Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * The hash uses the same delegate as equals, so hash-based lookups find an equal wrapper.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
