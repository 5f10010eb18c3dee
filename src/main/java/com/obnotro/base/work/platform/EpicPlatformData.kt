/*
 * Holds an Epic account's raw profile strings and derives display text from them, recomputed on
 * every read. Missing fields give fixed fallbacks, and the money and play time getters also turn
 * any exception into "--".
 */
package com.obnotro.base.work.platform

import com.obnotro.base.ext.tryFormattedGamePlatformAmountOrNull
import java.math.BigDecimal
import java.math.RoundingMode

class EpicPlatformData(
    override val displayTitle: String = GamePlatformEnum.EPIC.title,
    override val hasBound: Boolean,
    override val backgroundCover: String? = null,
    val hasEpicData: Boolean,
    val epicUserId: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    // 以分为单位，展示时换算为元并向下取整。
    val accountValueAsCent: String? = null,
    val totalPlayTimeInSec: String? = null,
    val totalGameCount: String? = null,
) : IGamePlatformData {

    override val kind: GamePlatformEnum
        get() = GamePlatformEnum.EPIC

    override val hasBackgroundImage: Boolean
        get() = !backgroundCover.isNullOrBlank()

    /**
     * True only when avatar and nickname are both null or blank.
     */
    val isAnonymous: Boolean
        get() = avatar.isNullOrBlank() && nickname.isNullOrBlank()

    /**
     * Null when anonymous or when the nickname is null or empty.
     */
    val avatarText: String?
        get() = if (!isAnonymous) nickname?.firstOrNull()?.toString() else null

    val displayEpicID: String
        get() = epicUserId?.let { "Epic ID：$it" } ?: ""

    val displayAccountValue: String
        get() = try {
            if (accountValueAsCent.isNullOrBlank()) {
                "¥0"
            } else {
                // "12999" cents truncates to 129 before formatting and the ¥ prefix; non-numeric
                // text gives "--", while null or blank gives "¥0".
                accountValueAsCent
                    .toBigDecimalOrNull()
                    ?.divide(BigDecimal("100"), 0, RoundingMode.DOWN)
                    ?.toPlainString()
                    ?.tryFormattedGamePlatformAmountOrNull()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { "¥$it" }
                    ?: "--"
            }
        } catch (e: Exception) {
            "--"
        }

    val displayTotalPlayTime: String
        get() = try {
            // Seconds become hours at one decimal, truncated, so "5400" gives "1.5"; zero,
            // negative or non-numeric input gives "0".
            totalPlayTimeInSec
                ?.takeIf { it.isNotBlank() && (it.toDoubleOrNull() ?: 0.0) > 0.0 }
                ?.toBigDecimalOrNull()
                ?.divide(BigDecimal("3600"), 1, RoundingMode.DOWN)
                ?.toPlainString()
                ?.let { raw ->
                    val numberValue = raw.toDoubleOrNull()?.toLong() ?: 0L
                    // Only a million hours or more goes through the formatter, and a null
                    // formatter result ends as "0".
                    if (numberValue >= 1_000_000) raw.tryFormattedGamePlatformAmountOrNull() else raw
                }
                ?: "0"
        } catch (e: Exception) {
            "--"
        }

    /**
     * Keeps the raw text if the formatter returns null; null or blank gives "0".
     */
    val displayTotalGameCount: String
        get() = totalGameCount?.takeIf { it.isNotBlank() }?.let { it.tryFormattedGamePlatformAmountOrNull() ?: it } ?: "0"
}
