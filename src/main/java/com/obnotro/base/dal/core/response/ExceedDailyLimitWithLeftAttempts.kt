/*
 * Predicate for the daily attempt limit. It needs base to pass onlyContains("exceed_daily_limit")
 * and needs data to carry both left-attempt counts.
 */
package com.obnotro.base.dal.core.response

//错误场景：超过当天最大尝试次数 reason=exceed_daily_limit
internal object ExceedDailyLimitWithLeftAttempts :(RubyApiErrorResponse)-> Boolean {
    /**
     * The reason alone is not enough; both attempt counts must also be present in data.
     */
    override fun invoke(  it:RubyApiErrorResponse): Boolean {
        return it.messages?.base?.onlyContains("exceed_daily_limit")==true&&it.data?.daily_left_attempts!=null&&it.data?.total_left_attempts!=null
    }
}
