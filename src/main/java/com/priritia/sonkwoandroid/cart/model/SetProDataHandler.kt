package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.ProductBean

/**
 * 处理「购物车商品列表」接口返回的 [ProductBean]。
 *
 * 它做的事：
 *   1. 返回的 `cart_sku` 非空时，清空 `model.idList` / `model.proLists` 后把 `cart_sku` 灌入 `model.proLists`；
 *      否则清空 `proLists` / `allProLists` / `invalidProLists`
 *   2. 非 refresh 场景下调用 [PhysicalListModel.splitProData]
 *   3. refresh 场景下拉一次用户可用优惠券，再在 [ids] 非空时调用 [PhysicalListModel.setProList]
 *
 * @param model   目标 [PhysicalListModel]
 * @param response 接口返回的 [HttpResponse]，必须是 [ProductBean]
 * @param refresh 为 true 时走优惠券拉取和 setProList，否则走 splitProData
 * @param ids     refresh 场景下交给 [PhysicalListModel.setProList] 的映射，可为空
 */
internal suspend fun handleProData(
    model: PhysicalListModel,
    response: HttpResponse,
    refresh: Boolean?,
    ids: HashMap<String, Boolean>?
) {
    val productBean = response as ProductBean
    val cartSkuBeans = productBean.cart_sku
    // With an empty or null cart_sku, idList is not cleared, unlike the non-empty branch.
    if (cartSkuBeans.isNullOrEmpty()) {
        model.proLists.clear()
        model.allProLists.clear()
        model.invalidProLists.clear()
    } else {
        // Both lists are cleared before adding, so duplicates from a previous load do not remain.
        model.idList.clear()
        model.proLists.clear()
        model.proLists.addAll(cartSkuBeans)
    }

    if (refresh == true) {
        // Coupons are requested before setProList runs, and only when refresh is true.
        model.getUserAvailablePhysicalCoupons(true)
        // A null ids skips setProList, so proLists then holds the raw cart_sku list.
        ids?.let { selectedIds ->
            model.setProList(model.proLists, selectedIds)
        }
    } else {
        // A null refresh is treated like false.
        model.splitProData()
    }
}
