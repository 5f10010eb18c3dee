package com.priritia.sonkwoandroid.mall.give

import androidx.lifecycle.MutableLiveData

/**
 * # OnPrimaryDataFoundProvider
 * <p>
 *
 * # 属性
 * <p>
 *      ## 索引
 *      > [GiveAwayViewModel.onPrimaryDataFound]
 *
 *      ## 功能
 *      主数据加载成功
 *
 */
object OnPrimaryDataFoundProvider : () -> MutableLiveData<Unit> {

    /**
     * This is a plain MutableLiveData, so it keeps its last value and passes it to observers that
     * attach later.
     */
    override fun invoke(): MutableLiveData<Unit> {
        return MutableLiveData()
    }
}
