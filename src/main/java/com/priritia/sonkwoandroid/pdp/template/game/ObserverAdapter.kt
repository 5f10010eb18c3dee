/*
 * Adapts a function into a LiveData Observer. Equality and hashing go by the wrapped function, so
 * adapters around the same function compare equal.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import androidx.lifecycle.Observer

/** Observer 适配器 */
internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) = function(t)

    override fun equals(other: Any?): Boolean = other is ObserverAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
