/*
 * Declares two constants, SWITCH_SELECT and GO_NEXT, with no further members.
 */
package com.priritia.sonkwoandroid.settings

enum class SelectEnum {
    SWITCH_SELECT,
    GO_NEXT,
}
