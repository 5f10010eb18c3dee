package com.priritia.sonkwoandroid.mall.give

/**
 * # GiveAwayBizDataProvider
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.giveAwayBizData]
 *     > # 功能
 *     持有捐赠业务数据
 *
 */
object GiveAwayBizDataProvider:()->GiveAwayBizData {

    /**
     * Each call yields a separate business data holder, so state never leaks between view models.
     */
    override fun invoke(): GiveAwayBizData {
        return GiveAwayBizData()
    }
}
