/*
 * Adds a title view to the fragment's sortingByViews list and makes a click on it call
 * onIndicatorClicked with this builder's fixed index.
 */
package com.priritia.sonkwoandroid.mall.fragment

import android.widget.TextView

class SecondaryIndicatorTitleBuilder(private val fragment: MallContainerFragment, private val index : Int) : Function1<TextView,Unit>{
    override fun invoke(titleView: TextView) {
        fragment.sortingByViews.add(titleView)
        titleView.setOnClickListener { fragment.onIndicatorClicked(index, titleView) }
    }
}
