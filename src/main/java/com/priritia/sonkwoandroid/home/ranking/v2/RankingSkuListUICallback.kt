package com.priritia.sonkwoandroid.home.ranking.v2

import com.priritia.sonkwoandroid.kit.PLPCallback

/**
 *
 * Description: 基础的列表item交互回调
 */
interface RankingSkuListUICallback : PLPCallback {

    /**
     * 是否显示热度彩色文字
     */
    val shouldShowHotValue: Boolean

    /**
     * 显示在线玩家数
     */
    val shouldShowUserCount: Boolean
}
