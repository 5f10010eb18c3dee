/*
 * Paging request that adds page keys to the base URL query when a subclass turns on one of its
 * flags.
 */
package com.obnotro.base.dal.base

/**
 * 分页请求封装
 */
abstract class PagingApiRequest(val pagingParams: PagingParams) : BaseApiRequest() {
    abstract val withPagingApi: Boolean
    abstract val withPagingApiBySize: Boolean

    override val commonUrlQueryParams: Map<String, String>
        get() {
          // withPagingApi is checked first, so if both flags are true the size key is "per"; with
          // neither set, the base map is returned unchanged.
          val fields =  when {
                withPagingApi -> {
                    // Base entries are copied first, so page keys overwrite any keys with the same
                    // name; pageIndex 2 and pageSize 20 add page=2 and per=20.
                    mutableMapOf<String, String>().apply {
                        putAll(super.commonUrlQueryParams)
                        put("page", pagingParams.pageIndex.toString())
                        put("per", pagingParams.pageSize.toString())
                    }
                }

                withPagingApiBySize -> {
                    mutableMapOf<String, String>().apply {
                        putAll(super.commonUrlQueryParams)
                        put("page", pagingParams.pageIndex.toString())
                        put("size", pagingParams.pageSize.toString())
                    }
                }

                else -> {
                    super.commonUrlQueryParams
                }
            }
            return fields
        }
}
