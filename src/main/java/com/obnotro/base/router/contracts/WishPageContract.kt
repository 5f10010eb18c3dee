package com.obnotro.base.router.contracts

/**
 * Scene codes for the wish list page; 0 is the simple wish list.
 */
object WishPageContract {

    /** 心愿单简易 */
    const val SCENES_FORM_SIMPLE = 0

    /** 微信 原生 心愿单 H5 */
    const val SCENES_FORM_WECHAT = 1

    /** App 公告消息 */
    const val SCENES_FORM_APP_MSG = 2

    /** Push 消息 */
    const val SCENES_FORM_PUSH = 3

}
