/*
 * Wraps a Kotlin (T) -> Unit function as a LiveData Observer, and exposes that function through
 * FunctionAdapter.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two wrappers around the same function compare equal, and hash alike, even when they are
     * separate objects.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
