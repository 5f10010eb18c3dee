package com.obnotro.base.dal.core

/**
 * api 版本
 */
enum class ApiVersionEnum(val key: String) {
    V1("v1"),
    V2("v2"),
    V3("v3"),
    V4("v4"),
    V5("v5"),
    V7("v7"),
    V8("v8");

    companion object {

        /**
         * 获取 $this 对应 accept请求头取值
         */
        fun getAcceptValue(apiVersion: ApiVersionEnum): String {
                // The template uses toString(), which returns key. For example, V2 gives
                // "application/vnd.obnotro.v2+json".
                return "application/vnd.obnotro.$apiVersion+json"
            }

    }

    /**
     * Returns key rather than the name, so V2 prints as "v2". acceptValue depends on this.
     */
    override fun toString(): String {
        return key
    }


}
