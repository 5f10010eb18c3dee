package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.MyHardwareConfigResponse
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean

class SkuMyHardwareVsSkuUIData(
    val configResult: MyPcConfigurationBean,
    val systemResult: SkuConfigRequiresUIData
) {
    companion object {
        /**
         * Builds the PDP hardware comparison from the server response. The system-requirement side
         * is always an empty platform list, so no requirements show.
         */
        fun mapFromSkuDetail(vsData: MyHardwareConfigResponse): SkuMyHardwareVsSkuUIData {
            return SkuMyHardwareVsSkuUIData(
                MyPcConfigurationBean(
                    cpuId = vsData.cpuId,
                    cpuName = vsData.cpuName,
                    gpuId = vsData.videoId,
                    gpuName = vsData.videoName,
                    ramId = vsData.memoryId,
                    ramName = vsData.memoryName,
                    level = vsData.level,
                    levelContent = vsData.content,
                    cpuPass = vsData.cpuPass,
                    gpuPass = vsData.videoPass,
                    ramPass = vsData.memoryPass,
                    totalPass = vsData.total,
                    matchContent = vsData.matchContent
                ),
                SkuConfigRequiresUIData(
                    osPlatforms = arrayListOf()
                )
            )
        }

        /**
         * Same field mapping as mapFromSkuDetail. A null configRequires falls back to an empty
         * platform list, so systemResult is never null.
         */
        fun mapFromSkuDetail2(
            vsData: MyHardwareConfigResponse,
            configRequires: SkuConfigRequiresUIData?
        ): SkuMyHardwareVsSkuUIData {
            return SkuMyHardwareVsSkuUIData(
                MyPcConfigurationBean(
                    cpuId = vsData.cpuId,
                    cpuName = vsData.cpuName,
                    gpuId = vsData.videoId,
                    gpuName = vsData.videoName,
                    ramId = vsData.memoryId,
                    ramName = vsData.memoryName,
                    level = vsData.level,
                    levelContent = vsData.content,
                    cpuPass = vsData.cpuPass,
                    gpuPass = vsData.videoPass,
                    ramPass = vsData.memoryPass,
                    totalPass = vsData.total,
                    matchContent = vsData.matchContent
                ),
                configRequires ?: SkuConfigRequiresUIData(
                    osPlatforms = arrayListOf()
                )
            )
        }

        /**
         * 选填默认值，非空安全
         * @param configRequires 其他mapper的输出结果，输入给该函数，用来指定需要用的类型
         */
        fun defaultHardwareVsData(configRequires: SkuConfigRequiresUIData?): SkuMyHardwareVsSkuUIData {
            // MyPcConfigurationBean is built with its default arguments, so this needs no hardware
            // response at all.
            return SkuMyHardwareVsSkuUIData(
                MyPcConfigurationBean(),
                configRequires ?: SkuConfigRequiresUIData(
                    osPlatforms = arrayListOf()
                )
            )
        }
    }
}
