/*
 * Holds a business error body whose three optional parts each carry an error message bean, parsed
 * from JSON by one shared, lazily created Gson instance.
 */
package com.obnotro.base.dal.core.response

import com.google.gson.Gson
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 业务上的错误响应体
 */
class RubyApiErrorResponse(
    val messages: RubyErrorMsgBean? = null,
    val transaction: RubyErrorMsgBean? = null,
    val data: RubyErrorMsgBean? = null,
) : IEndpointModel {
    companion object {
        private val gson : Gson by lazy {
            Gson()
        }
        /**
         * Returns null instead of throwing when parsing fails.
         */
        fun fromJson(jsonStr: String) : RubyApiErrorResponse? {
            return try {
                gson.fromJson(jsonStr,RubyApiErrorResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }


}
