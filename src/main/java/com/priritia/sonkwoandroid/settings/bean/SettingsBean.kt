/*
 * Describes one settings list row for an adapter that chooses layouts by itemType. Selection,
 * enablement, content and dot state can change in place, and the row is Serializable so it can be
 * passed whole.
 */
package com.priritia.sonkwoandroid.settings.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class SettingsBean(
    val title: String,
    val type: String = "",
    var isSelected: Boolean = false,
    val label: String = "",
    var content: String = "",
    var itemEnable: Boolean = true,
    var assistTitle: String? = null,
    val enableTitle: Boolean = true,
    itemType: Int = 0,
    var showDot: Boolean = false,
    val primaryGroupTitle: String = "",
    val secondaryGroupTitle: String = "",
    val itemTitle: String = "",
    val useBigItemTitle: Boolean = false,
    val itemSubTitle: String = "",
    val showBottomDividerLine: Boolean = false
) : MultiItemEntity,
    Serializable {

    /**
     * Stores the constructor's itemType to satisfy MultiItemEntity; it is 0 when no value is
     * given.
     */
    override val itemType: Int = itemType

    fun refreshSelectedStatus(select: Boolean) {
        isSelected = select
    }
}
