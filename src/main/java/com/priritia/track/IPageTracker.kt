package com.priritia.track

/**
 * 统计页面相关参数的能力
 */
interface IPageTracker {

    /**
     * 生成页面流转参数数组
     * 需要按照定义的pa. 顺序依次返回，若页面要传递多个pa.属性，则需返回多条数据
     */
    fun fabricatePageVisibilityTrackParams(): Array<Any?>?
}
