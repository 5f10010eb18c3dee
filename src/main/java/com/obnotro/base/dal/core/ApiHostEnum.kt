/*
 * Lists each backend host with its base URL. HttpClient caches one Retrofit per entry, and for the
 * two forum hosts it appends a sub-service route to the URL.
 */
package com.obnotro.base.dal.core

/**
 * api的host枚举类
 * [baseUrl]用于配置对应环境下的baseUrl
 */
enum class ApiHostEnum(val baseUrl: String) {


    // main service
    MAIN_NATIVE("https://www.store-cn.example"),

    MAIN_HK("https://www.store-hk.example"),
    FORUM_NATIVE("https://api.store-cn.example"),
    FORUM_HK("https://api.store-hk.example"),
    AUTH("https://auth.store-cn.example"),
    AUTH_DEV("https://auth.store-com.example"),
    DATA("https://data.store-com.example"),
    MESSAGE("https://message.store-cn.example"),
    REDEEM("https://redeem.store-cn.example"),
    CLUB("https://community.store-cn.example"),

    // support
    ADDRESS("https://s1.store-com.example/production/"),
    /**
     * Support hosts end in a slash, which Retrofit needs when a base URL has a path; SIDE_BAR
     * instead names a single JSON file.
     */
    GAME_TAG("https://s2.store-com.example/production/"),
    SIDE_BAR("https://s2-rc.store-com.example/config/production_tag_cn.json"),

    //其他
    STATIC("https://static.store-com.example"),
    VIP_RECOM("https://r.store-cn.example")
}
