/*
 * Maps platform key identifiers, given either as a key string or as a numeric string code, to
 * platform entries that carry a display title and optional black and white logo drawables. Lookups
 * are case-insensitive linear scans over the entries in declaration order. The nullable parsers
 * return null on blank or unmatched input, while the OrDefault parsers fall back to UNKNOWN or a
 * caller-supplied default.
 */
package com.obnotro.base.constans

import com.obnotro.library_base.R

/**
 * @description 游戏平台枚举类
 */
enum class GamePlatformEnum(val keyType: String, val keyTypeInt: String, val title: String, val logoBlackResId: Int?, val logoWhiteResId: Int?) {

    /**
     * NO_KEY and UNKNOWN have null logo ids, so callers must handle a missing drawable.
     */
    NO_KEY("no_key", "3", "免激活码", null, null),
    LUCKY_BAG("bundle_key", "7", "杉果福袋", R.drawable.ic_act_logo_bundle_black, R.drawable.ic_act_logo_bundle_white),
    OBNOTRO("obnotro_key", "1", "杉果平台", R.drawable.ic_act_logo_obnotro_black, R.drawable.ic_act_logo_obnotro_white),
    STEAM("steam_key", "0", "Steam平台", R.drawable.ic_act_logo_steam_black, R.drawable.ic_act_logo_steam_white),
    EPIC("epic_key", "5", "Epic平台", R.drawable.ic_act_logo_epic_black, R.drawable.ic_act_logo_epic_white),
    /**
     * Shares its title and logos with EPIC and differs only in its two keys.
     */
    EPIC_KEYLESS("epic_keyless", "15", "Epic平台", R.drawable.ic_act_logo_epic_black, R.drawable.ic_act_logo_epic_white),
    UPLAY("uplay_key", "2", "Uplay平台", R.drawable.ic_act_logo_uplay_black, R.drawable.ic_act_logo_uplay_white),
    ROCKSTAR("rockstar_key", "6", "Rockstar平台", R.drawable.ic_act_logo_rockstar_black, R.drawable.ic_act_logo_rockstar_white),
    BNET("bnet_key", "4", "Bnet平台", R.drawable.ic_act_logo_bnet_black, R.drawable.ic_act_logo_bnet_white),
    WAN_MEI("wanmei_key", "8", "完美平台", R.drawable.ic_act_logo_wanmei_black, R.drawable.ic_act_logo_wanmei_white),
    WANG_YUAN("wangyuan_key", "9", "网元平台", R.drawable.ic_act_logo_wangyuan_black, R.drawable.ic_act_logo_wangyuan_white),
    GOG("gog_key", "10", "GOG平台", R.drawable.ic_act_logo_gog_black, R.drawable.ic_act_logo_gog_white),
    CUBE("cube_key", "14", "方块平台", R.drawable.ic_act_logo_cube_black, R.drawable.ic_act_logo_cube_white),
    WE_GAME("wegame_key", "17", "WeGame平台", R.drawable.ic_act_logo_wegame_black, R.drawable.ic_act_logo_wegame_white),

    /**
     * Its keys are empty, yet no parser can match it, because blank input returns before the scan.
     */
    UNKNOWN("", "", "", null, null)

    ;

    companion object {

        @JvmStatic
        fun parseKey(keyType: String?): GamePlatformEnum? {
            if (keyType.isNullOrBlank()) return null
            // find returns the first match, so keyType values must stay unique across entries.
            return values().find { it.keyType.equals(keyType, true) }
        }

        @JvmStatic
        fun parseKeyOrDefault(keyType: String?, def: GamePlatformEnum = UNKNOWN): GamePlatformEnum {
            if (keyType.isNullOrBlank()) return def
            return values().find { it.keyType.equals(keyType, true) } ?: def
        }

        @JvmStatic
        fun parseKeyInt(keyTypeInt: String?): GamePlatformEnum? {
            if (keyTypeInt.isNullOrBlank()) return null
            // For example, "14" resolves to CUBE and "99" resolves to null.
            return GamePlatformEnum.entries.find { it.keyTypeInt.equals(keyTypeInt, true) }
        }

        @JvmStatic
        fun parseKeyOrDefaultInt(keyTypeInt: String?, def: GamePlatformEnum = UNKNOWN): GamePlatformEnum {
            if (keyTypeInt.isNullOrBlank()) return def
            // For example, "99" or "" yields UNKNOWN unless another default is passed.
            return entries.find { it.keyTypeInt.equals(keyTypeInt, true) } ?: def
        }

    }

}
