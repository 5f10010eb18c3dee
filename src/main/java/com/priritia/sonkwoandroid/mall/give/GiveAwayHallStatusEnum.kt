/*
 * Lists the states a give-away hall page can show, with UNKNOWN as the default.
 */
package com.priritia.sonkwoandroid.mall.give

enum class GiveAwayHallStatusEnum {
    GIVE_AWAY_OFFLINE,
    GIVE_AWAY_TIME_INVALID,
    GIVE_AWAY_OUT_STOCK,
    USER_UN_LOGIN,
    GIVE_AWAY_UN_JOINED,
    GIVE_AWAY_HAS_JOINED,
    UNKNOWN,
}
