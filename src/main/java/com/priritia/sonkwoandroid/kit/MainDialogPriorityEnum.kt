/*
 * Two dialog priority levels, each carrying its integer value, 1 or 2.
 */
package com.priritia.sonkwoandroid.kit

/**
 * 弹窗优先级
 */
enum class MainDialogPriorityEnum(val priorityInt: Int) {
    LEVEL_ONE(1),
    LEVEL_TOW(2)
}
