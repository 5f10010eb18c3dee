/*
 * Returns a new, empty list of header views on every invocation.
 */
package com.priritia.sonkwoandroid.pdp.template.game

import android.view.View

/** Header 渐变图标列表 */
internal object HeaderGradientIconsFactory : () -> List<View> {
    override fun invoke(): List<View> = mutableListOf()
}
