package com.obnotro.base.router.contracts

/**
 * Codes for the page the user profile was opened from.
 */
object UserProfileContract {

    /** 任务中心进入 */
    const val FROM_TASK_CENTER = 1

    /** 商品详情页 - 玩家动态 List 进入 */
    const val FROM_SKU_DETAIL = 2

    /** RN 用户主页 */
    const val FORM_RN_USER_HOMEPAGE = 3

}
