/*
 * Adapts a plain Kotlin function into a LiveData Observer and passes each new value to that
 * function.
 */
package com.priritia.sonkwoandroid.mall.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
    override fun equals(other: Any?): Boolean {
        // Equality and hash code come from the wrapped function, so two wrappers around one
        // function count as the same observer.
        var equal = other is Observer<*> && other is FunctionAdapter && other.functionDelegate == this.functionDelegate
        return equal
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
