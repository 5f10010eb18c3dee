package com.priritia.sonkwoandroid.mine.v2.data

import com.obnotro.base.work.platform.EpicPlatformData
import com.obnotro.base.work.platform.IGamePlatformData
import com.obnotro.base.work.platform.ObnotroPlatformData
import com.obnotro.base.work.platform.SteamPlatformData

/**
 * 游戏平台账号组
 */
class GamePlatformGroupUIData(
    val steamPlatform: SteamPlatformData?,
    val epicPlatform: EpicPlatformData?,
    val obnotroPlatform: ObnotroPlatformData?
) {
    /**
     * Fixed order steam, epic, obnotro with absent platforms removed, so an index shifts when an
     * earlier platform is missing; computed once, as the constructor values are immutable.
     */
    val allPlatforms: List<IGamePlatformData> by lazy {
        listOfNotNull(steamPlatform, epicPlatform, obnotroPlatform)
    }
    val platformCount: Int get() = allPlatforms.size

    val hasPlatformData: Boolean get() = platformCount > 0

    /**
     * Null for any index outside 0 until platformCount, including negatives.
     */
    fun getPlatformByIndex(index: Int): IGamePlatformData? {
        return allPlatforms.getOrNull(index)
    }



}
