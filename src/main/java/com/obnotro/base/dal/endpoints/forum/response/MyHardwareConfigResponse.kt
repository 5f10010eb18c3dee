/*
 * Carries a hardware config: id and name pairs for CPU, video and memory, each with its own pass
 * value, plus level, total and content text.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

/**
 * All values arrive as strings, so any numeric comparison needs parsing first.
 */
class MyHardwareConfigResponse (
    val cpuId:String? = null,
    val cpuName:String? = null,
    val videoId:String? = null,
    val videoName:String? = null,
    val memoryId:String? = null,
    val memoryName:String? = null,
    val level:String? = null,
    val content:String? = null,
    val cpuPass:String? = null,
    val videoPass:String? = null,
    val memoryPass:String? = null,
    val total:String? = null,
    val matchContent:String? = null
): IEndpointModel
