/*
 * Binds a GiveAwayViewModel to one SkuEndpointModel. Invoking the action passes that fixed model
 * to the ViewModel's business data for parsing, so repeated calls parse the same model again.
 */
package com.priritia.sonkwoandroid.mall.give

import com.obnotro.base.dal.endpoints.service.SkuEndpointModel

/**
 * # ParseSkuInfoAction
 * <p>
 *
 * # 属性
 *
 *     > # 索引
 *     > [GiveAwayViewModel.userJoinGiveAway]
 *     > # 功能
 *     解析sku信息
 *
 */
class ParseSkuInfoAction(
    private val viewModel: GiveAwayViewModel,
    private val skuInfo: SkuEndpointModel
){

    /**
     * 解析sku信息到业务数据中
     */
    suspend operator fun invoke(){
        // giveAwayBizData is read when the action runs, not when it is constructed.
        viewModel.giveAwayBizData.parseSkuInfo(skuInfo)
    }
}
