/*
 * Holds the app's own account profile and totals as raw strings and derives display text from
 * them. Money getters add the ¥ prefix only to non-blank formatter output and otherwise show "--".
 */
package com.obnotro.base.work.platform

import com.obnotro.base.ext.tryFormattedGamePlatformAmountOrNull

/**
 * Obnotro data is the app's own account, so hasBound is always true.
 */
class ObnotroPlatformData(
    override val displayTitle: String = GamePlatformEnum.OBNOTRO.title,
    override val backgroundCover: String? = null,
    val obnotroUserId: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val level: String? = null,
    val accountValue: String? = null,
    val totalSaveAmount: String? = null,
    val totalGameCount: String? = null,
) : IGamePlatformData {

    override val kind: GamePlatformEnum
        get() = GamePlatformEnum.OBNOTRO

    override val hasBackgroundImage: Boolean
        get() = !backgroundCover.isNullOrBlank()

    override val hasBound: Boolean
        get() = true

    /**
     * A null value shows "--" here, not "¥0" as on Epic and Steam.
     */
    val displayAccountValue: String
        get() = accountValue
            ?.tryFormattedGamePlatformAmountOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { "¥$it" }
            ?: "--"

    val displayTotalSaveAmount: String
        get() = totalSaveAmount
            ?.tryFormattedGamePlatformAmountOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { "¥$it" }
            ?: "--"

    /**
     * Falls back to the raw count when the formatter returns null, so a blank count is returned
     * unchanged; only null gives "0".
     */
    val displayTotalGameCount: String
        get() = totalGameCount?.takeIf { it.isNotBlank() }?.tryFormattedGamePlatformAmountOrNull() ?: totalGameCount ?: "0"
}
