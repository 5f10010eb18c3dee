/*
 * Lists five fixed section kinds, whose ordinals follow declaration order.
 */
package com.priritia.sonkwoandroid.settings.bean

enum class SectionType {
    HOMEPAGE,
    GAME_INFO,
    FOLLOW_INFO,
    BLACK_LIST,
    PERSONALIZED_RECOMMEND
}
