/*
 * Contract for request metadata: a map of header values and a map of URL query values.
 */
package com.obnotro.base.dal.core

interface IRequestHeader {

    /**
     * 获取请求头参数
     */
    val headerParams: Map<String, String>

    /**
     * 获取url携带的Query参数集合
     */
    val urlQueryParams: Map<String, String>
}
