/*
 * Suspending call object that asks the ViewModel's repository for the user's bind status. It
 * returns the JavaApiResponse exactly as received, so checking for success or error is left to
 * whoever invokes it.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryUserBindStatusResponse

/**
 * # QueryBindStatusDeferred
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.queryUserBindStatus]
 *     > # 功能
 *     请求获取绑定状态
 *
 */
class QueryBindStatusDeferred(private val viewModel: GiveAwayViewModel) {

    /**
     * 异步加载绑定状态
     */
    suspend operator fun invoke(): JavaApiResponse<QueryUserBindStatusResponse> {
        return viewModel.repository.fetchBindStatus()
    }
}
