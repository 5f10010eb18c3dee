/*
 * Factory for a SingleLiveEvent typed to ResponseError, so observers receive the error object
 * itself rather than a UIBizState wrapper. Each call yields a distinct event.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.utils.SingleLiveEvent

/**
 * # OnPrimaryDataFailedProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.onPrimaryDataFailed]
 *     > # 功能
 *     主数据加载失败
 *
 */
object OnPrimaryDataFailedProvider : () -> SingleLiveEvent<ResponseError> {

    override fun invoke(): SingleLiveEvent<ResponseError> {
        return SingleLiveEvent()
    }
}
