package com.obnotro.base.router.contracts

/**
 * Tab codes for the main page. Top-level tabs are single digits 1 to 4; a sub-tab code is the tab
 * digit followed by its own digit, e.g. MALL 2 gives MALL_GAME 21, and COMMUNITY_HALL 31 gives
 * COMMUNITY_HALL_FOLLOW 311. A new sub-tab should keep this prefix scheme.
 */
object MainPageContract {

    /** 首页 */
    const val HOMEPAGE = 1

    /** 商城 */
    const val MALL = 2

    /** 社区  */
    const val COMMUNITY = 3

    /** 我的 */
    const val MINE = 4

    /** 首页 - 推荐 */
    const val HOMEPAGE_RECOMMEND = 11

    /** 首页 - 活动 */
    const val HOMEPAGE_ACTIVITIES = 12

    /** 首页 - 排行榜 */
    const val HOMEPAGE_RANKING = 13

    /** 商城 - 游戏 */
    const val MALL_GAME = 21

    /** 商城 - 嗖园 */
    const val MALL_ROUND = 22

    /** 商城 - 虚拟物品 */
    const val MALL_VIRTUAL = 23

    /** 社区 - 热门 */
    const val COMMUNITY_HALL = 31

    /** 社区 - 热门 - 关注 */
    const val COMMUNITY_HALL_FOLLOW = 311

    /** 社区 - 热门 - 推荐 */
    const val COMMUNITY_HALL_RECOMMEND = 312

    /** 社区 - 热门 - 最新 */
    const val COMMUNITY_HALL_NEWEST = 313

    /** 社区 - 热门 - tag页 */
    const val COMMUNITY_HALL_TAGS = 314

    /** 社区 - 组局 */
    const val COMMUNITY_GROUP = 32

}
