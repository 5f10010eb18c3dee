/*
 * Supplies a new FetchActivationCodeRecorder on each call. Because it is an object that implements
 * the function type, it can be passed wherever a () -> FetchActivationCodeRecorder factory is
 * expected.
 */
package com.priritia.sonkwoandroid.mall.give

import com.priritia.sonkwoandroid.mall.give.data.FetchActivationCodeRecorder

/**
 * # FetchActivationCodeRecorderProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.fetchActivationCodeRecorder]
 *     > # 功能
 *     创建激活码请求记录器
 *
 */
object FetchActivationCodeRecorderProvider:()->FetchActivationCodeRecorder {

    override fun invoke(): FetchActivationCodeRecorder {
        return FetchActivationCodeRecorder()
    }
}
