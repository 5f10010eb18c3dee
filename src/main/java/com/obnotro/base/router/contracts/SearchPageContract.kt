/*
 * Int codes for the search page columns (1 to 4) and, under Src, for the sections that search is
 * entered from (1 to 3).
 */
package com.obnotro.base.router.contracts

object SearchPageContract {

    /** 搜索页对应栏目：游戏 */
    const val SCENES_SEARCH_GAME = 1

    /** 搜索页对应栏目：嗖园 */
    const val SCENES_SEARCH_ROUND = 2

    /** 搜索页对应栏目：俱乐部 */
    const val SCENES_SEARCH_CLUB = 3

    /** 搜索页对应栏目：虚拟物品 */
    const val SCENES_SEARCH_VIRTUALITY = 4

    /**
     * Src values overlap numerically with the column codes above, so a bare number does not show
     * which set it belongs to.
     */
    object Src {
        /** 首页 */
        const val SRC_HOMEPAGE = 1

        /** 商城 */
        const val SRC_MALL = 2

        /** 社区 */
        const val SRC_COMMUNITY = 3

    }

}
