/*
 * Holds the options for a points request, with paging passed on to PagingParams. Each companion
 * factory sets at most one query flag, and excludeQueryParams builds its extra pairs from
 * whichever flag is set, checking the redeem flag first.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.PagingParams

class PointsActionParam(
    val queryPointsRedeemData: Boolean = false,
    val queryPointsDetail: Boolean = false,
    val pointsRedeemId: String = "",
    val timeRangeInMs: Pair<Long,Long>? = null,
    pageIndex:Int = 1,
   pageSize:Int = 20
) : PagingParams(pageIndex = pageIndex, pageSize = pageSize){

    companion object{
        val none get() = PointsActionParam()

        fun createByPointsRedeemData(redeemId:String) = PointsActionParam(
            queryPointsRedeemData = true,
            pointsRedeemId = redeemId
        )

        fun createByQueryPointsDetail(pageIndex:Int,pageSize: Int = 20,timeRangeInMs: Pair<Long,Long>) = PointsActionParam(
            queryPointsDetail = true,
            timeRangeInMs = timeRangeInMs,
            pageIndex = pageIndex,
            pageSize = pageSize
        )
    }

    /**
     * A redeem lookup filters by id and pins page to "1"; a detail query sends the range as
     * millisecond strings, or empty strings if no range was given; with neither flag the list is
     * empty.
     */
    val excludeQueryParams:List<Pair<String,String>> get() {
        return if (queryPointsRedeemData){
            listOf(
                "q[id_eq]" to pointsRedeemId,
                "page" to "1"
            )
        }else if (queryPointsDetail){
            listOf(
                "startTm" to (timeRangeInMs?.first?.toString() ?: ""),
                "endTm" to (timeRangeInMs?.second?.toString() ?: "")
            )
        }else{
            emptyList()
        }
    }
}
