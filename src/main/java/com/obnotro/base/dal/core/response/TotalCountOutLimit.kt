/*
 * Matches an error response whose total_count messages pass onlyContains("out_limit"); it returns
 * false when messages or total_count is null.
 */
package com.obnotro.base.dal.core.response

internal object TotalCountOutLimit : (RubyApiErrorResponse) -> Boolean {
    //        "messages": {
//        "total_count": [
//            "out_limit"
//        ]
//    }
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.total_count?.run {
            onlyContains("out_limit")
        } ?: false
    }
}
