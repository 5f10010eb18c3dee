/*
 * Attaches a click listener to an indicator title, which reports this binder's fixed index and the
 * clicked view to the host.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import android.widget.TextView

/** 指示器标题点击绑定 */
internal class IndicatorTitleClickBinder(
    private val host: GameSkuTemplateV2,
    private val index: Int
) : (TextView) -> Unit {
    override fun invoke(indicatorTitle: TextView) = indicatorTitle.setOnClickListener { host.onIndicatorClicked(index, it) }
}
