package com.obnotro.base.router.contracts

/**
 * Topic list sort codes and scene codes for the topic square page. Both groups start at 1, so the
 * two must not be mixed up.
 */
object TopicPageContract {

    /** 热门话题 */
    const val HOTTEST = 1

    /** 最新话题  */
    const val NEWEST = 2

    // ---------------- 页面栈场景值 ----------------

    /** 话题广场由 社区-含-游戏 选择话题进入 */
    const val SCENES_SQUARE_FORM_COMMUNITY_SIMPLE = 1

    /** 话题广场由 发布动态编辑页选择话题 */
    const val SCENES_SQUARE_FORM_POST_NEW_EDIT_SELECT = 2

}
