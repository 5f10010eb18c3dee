/*
 * Pairs each review-level label (key) with its Chinese display text. Two further entries stand for
 * data that is missing locally. parseKey turns an incoming label into an entry.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

enum class SteamReviewLevelEnum(val key: String, val text: String) {
    VERY_POSITIVE("Very Positive", "特别好评"),
    OVER_WHILE_POSITIVE("Overwhelmingly Positive", "好评如潮"),
    MOSTLY_POSITIVE("Mostly Positive", "多半好评"),
    POSITIVE("Positive", "好评"),
    Mixed("Mixed", "褒贬不一"),
    Negative("Negative", "差评"),
    MOSTLY_NEGATIVE("Mostly Negative", "多半差评"),
    OVER_WHILE_NEGATIVE("Overwhelmingly Negative", "差评如潮"),
    VERY_NEGATIVE("Very Negative", "特别差评"),
    NO_USER_REVIEW("No user reviews", "暂无评价"),

    /**
     * 本地指定的数据同步中key
     */
    DATA_SYNCING("local data syncing", "数据同步中..."),

    /**
     * 本地指定的数据未知状态key
     */
    UN_KNOWN("local unKnown", "");

    companion object{

        /**
         * 解析
         * @param key steam评分标签
         * @param acceptDataSyncingState 是否接受此枚举为数据同步中状态，例如: 前置条件为是等待外部接口“Steam在线”数据同步;
         *                               true：接受此枚举为数据同步中状态，使用场景例如：如果外部接口“Steam在线”数据同步还没得到数据，那么此枚举需要假定为同步中状态
         *                               false：不接受此枚举为数据同步中状态，使用场景例如：假定外部接口“Steam在线”数据未同步得到数据，本枚举就被视为映射有误的未知状态(UN_KNOWN)
         */
        fun parseKey(key: String?, acceptDataSyncingState: Boolean = true): SteamReviewLevelEnum{
            // A null or blank key means no data yet. By default it gives DATA_SYNCING, so
            // parseKey("") gives DATA_SYNCING while parseKey("", false) gives UN_KNOWN.
            return if(key.isNullOrBlank()){
                if(acceptDataSyncingState){ DATA_SYNCING } else{ UN_KNOWN }
            } else{
                // Matching is exact and case-sensitive, so "very positive" gives UN_KNOWN, whose
                // text is empty. The local keys also match, so "local data syncing" gives
                // DATA_SYNCING.
                values().firstOrNull { it.key == key } ?: UN_KNOWN
            }
        }
    }
}
