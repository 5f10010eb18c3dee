/*
 * Supplies a new, empty mutable list of TextViews on each call.
 */
package com.priritia.sonkwoandroid.scoring.activity

import android.widget.TextView

internal object SortingViewsList : () -> MutableList<TextView> {
  override fun invoke() = mutableListOf<TextView>()
}
