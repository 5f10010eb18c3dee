/*
 * Wraps a lambda as a LiveData Observer. Equality and hash follow the wrapped function, so two
 * adapters around one function instance compare equal.
 */
package com.priritia.hybrid.web

import androidx.lifecycle.Observer

/**
 * 将函数适配为Observer
 */
internal class LifecycleObserverAdapter<T>(
    private val function: (T?) -> Unit,
) : Observer<T?> {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is LifecycleObserverAdapter<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
