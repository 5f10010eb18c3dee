/*
 * Wraps a list of ids and exposes them comma-joined as excludeIdsValue; none uses an empty list,
 * so that value is empty.
 */
package com.obnotro.base.dal.endpoints.forum

/**
 * 查询积分商城兑换记录详情参数
 */
class QueryPointSkuPurchaseParams constructor(
    val idList: List<String>,
) {
    companion object {
        val none: QueryPointSkuPurchaseParams get() {
            return QueryPointSkuPurchaseParams(emptyList())
        }
    }

    val excludeIdsValue: String
        get() = idList.joinToString(",") { it }
}
