/*
 * Groups the base URLs of the store's backend hosts by the kind of data each serves. Every value
 * ends with a slash, so a relative endpoint path can be appended directly.
 */
package com.obnotro.base.constans

/**
 * These const vals are inlined at each use site, so changing a host means recompiling every
 * caller.
 */
object ProductBaseUrl {
    /**
     * 游戏详情页除开  权限信息接口，官网接口，游戏售卖接口
     */
    const val HTTP_COMMON = "https://www.store-main.example/"

    /**
     * 社区评测，包括用户状态
     */
    const val HTTP_COMMUNITY_EVALUATE = "https://auth.store-main.example/"

    /**
     * steam 评测
     */
    const val HTTP_STEAM_EVALUATE = "https://api.store-main.example/"

    /**
     * 详情请求 备用接口 除开折扣
     */
    const val HTTP_DETAIL_URL = "https://www.store-hk.example/"

    /**
     * 信息流数据请求
     */
    const val HTTP_DETAIL_INFORMATION = "https://data.store-global.example/"

    /**
     * 游戏列表请求 包括首页编辑推荐
     */
    const val HTTP_GAME_LIST = "https://s2.store-global.example/"

    /**
     * 首页瀑布流数据请求
     */
    const val HTTP_HOME_STAGGER = "https://forumapi.store-test.example/"

    /**
     * 引导页通知 包括设置页的公告通知
     */
    const val HTTP_SKU_INFORM = "https://forumapi.store-dev.example/"
}
