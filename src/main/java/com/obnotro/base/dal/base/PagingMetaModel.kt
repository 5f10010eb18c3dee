/*
 * Paging meta model whose fields arrive as strings and are exposed as parsed numbers and flags.
 */
package com.obnotro.base.dal.base

import com.obnotro.base.dal.core.IEndpointModel

/**
 * Each Int getter yields -1 when its text is null or not an integer, so "3" gives 3 and "abc"
 * gives -1; each Boolean getter is true only for "true" in any letter case, so null or any other
 * text gives false.
 */
class PagingMetaModel(
        private val current_page: String? = null,
        private val total_pages: String? = null,
        private val total_count: String? = null,
        private val page_size: String? = null,
        private val have_pre_page: String? = null,
        private val prev_page: String? = null,
        private val have_next_page: String? = null,
        private val next_page: String? = null,
        ) : IEndpointModel {
    /**
     * 当前页
     */
    val nowPageIndex: Int
        get() = current_page?.toIntOrNull()?:-1

    /**
     * 总页码
     */
    val totalPageCount: Int
        get() = total_pages?.toIntOrNull()?:-1

    /**
     * 总数量
     */
    val totalItemCount: Int
        get() = total_count?.toIntOrNull()?:-1

    /**
     * 当前页大小
     */
    val pageSize: Int
        get() = page_size?.toIntOrNull()?:-1

    /**
     * 是否有前一页
     */
    val havePrePage: Boolean
        get() = have_pre_page.toBoolean()

    /**
     * 前一页页码
     */
    val prePageIndex: Int
        get() = prev_page?.toIntOrNull()?:-1

    /**
     * 是否有下一页
     */
    val haveNextPage: Boolean
        get() = have_next_page.toBoolean()

    /**
     * 下一页页码
     */
    val nextPageIndex: Int
        get() = next_page?.toIntOrNull()?:-1
}
