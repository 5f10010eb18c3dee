/*
 * Loads product, coupon and library data for one SKU, then posts the bottom button status. The
 * product and heart/cart requests start together, and the coupon request starts only once a
 * product is found. Prices and seckill info are written into model and shareInfo before
 * getBottomBtnStatus reads model.price.
 */
package com.priritia.sonkwoandroid.common.luckybag.model

import com.obnotro.common.bean.GameDetailBean
import com.priritia.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadHeartFormList(
    model: LuckyBagModel,
    skuId: String,
    skuArea: String,
    detailBean: GameDetailBean,
    ) {

    // Both requests run at the same time in this scope, but heartBeanASync is awaited only for
    // logged-in users.
    val productBeanASync = async {
        model.fetchDetailProduct(skuArea, detailBean)
    }
    val heartBeanASync = async {
        model.fetchHeartAndCartInfo(skuArea, detailBean)
    }
    val productBean = productBeanASync.await()
    if (productBean == null) {
        // 商品为空
        return
    }
    val couponASync = async {
        model.fetchCouponBean(skuId, skuArea)
    }
    var sellPrice = ""
    val couponBean = couponASync.await()
    if (productBean.prices?.contains(skuId) == true) {
        productBean.prices?.getValue(skuId)?.let {
            sellPrice = it.toString()
            model.shareInfo.nowPrice = sellPrice
            model.price = sellPrice
        }
    }
    productBean.skus?.also {
        if (it.isNotEmpty()) {
            val list = it
            list.forEach { sku ->
                if ("${sku.id}" == skuId) {
                    // A price from productBean.prices takes priority, and list_price fills
                    // model.price only when it is still empty; oldPrice is set from list_price
                    // either way.
                    if (model.price.isEmpty()) {
                        model.price = sku.list_price ?: ""
                    }
                    model.shareInfo.oldPrice = sku.list_price ?: ""
                }
            }
        }
    }
    couponBean?.also {
        if (it.sec_kill != null) {
            // Seckill is copied into detailBean only when left is above zero, while shareInfo
            // receives it regardless.
            if (it.sec_kill?.left ?: 0 > 0) {
                model.detailBean?.secKill = couponBean.sec_kill
            }
            model.shareInfo.secKilInfo = it.sec_kill
        }
    }
    // Logged-out users get a status from the price alone, without waiting for library data.
    if (!MainActivity.isLogin()) {
        val result = model.getBottomBtnStatus(detailBean, model.price)
        model.getBottomBtnStatusResult.postValue(result)
        return
    }

    val heartBean = heartBeanASync.await()
    if (heartBean == null) {
        return
    }
    heartBean.libraries?.also {
        if (it.isNotEmpty() == true) {
            val list = it
            // The item is marked owned when any library game_id matches skuId.
            list.forEach { item ->
                if ("${item.game_id}" == skuId) {
                    detailBean?.status = "已拥有"
                    return@forEach
                }
            }

        }
    }
    val result = model.getBottomBtnStatus(detailBean, model.price)
    model.getBottomBtnStatusResult.postValue(result)
}
