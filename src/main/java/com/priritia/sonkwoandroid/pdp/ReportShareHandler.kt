package com.priritia.sonkwoandroid.pdp

/**
 * @Description 空实现，忽略上报结果
 */
private val ReportShareHandler: (Any?) -> Unit = fun(_: Any?) {}
