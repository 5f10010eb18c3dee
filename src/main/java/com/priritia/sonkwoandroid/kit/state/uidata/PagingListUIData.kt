/*
 * Converts a possibly null paging API response into a UI page: paging fields come from the
 * response's meta, and items go through a caller-supplied mapper, so views get page position and
 * mapped items together.
 */
package com.priritia.sonkwoandroid.kit.state.uidata

import com.obnotro.base.dal.base.PagingApiResponse
import com.obnotro.base.dal.base.PagingMetaModel
import com.obnotro.base.dal.core.IEndpointModel

class PagingListUIData<T>(
    val currentPage : Int,
    val totalPage: Int,
    val pageItemSize: Int,
    val totalItemSize: Int,
    val haveNextPage: Boolean,
    val havePrevPage: Boolean,
    val listData : List<T>) {

    companion object {
        inline fun <T: IEndpointModel, R> mapFromPagingResponse(
            response : PagingApiResponse<T>?,
            listMapper : (List<T>)-> List<R>) : PagingListUIData<R> {

            // A null response or meta falls back to a default-constructed meta instead of failing.
            val meta = response?.meta ?: PagingMetaModel()

            val currentPage = meta.nowPageIndex
            val totalPage = meta.totalPageCount
            val pageItemSize = meta.pageSize
            val totalItemSize = meta.totalItemCount

            val haveNextPage = meta.haveNextPage
            val havePrevPage = meta.havePrePage

            // With no list, the mapper still runs, on an empty list.
            val sourceList = response?.list ?: emptyList<T>()
            val listData =  listMapper(sourceList)

            return PagingListUIData(
                currentPage, totalPage, pageItemSize, totalItemSize,
                haveNextPage, havePrevPage, listData
            )
        }
    }
}
