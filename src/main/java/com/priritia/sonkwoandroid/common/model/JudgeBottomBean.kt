/*
 * Sets the bottom button state from Steam ownership. With a bound steam platform, every known SKU
 * plus the current one is checked against the library. The results update detailBean,
 * bottomBtnStatus and event flags. The status is posted in both branches.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.utils.StringUtils
import com.priritia.sonkwoandroid.common.bean.DetailBottomBean
import com.priritia.sonkwoandroid.common.bean.HeartAndCartBean
import com.priritia.sonkwoandroid.mine.bean.LoginMineBean

/**
 * 根据已绑定的Steam库存判断底部按钮状态
 * */
suspend fun judgeBottomBean(
    model: SkuDetailModel,
    bottomBtnStatus: DetailBottomBean,
    heartCartBean: HeartAndCartBean,
    event: Map<String, MutableMap<String, Boolean>>,
    response: LoginMineBean
) {
    if (response.platforms?.any { it.kind == "steam" } == true) {
        model.bindSteam = true
        val skuList = ArrayList<String>()
        model.allSkus.forEach {
            // Keys are area-id: area X with id 42 gives X-42.
            skuList.add("${it.area}-${it.id}")
        }
        if (!skuList.contains("${model.realmName}-${model.skuID}")) {
            skuList.add("${model.realmName}-${model.skuID}")
        }
        val allOwn = model.fetchCheckSteamLibrary(skuList)
        if (allOwn.success && allOwn.data != null) {
            // Marks the base product owned when an existing SKU's getNumbers value equals a base
            // version id.
            allOwn.data.skus?.let { skus ->
                skus.forEach { sku ->
                    model.allBaseVersion.forEach { version ->
                        if (sku.skuId.isNullOrEmpty()
                                .not() && version.id == StringUtils.getNumbers(sku.skuId ?: "0")
                                .toInt() && sku.exist == true
                        ) {
                            model.detailBean.isHadPurchaseNoumenon = true
                            return@forEach
                        }
                    }
                }
                // Compares the raw skuId with model.skuID, not the area-prefixed key.
                skus.find {
                    it.skuId != null && it.skuId == model.skuID && it.exist == true
                }?.run {
                    // 已拥有时切换按钮状态
                    if (bottomBtnStatus.status == 8) {
                        bottomBtnStatus.status = 12
                    }
                    bottomBtnStatus.steamHadOwn = true
                    // Clears every flag under this product's eventKey.
                    event[model.eventKey]?.let { map ->
                        map.keys.forEach {
                            map[it] = false
                        }

                    }
                    // Posted here and again after getHeartAndPurchase, so observers may receive it
                    // twice.
                    model.getBottomBtnStatusResult.postValue(bottomBtnStatus)

                } ?: run {
                    //该平台未拥有当前商品
                    bottomBtnStatus.steamHadOwn = false
                }
            }
        }
        // Runs even when the library check fails; steamHadOwn then keeps its incoming value.
        model.getHeartAndPurchase(heartCartBean)
        model.getBottomBtnStatusResult.postValue(bottomBtnStatus)
    } else {
        // Without steam, the status is posted before getHeartAndPurchase, the reverse of the steam
        // branch.
        model.getBottomBtnStatusResult.postValue(bottomBtnStatus)
        model.getHeartAndPurchase(heartCartBean)
    }
}
