/*
 * Adds a hardware category filter to a paged keyword search and exposes it as a type code.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.PagingSearchParams

class SearchHardwareParams(
    private val searchCPU: Boolean = false,
    private val searchGPU: Boolean = false,
    private val searchMemory: Boolean = false,
    keyword: String, pageIndex: Int, pageSize: Int = 20,
) : PagingSearchParams(
    keyword, pageIndex, pageSize,
) {
    val typeValue: String get() {
        // The checks run in order CPU, memory, GPU, so if both searchCPU and searchGPU are true
        // the result is "1". With no flag set the result is "".
        return when {
            searchCPU -> "1"
            searchMemory -> "2"
            searchGPU -> "3"
            else -> ""
        }
    }

    companion object {
        val none: SearchHardwareParams get() {
            return SearchHardwareParams(
                keyword = "",
                pageIndex = 1
            )
        }
    }
}
