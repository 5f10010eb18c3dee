/*
 * Plain holder for a giveaway's display fields; its companion factory only delegates to
 * GiveAwayNewBean.toThis, which yields null when the theme has no custom_mix entry.
 */
package com.priritia.sonkwoandroid.home.bean

import com.priritia.sonkwoandroid.kit.PeriodUIData

class GiveAwayCustomUIData(
    var customId: String,
    val title: String,
    val pictureLink: String,
    val customLink: String,
    val id: String,
    val area: String,
    val periodStatus: PeriodUIData
) {
    companion object {
        fun createByGiveAwayNewBean(customId: String?, src: GiveAwayNewBean): GiveAwayCustomUIData? {
            return src.toThis(customId)
        }
    }
}
