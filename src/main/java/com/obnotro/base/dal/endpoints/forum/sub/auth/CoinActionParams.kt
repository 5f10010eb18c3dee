/*
 * Holds paging values plus wallet-query options and turns them into URL query pairs. A factory
 * sets one of two mode flags. getExportedQueryParams checks the coin-details flag first and the
 * refund-summary flag second, and each mode emits its own keys; with neither flag set it returns
 * an empty list. AuthApiRequest appends these pairs only for the matching BizType.
 */
package com.obnotro.base.dal.endpoints.forum.sub.auth

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.IRequestBody

/**
 * 鹅币相关的入参.
 *
 * @property queryCoinDetails 查询鹅币流水
 * @property queryCoinRefundSummary 查询购买可退款摘要
 * @property queryPrincipal 查询本金标识
 * @property queryBonus 查询赠送金标识
 * @property queryTabKindStr tab类型
 * @property coinDetailTimeRangeInMs 鹅币流水请求的时间范围
 * @property siteAreaStr 可退款摘要请求的站点
 * @property buyCoinOrderId 购买鹅币的订单ID
 * @property buyCoinSubOrderId 购买鹅币的子订单ID
 */
class CoinActionParams(
    pageIndex: Int,
    pageSize: Int = 20,
    val queryCoinDetails: Boolean = false,
    val queryCoinRefundSummary: Boolean = false,
    val queryPrincipal: Boolean = false,
    val queryBonus: Boolean = false,
    val queryTabKindStr: String? = null,
    val coinDetailTimeRangeInMs: Pair<Long, Long>? = null,
    val siteAreaStr: String? = null,
    val buyCoinOrderId: String? = null,
    val buyCoinSubOrderId: String? = null,
): PagingParams(pageIndex, pageSize) {

    companion object {
        /**
         * A new instance on every read, with page 0, the default page size of 20 and all flags
         * off, so it exports no query pairs.
         */
        val none get() = CoinActionParams(0)

        /**
         * Sets queryCoinDetails to true while pageSize keeps its default of 20.
         */
        fun createByQueryCoinDetails(
            pageIndex: Int,
            queryPrincipal: Boolean = false,
            queryBonus: Boolean = false,
            queryTabKindStr: String?,
            timeRangeInMs: Pair<Long, Long>? = null
        ) : CoinActionParams
            = CoinActionParams(
                pageIndex = pageIndex,
                queryCoinDetails = true,
                queryPrincipal = queryPrincipal,
                queryBonus = queryBonus,
                queryTabKindStr = queryTabKindStr,
                coinDetailTimeRangeInMs = timeRangeInMs
            )

        /**
         * pageIndex is fixed at 0, and because the three strings are non-null here, all of area,
         * orderId and subOrderId are exported.
         */
        fun createByQueryCoinRefundSummary(
            queryPrincipal: Boolean = false,
            queryBonus: Boolean = false,
            siteAreaStr: String,
            buyCoinOrderId: String,
            buyCoinSubOrderId: String,
        ) : CoinActionParams
                = CoinActionParams(
            pageIndex = 0,
            queryCoinRefundSummary = true,
            queryPrincipal = queryPrincipal,
            queryBonus = queryBonus,
            siteAreaStr = siteAreaStr,
            buyCoinOrderId = buyCoinOrderId,
            buyCoinSubOrderId = buyCoinSubOrderId
        )
    }

    /**
     * 获取导出查询参数
     */
    fun getExportedQueryParams() : List<Pair<String, String>> {
        if(queryCoinDetails) {
            val queryParams = arrayListOf<Pair<String, String>>()

            // Principal wins when both flags are set, so principal and bonus both true give only
            // fundScope=1, and neither flag gives no fundScope.
            if(queryPrincipal) {
                queryParams.add(Pair("fundScope", "1"))
            } else if(queryBonus) {
                queryParams.add(Pair("fundScope", "2"))
            }

            queryTabKindStr?.let {
                // Maps the tab name to a changeType value. For example, obtained with queryBonus
                // gives changeType=1,2, and obtained with queryPrincipal gives 1. The all tab,
                // unknown tabs, and obtained with neither flag add no pair.
                val changeType = when(it) {
                    "all" -> null
                    "obtained" -> {
                        if(queryPrincipal) {
                            "1"
                        } else if(queryBonus) {
                            "1,2"
                        } else {
                            null
                        }
                    }
                    "consumed" -> "3"
                    "expired" -> "6"
                    else -> null
                }

                changeType?.let { queryParams.add(Pair("changeType", it)) }
            }

            // Both bounds are written as decimal milliseconds, so the pair (1000, 5000) adds
            // startTime=1000 and then endTime=5000.
            coinDetailTimeRangeInMs?.let {
                queryParams.add(Pair("startTime", it.first.toString()))
                queryParams.add(Pair("endTime", it.second.toString()))
            }

            return queryParams
        } else if(queryCoinRefundSummary) {
            val queryParams = arrayListOf<Pair<String, String>>()

            // Null fields are skipped, so each of area, orderId and subOrderId appears only when
            // it is set.
            this.siteAreaStr?.let { queryParams.add(Pair("area", it)) }
            buyCoinOrderId?.let { queryParams.add(Pair("orderId", it)) }
            buyCoinSubOrderId?.let { queryParams.add(Pair("subOrderId", it)) }

            return queryParams
        }

        return listOf()
    }

    /**
     * 获取被排除的请求体
     */
    fun getExcludedRequestBody(): IRequestBody? {
        return null
    }
}
