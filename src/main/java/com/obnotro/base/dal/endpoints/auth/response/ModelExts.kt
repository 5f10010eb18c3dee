/*
 * Adds up the account's current and historical points and returns the total as a whole-number
 * string.
 */
package com.obnotro.base.dal.endpoints.auth.response

import com.obnotro.base.dal.endpoints.forum.response.QueryMyPointsResponse

/**
 *
 * 计算获取当前账号积分总量
 */
fun QueryMyPointsResponse.getUserPointsBalance(): String?{
    // A missing or unparsable score gives null, and decimals are cut off, so score "30.7" with
    // history "2" gives "32".
    val pointsTotal = this.score?.toDoubleOrNull()?.toInt()  ?: return null

    return  pointsTotal.plus(this.historyScore?.toDoubleOrNull()?.toInt() ?: 0).toString()
}
