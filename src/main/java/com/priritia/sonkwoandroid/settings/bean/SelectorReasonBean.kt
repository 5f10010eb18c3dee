/*
 * Holds one selectable reason row: a fixed type and title, plus mutable checked, editable and
 * typed-text state.
 */
package com.priritia.sonkwoandroid.settings.bean

import com.priritia.sonkwoandroid.settings.dialog.AccountOffMentionDialog

class SelectorReasonBean(
        val type: AccountOffMentionDialog.SelectType,
        var isCheck: Boolean = false,
        val title: String,
        var canEdit: Boolean = false,
        var inputReasonContent: String = ""
)
