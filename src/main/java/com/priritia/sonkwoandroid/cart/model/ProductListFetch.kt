/*
 * Wraps the cart product-list GET. The caller's request goes through CoroutineHttp.instance(), and
 * each progress value is handed to hideLoading via ProductLoadingCallback.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.ext.hideLoading
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.priritia.sonkwoandroid.cart.bean.ProductBean

/**
 * 商品列表请求使用的进度回调，交给 hideLoading 处理。
 */
internal val ProductLoadingCallback: (Double) -> Unit = { hideLoading(it) }

/**
 * 执行「购物车商品列表」网络请求。
 *
 * 调用方传入对应的 [HttpRequest]，本函数固定以 [ProductBean] 解析响应。
 *
 * @param request 由调用方（[com.priritia.sonkwoandroid.cart.model.PhysicalListModel]）拼好的请求
 */
internal suspend fun fetchProductList(request: HttpRequest): ProductBean {
    // Returns only after get yields the parsed bean, so callers can use the result directly in
    // their coroutine.
    return CoroutineHttp.instance().get(request, ProductBean::class.java, ProductLoadingCallback)
}
