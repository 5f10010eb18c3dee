/*
 * Base URLs for the backend services, one constant per service. Each value ends with a slash, so
 * relative request paths can be appended directly.
 */
package com.obnotro.base.constans

object TestBaseUrl {

    /**
     * 评测
     */
    const val HTTP_COMMUNITY_EVALUATE = "https://auth.shop-cn.example/"

    const val HTTP_COMMON = "https://www.shop-test.example/"

    const val HTTP_STEAM_EVALUATE = "https://api.shop-cn.example/"

    /**
     * 游戏列表
     */
    const val HTTP_GAME_LIST = "https://s2.shop.example/"

    /**
     * 测试用信息流
     */
    const val HTTP_HOME_STAGGER = "https://forumapi.shop-test.example/"
    /**
     * 详情页
     */
    const val HTTP_DETAIL_INFORMATION = "https://data.shop.example/"
    /**
     * 详情页Url
     */
    const val HTTP_DETAIL_URL = "https://www.shop-hk.example/"

    /**
     * sku
     */
    const val HTTP_SKU_INFORM="https://forumapi.shop-dev.example/"
}
