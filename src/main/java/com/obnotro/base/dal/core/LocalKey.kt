/*
 * Key names under which per-request flags and extra query data are stored.
 */
package com.obnotro.base.dal.core

object LocalKey {

    const val NEED_CHECK_REDUNDANT_URL_SLASH = "need_check_redundant_url_slash"

    /**
     * holder中的json字符串的键名
     */
    const val ADDITIONAL_URL_QUERY = "additional_url_query"

    /**
     * 当前请求需要添加Auth token
     */
    const val AUTH_WITH_BEARER = "lk_auth_with_bearer"
}
