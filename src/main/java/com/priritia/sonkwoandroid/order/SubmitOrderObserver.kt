/*
 * Adapts a plain function into a LiveData observer that passes each changed value straight to that
 * function.
 */
package com.priritia.sonkwoandroid.order

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SubmitOrderObserver(
  private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
  public override fun getFunctionDelegate(): Function<*> = function

  public override fun onChanged(t: Any?) {
    function(t)
  }

  /**
   * Two adapters compare equal when they wrap the same function, so a newly built observer around
   * that function matches an earlier one.
   */
  public override fun equals(other: Any?): Boolean {
    if ((other is Observer<*> && other is FunctionAdapter)) {
      return getFunctionDelegate() == other.getFunctionDelegate()
    }
    return false
  }

  /**
   * Hashes the wrapped function so the hash code stays consistent with equals.
   */
  public override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
