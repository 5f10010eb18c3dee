/*
 * Supplies a fresh, empty MutableLiveData<Any> on each call, so callers never share one event
 * stream.
 */
package com.priritia.sonkwoandroid.mall.seckil

import androidx.lifecycle.MutableLiveData

/**
 * 秒杀商品列表页面的基础事件流工厂
 */
internal object SecKilSkuListEventFactory : () -> MutableLiveData<Any> {

    override fun invoke(): MutableLiveData<Any> = MutableLiveData<Any>()
}
