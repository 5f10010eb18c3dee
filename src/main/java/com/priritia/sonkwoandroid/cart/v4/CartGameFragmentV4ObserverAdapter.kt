/*
 * Forwards each LiveData emission, unchanged, to a wrapped (Any?) -> Unit lambda. Both equals and
 * hashCode read getFunctionDelegate, so they agree with each other. As a result, a wrapper can be
 * found in hashed collections through any other adapter around the same function, including one of
 * another class that also implements FunctionAdapter.
 */
package com.priritia.sonkwoandroid.cart.v4

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData Observer; equality follows the lambda, so removeObserver works with
 * another wrapper around the same function.
 */
internal class CartGameFragmentV4ObserverAdapter(

    private val function: (Any?) -> Unit

) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) = function.invoke(p0)

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal.
        return other is Observer<*> &&
                other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hash follows the delegate to stay consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

}
