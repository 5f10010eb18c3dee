/*
 * One shared instance takes each progress value and discards it.
 */
package com.priritia.sonkwoandroid.common.model

// 查询心愿单请求时传入的空回调
object SkuDetailModelQueryAddedWishOnUpdate : (Double) -> Unit {
    override fun invoke(progress: Double) {
    }
}
