/*
 * Parses a trend key into an enum entry.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

@Deprecated("v6.16.0 不再需要点评KitView，此类废弃")
enum class SteamReviewTrendEnum(val key: String) {
    TREND_UP("up"),
    TREND_DOWN("down"),
    TREND_NO_CHANGE(""),
    UN_KNOWN("local unKnown");

    companion object{

        fun parseKey(key: String?): SteamReviewTrendEnum {
            // A null or blank key gives UN_KNOWN. Any other key that is neither "up" nor "down"
            // gives TREND_NO_CHANGE.
            return if(key.isNullOrBlank()){
                    UN_KNOWN
            } else{
                values().firstOrNull { it.key == key } ?: TREND_NO_CHANGE
            }
        }
    }
}
