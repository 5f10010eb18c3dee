/*
 * Wraps a plain function as a LiveData Observer. Equality and hash follow the wrapped function, so
 * lookups that use equals treat two wrappers of the same function as one.
 */
package com.priritia.sonkwoandroid.mall.v2

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class MallSkuTypeObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
