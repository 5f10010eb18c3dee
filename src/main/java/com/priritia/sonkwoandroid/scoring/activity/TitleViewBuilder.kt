/*
 * Sets up one sort-tab title view. It registers the view in the activity's sortingByViews and
 * sends its clicks, with the tab index, to onIndicatorClicked.
 */
package com.priritia.sonkwoandroid.scoring.activity

import android.widget.TextView

internal class TitleViewBuilder(
  private val activity: MyScoringActivity,
  private val index: Int
) : (TextView) -> Unit {

  override fun invoke(titleView: TextView) {
    activity.sortingByViews.add(titleView)
    // Only tab index 3 gets the price_not_sort drawable on its right side.
    if (index == 3)
      titleView.setCompoundDrawablesWithIntrinsicBounds(
        null, null,
        activity.resources.getDrawable(com.priritia.R.drawable.price_not_sort, null),
        null
      )
    titleView.setOnClickListener { activity.onIndicatorClicked(index, titleView) }
  }
}
