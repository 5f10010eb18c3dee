/*
 * A TextView setup function that makes clicks report this binder's fixed index and the clicked
 * view to the fragment.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.widget.TextView

// 点击指示器标题时通知fragment
internal class MallSkuTypeIndicatorTitleBinder(
    private val fragment: MallSkuTypeFragment,
    private val index: Int
) : ((TextView) -> Unit) {
    override fun invoke(v: TextView) {
        v.setOnClickListener {
            fragment.onIndicatorClicked(index, it)
        }
    }
}
