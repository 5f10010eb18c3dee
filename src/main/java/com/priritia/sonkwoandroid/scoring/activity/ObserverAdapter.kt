/*
 * Wraps a lambda as a LiveData Observer and compares adapters by the lambda they wrap.
 */
package com.priritia.sonkwoandroid.scoring.activity

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
  FunctionAdapter {
  override fun onChanged(t: T) = function(t)

  /**
   * Two adapters around the same lambda count as equal, so a removal lookup can match them.
   */
  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter)
      functionDelegate == other.functionDelegate
    else
      false
  }

  override fun hashCode() = functionDelegate.hashCode()

  override fun getFunctionDelegate(): Function<*> = function
}
