package com.priritia.sonkwoandroid.share.v2

/** 分享数据上报接口 管理分享事件的埋点上报统一回调来源 */
interface IShareReporter {

    /** 分享事件上报 */
    fun reportShareEvent(params: Map<String, Any?>)
}
