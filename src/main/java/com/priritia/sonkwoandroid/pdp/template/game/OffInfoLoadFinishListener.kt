/*
 * Forwards the template page's load-finished notification to the host's off-info click handling.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.priritia.sonkwoandroid.pdp.template.ITemplatePage

/** 下架信息加载完成监听 */
internal class OffInfoLoadFinishListener(private val host: GameSkuTemplateV2) : ITemplatePage.OnTemplatePageLoadFinishListener {
    override fun onTempLatePageLoadFinish() = host.handleOffInfoClick()
}
