/*
 * Wraps a plain (Any?) -> Unit so it can be registered as a LiveData Observer. It exposes that
 * function through FunctionAdapter, so equals and hashCode compare wrappers by the function they
 * hold.
 */
package com.priritia.sonkwoandroid.pdp.template

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Sam constructor for androidx.lifecycle.Observer<java.lang.Object>
internal class GameSkuFragmentObserverAdapter(private val function: ((Any?) -> Unit)) :
    Observer<Any?>, FunctionAdapter
{
    // Forwards each emitted value, possibly null, straight to the wrapped function.
    override final fun onChanged(value: Any?) {
        // only call the body function
        return function.invoke(value)
    }

    // Equality and hash follow the wrapped function, so two adapters around one lambda count as
    // the same observer for removal.
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
            // The wrapped value has a Kotlin function type, so this cast holds for any lambda
            // passed in.
            return function as kotlin.Function<*>
        }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
