package com.obnotro.base.router.regex.rn

/**
 * @description: rn页面路由注册信息实体类
 *
 * @param pageName : 页面名称
 * @param matchRegex : deeplink路由正则表达式
 * @param needLogin : 是否需要登陆
 * @param needReceiveBackPressedEvent : 是否需要接受返回按钮事件
 */
data class RNPageMetaBean(
    // 通过接口传过来的参数
    val a: String? = null, // 页面名称
    val b: String? = null, // deeplink路由正则表达式
    val c: String? = null, // 是否需要登陆
    val d: String? = null, // 是否需要接受返回按钮事件

    private val pageName: String? = null, // 页面名称
    private val matchRegex: String? = null, // deeplink路由正则表达式
    private val needLogin: Boolean = true, // 是否需要登陆
    private val needReceiveBackPressedEvent: Boolean = false// 是否需要接受返回按钮事件
) {

    /**
     * 获取页面名称
     */
    fun getMatchingPageName(): String {
        // A non-blank "a" wins over pageName; if both are blank, a placeholder name is returned.
        return (a?.takeIf { it.isNotBlank() } ?: pageName).takeIf {
            it.isNullOrBlank().not()
        } ?: "none_matching_page_name"
    }

    /**
     * 获取页面的正则表达式
     */
    fun getMatchingRegex(): String {
        // A non-blank "b" wins over matchRegex; if both are blank, a placeholder regex is
        // returned.
        return (b?.takeIf { it.isNotBlank() } ?: matchRegex).takeIf {
            it.isNullOrBlank().not()
        } ?: "none_matching_regex"
    }

    /**
     * 获取页面是否需要登陆参数
     */
    fun getPageNeedLogin(): Boolean {
        // When "c" is present, only "0" means no login is needed; when it is absent, needLogin is
        // used.
        return c?.let {
            c != "0"
        } ?: needLogin
    }

    /**
     * 获取页面是否需要接受返回事件参数
     */
    fun getPageNeedReceiveBackPressedEvent(): Boolean {
        // When "d" is present, any value but "0" enables the event; when it is absent, the field
        // is used.
        return d?.let {
            d != "0"
        } ?: needReceiveBackPressedEvent
    }

}
