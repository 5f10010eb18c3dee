/*
 * Applies one round-detail response to the shared introduction bean, the after-service bean and
 * the model, then publishes the result. A single invoke call goes in a fixed order: cart quantity,
 * title, product text fetched through the model, the SKU value map and SKU list, then price or
 * points for the SKU matching skuid. Both beans are then appended to the list, and bottom-button
 * status is posted before the list itself. Button status reads model.currentSkuPrice, so it must
 * come after the price step.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.DetailRoundAfterServeBean
import com.obnotro.common.bean.DetailRoundIntroProviderBean
import com.obnotro.common.bean.RoundDetailBean
import kotlinx.coroutines.CoroutineScope

/**
 * 整轮商品详情数据刷新。
 *
 * 负责刷新：
 * - 加购数量（有 inventory 时）
 * - sku_names（标题）
 * - product 介绍（title / express / introduce）
 * - product.skus 数组 + 当前 sku 价格文案（currentSkuPrice/nowPrice/orgPrice/roundProductSku）
 * - bottom button 状态
 */
internal class RoundDetailRefreshHandler(
    private val listAllData: MutableList<Any>,
    private val roundProductIntroduce: DetailRoundIntroProviderBean,
    private val roundProductAfterServe: DetailRoundAfterServeBean,
    private val model: RoundDetailModel,
    private val isChooseRefresh: Boolean,
    private val skuid: String,
) {
    suspend fun invoke(scope: CoroutineScope, response: HttpResponse) {
        // The cast throws ClassCastException if the response is any other type.
        val roundDetailBean = response as RoundDetailBean
        val localListData = listAllData
        val localRoundProductIntroduce = roundProductIntroduce
        val localRoundProductAfterServe = roundProductAfterServe
        val skuid = skuid
        roundDetailBean.inventory?.apply {
            val stock = if (roundDetailBean.account_buy_limit > 0 && roundDetailBean.account_buy_limit <= sellable_count) {
                roundDetailBean.account_buy_limit
            } else {
                sellable_count
            }
            // This runs only when inventory is present. A choose refresh resets the quantity to 1;
            // otherwise the model's current quantity is kept and copied to the bean.
            if (isChooseRefresh) {
                model.addCartNum = 1
            }
            localRoundProductIntroduce.nowAmount = model.addCartNum
        }
        roundDetailBean.sku_names?.apply {
            // The title falls back from chs to default to an empty string. A missing sku_names
            // also posts an empty string, so an old title is cleared.
            model.titleString.postValue(this.chs ?: this.default ?: "")
        } ?: model.titleString.postValue("")
        // A null product skips everything that follows down to the SKU prices, so those bean
        // fields keep their earlier values.
        val productModel = model.fetchProductModel(roundDetailBean.product_id.toString())
        productModel?.apply {
            // Only an empty title falls back to alias_name; a null title stays null.
            localRoundProductIntroduce.productIntroduceTitle = this.title?.ifEmpty { this.alias_name }
            this.express?.apply {
                this.names?.let { names ->
                    // 优先简体中文，其次 default；都没有时保持原值
                    val name = names.find { it.language == "chs" } ?: names.find { it.language == "default" }
                    if (name != null) {
                        localRoundProductIntroduce.sendMethod = name.value
                    }
                }
            }
        }
        productModel?.introduce?.apply {
            localRoundProductIntroduce.proIntroduceStr = this.description_cooked ?: ""
            localRoundProductAfterServe.str = this.service_cooked ?: ""
        }
        productModel?.skus?.let { list ->
            model.itemSkuAll.clear()
            // Each SKU id maps to its value ids; for example, SKU 5 with values 11 and 12 becomes
            // 5 -> ["11", "12"].
            for (i in list) {
                val result = mutableListOf<String>()
                for (j in i.sku_vals) {
                    result.add(j.id.toString())
                }
                model.itemSkuAll[i.id] = result
            }
            localRoundProductIntroduce.listSkuModel = model.buildSkuModel(localRoundProductIntroduce, list, skuid)
            // If no SKU matches skuid, orgPrice and roundProductSku keep their previous values.
            list.find { it.id.toString() == skuid }?.also {
                localRoundProductIntroduce.orgPrice = it.list_price ?: ""
                localRoundProductIntroduce.roundProductSku = it
            }
            val skuIds = list.map { it.id.toString() }.toMutableList()
            val isEmpty = skuIds.isEmpty()
            // Cash pay wins over points. Points are shown only when cash is not supported and
            // point_redeem is set.
            if (roundDetailBean.support_cash_pay) {
                val dataSkuPriceResponse = model.fetchOrgPriceMode(skuIds)
                val itemSlices = dataSkuPriceResponse?.get(skuid)
                // Prices are fetched for every SKU id, but only skuid's entry is used. A missing
                // entry or a null response falls back to the list price.
                if (itemSlices != null) {
                    localRoundProductIntroduce.nowPrice = itemSlices
                    model.currentSkuPrice = itemSlices
                } else {
                    localRoundProductIntroduce.nowPrice = localRoundProductIntroduce.orgPrice ?: ""
                    model.currentSkuPrice = localRoundProductIntroduce.orgPrice ?: ""
                }
            } else {
                // In points mode, nowPrice and currentSkuPrice are left unchanged.
                if (roundDetailBean.point_redeem != null) {
                    localRoundProductIntroduce.isPoint = true
                    localRoundProductIntroduce.nowPoint = roundDetailBean.point_redeem.points.toString()
                    localRoundProductIntroduce.orgPoint = roundDetailBean.point_redeem.list_points.toString()
                } else {
                    localRoundProductIntroduce.nowPrice = localRoundProductIntroduce.orgPrice ?: ""
                    model.currentSkuPrice = localRoundProductIntroduce.orgPrice ?: ""
                }
            }
        }
        // The beans are appended without clearing the list, so two calls on the same list add them
        // twice.
        localListData.add(localRoundProductIntroduce)
        localListData.add(localRoundProductAfterServe)
        roundDetailBean?.apply {
            model.getBottomBtnStatus.postValue(
                model.getBottomBtnStatus(this, model.currentSkuPrice)
            )
        }
        model.detailAllList.postValue(localListData)
    }
}
