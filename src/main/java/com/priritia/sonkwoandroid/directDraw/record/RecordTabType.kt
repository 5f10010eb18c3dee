/*
 * Defines the two record tabs, each carrying its display title.
 */
package com.priritia.sonkwoandroid.directDraw.record

enum class RecordTabType(
    val title: String,
) {
    PARTICIPATED("我参与的"),
    HISTORY("历史记录")
}
