package com.obnotro.base.dal.core

/**
 * 用于统一封装 分别用作 请求携带的KV 对的基础类型
 */
interface IRequestKV {
    /**
     * The key is the parameter name sent with the request.
     */
    val key: String
    /**
     * The value is typed Any, so the type of each value is left to the code that sends it.
     */
    val value: Any
}
