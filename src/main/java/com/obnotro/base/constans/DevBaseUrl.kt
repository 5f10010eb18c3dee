/*
 * Lists base URLs for the development setup, one per HTTP service group, with names that mostly
 * match the keys in BaseConstantsKey.
 */
package com.obnotro.base.constans

object DevBaseUrl {
    /**
     * Every entry here ends with a slash.
     */
    const val HTTP_COMMON = "https://www.storefront-cn.example/"
    const val HTTP_STEAM_EVALUATE = "https://api.storefront-cn.example/"
    const val HTTP_COMMUNITY_EVALUATE = "https://auth.storefront-cn.example/"
    const val HTTP_DETAIL_INFORMATION = "https://data.storefront.example/"
    const val HTTP_GAME_LIST = "https://s2.storefront.example/"
    const val HTTP_SKU_INFORM = "https://forumapi.storefront-dev.example/"
    const val HTTP_DETAIL_URL = "https://www.storefront-hktest.example/"

    const val TEST_URL = "https://www.wanandroid.com/"

    const val HTTP_HOME_STAGGER = "https://forumapi.storefront-test.example/"

}
