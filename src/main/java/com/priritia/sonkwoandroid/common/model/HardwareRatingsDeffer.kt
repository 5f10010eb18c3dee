/*
 * Loads hardware configuration ratings for the model's SKU. When the user is not logged in, it
 * skips the request and returns an empty MyPcConfigurationBean.
 */
package com.priritia.sonkwoandroid.common.model

import com.priritia.MainActivity
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean

internal class HardwareRatingsDeffer(
    private val model: SkuDetailModel,
) {
    suspend operator fun invoke(): MyPcConfigurationBean {
        return if (!MainActivity.isLogin()) {
            MyPcConfigurationBean()
        } else {
            val result = model.fetchMyHardwareConfigurationRatingsWithSku(
                sku_id = model.skuID,
                realm_name = model.realmName.ifEmpty { "abroad" }
            )
            // A null or false success flag, or null data, yields an empty bean.
            result.takeIf { it.success == true }?.data ?: MyPcConfigurationBean()
        }
    }
}
