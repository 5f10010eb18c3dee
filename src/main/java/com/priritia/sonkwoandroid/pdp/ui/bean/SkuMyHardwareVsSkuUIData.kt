/*
 * Pairs a user's PC hardware configuration with a product's configuration requirements in one UI
 * value, so the two can be shown against each other. The three factories differ only in where each
 * half comes from. Two copy every field of a MyHardwareConfigResponse into a
 * MyPcConfigurationBean, and the third uses a default-built bean. The requirements half is the
 * caller's object when given, otherwise a fresh empty-list SkuConfigRequiresUIData, so neither
 * half is ever null.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.MyHardwareConfigResponse
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean

/**
 * Both properties are non-null, so screens can read them without null checks.
 */
class SkuMyHardwareVsSkuUIData(
    val configResult: MyPcConfigurationBean,
    val systemResult: SkuConfigRequiresUIData
) {
    companion object {
        /**
         * Always pairs the copied hardware with empty requirements; callers holding requirement
         * data use mapFromSkuDetail2 instead.
         */
        fun mapFromSkuDetail(vsData: MyHardwareConfigResponse): SkuMyHardwareVsSkuUIData {
            return SkuMyHardwareVsSkuUIData(
                MyPcConfigurationBean(
                    cpuId = vsData.cpuId,
                    cpuName = vsData.cpuName,
                    videoId = vsData.videoId,
                    videoName = vsData.videoName,
                    memoryId = vsData.memoryId,
                    memoryName = vsData.memoryName,
                    level = vsData.level,
                    content = vsData.content,
                    cpuPass = vsData.cpuPass,
                    videoPass = vsData.videoPass,
                    memoryPass = vsData.memoryPass,
                    total = vsData.total,
                    matchContent = vsData.matchContent
                ),
                SkuConfigRequiresUIData(
                    requirementInfoList = arrayListOf()
                )
            )
        }

        /**
         * Same field-by-field copy as mapFromSkuDetail. A null configRequires falls back to a new
         * empty requirement list rather than null.
         */
        fun mapFromSkuDetail2(
            vsData: MyHardwareConfigResponse,
            configRequires: SkuConfigRequiresUIData?
        ): SkuMyHardwareVsSkuUIData {
            return SkuMyHardwareVsSkuUIData(
                MyPcConfigurationBean(
                    cpuId = vsData.cpuId,
                    cpuName = vsData.cpuName,
                    videoId = vsData.videoId,
                    videoName = vsData.videoName,
                    memoryId = vsData.memoryId,
                    memoryName = vsData.memoryName,
                    level = vsData.level,
                    content = vsData.content,
                    cpuPass = vsData.cpuPass,
                    videoPass = vsData.videoPass,
                    memoryPass = vsData.memoryPass,
                    total = vsData.total,
                    matchContent = vsData.matchContent
                ),
                configRequires ?: SkuConfigRequiresUIData(
                    requirementInfoList = arrayListOf()
                )
            )
        }

        /**
         * 选填默认值，非空安全
         * @param configRequires 其他mapper的输出结果，输入给该函数，用来指定需要用的类型
         */
        fun defaultHardwareVsData(configRequires: SkuConfigRequiresUIData?): SkuMyHardwareVsSkuUIData {
            // The hardware half comes from MyPcConfigurationBean's no-argument constructor, so it
            // holds whatever defaults that class declares.
            return SkuMyHardwareVsSkuUIData(
                MyPcConfigurationBean(),
                configRequires ?: SkuConfigRequiresUIData(
                    requirementInfoList = arrayListOf()
                )
            )
        }
    }
}
