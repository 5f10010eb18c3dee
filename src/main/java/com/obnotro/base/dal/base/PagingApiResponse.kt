/*
 * Paged response with optional meta and list; totalItemCount falls back to -1 without usable meta.
 */
package com.obnotro.base.dal.base

import com.obnotro.base.dal.core.IEndpointModel

/**
 * 分页封装
 */
abstract class PagingApiResponse<T : IEndpointModel>(
    val meta: PagingMetaModel? = null,
    val list: List<T>? = null
) : IEndpointModel

val PagingApiResponse<*>.totalItemCount: Int
    get() = meta?.totalItemCount ?: -1
