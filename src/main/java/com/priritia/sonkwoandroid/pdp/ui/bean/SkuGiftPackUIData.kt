/*
 * Holds the gift pack items for the product page. The factory reads neither the service response
 * nor the remaining record and yields null, so no gift pack section is built.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.main.response.QuerySkuServiceResponse
import com.priritia.sonkwoandroid.kit.state.uidata.GiftPackUIData

class SkuGiftPackUIData(
    /** 赠品礼包列表，可能为空 */
    val giftPackList: List<GiftPackUIData>,
) {

    companion object {

        /**
         * 构建赠品礼包 UI 数据，目前始终返回 null
         * @param skuService 包含礼包信息的模块
         * @param remainingRecord 库存记录
         */
        fun mapFromSkuDetail(
            skuService: QuerySkuServiceResponse,
            remainingRecord: Map<String, String>,
        ): SkuGiftPackUIData? {
            return null
        }
    }
}
