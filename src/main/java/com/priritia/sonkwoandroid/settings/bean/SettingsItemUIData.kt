/*
 * Pairs a SelectEnum with a SettingsEnum for one settings row. The title defaults to the setting's
 * own title, and the description and dot can change.
 */
package com.priritia.sonkwoandroid.settings.bean

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.settings.SelectEnum
import com.priritia.sonkwoandroid.settings.SettingsEnum

class SettingsItemUIData(
        val selectEnum: SelectEnum,
        val settingType: SettingsEnum,
        val title: String = settingType.title,
        var description: String = "",
        var showDot:Boolean = false,
) : UIBeanObject() {


}
