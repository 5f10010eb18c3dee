/*
 * Groups a titled privacy settings section with its type and its list of items.
 */
package com.priritia.sonkwoandroid.settings.bean

class PrivacyUIDataBean(
    val title: String,
    val sectionType: SectionType,
    val sectionItemListData: List<SettingsBean>,
)
