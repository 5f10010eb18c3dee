/*
 * Returns a new, empty, mutable list of tab pages each time it is invoked.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import com.priritia.sonkwoandroid.pdp.template.ITemplatePage

/** Tab 页面列表 */
internal object GameTabPageListFactory : () -> List<ITemplatePage.GameTabPage> {
    override fun invoke(): List<ITemplatePage.GameTabPage> = mutableListOf()
}
