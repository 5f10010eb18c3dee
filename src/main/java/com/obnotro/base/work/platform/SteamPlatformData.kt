/*
 * Holds a Steam account's profile and statistics as raw strings and derives display text for the
 * platform view. The account value goes to the shared formatter without conversion, and the play
 * time and money getters turn any exception into "--".
 */
package com.obnotro.base.work.platform

import com.obnotro.base.ext.tryFormattedGamePlatformAmountOrNull

class SteamPlatformData(
    override val displayTitle: String = GamePlatformEnum.STEAM.title,
    override val hasBound: Boolean,
    override val backgroundCover: String? = null,
    val gameInfoPublic: Boolean = false,
    val steamUserId: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val level: String? = null,
    val accountValue: String? = null,
    val totalPlayTime: String? = null,
    val totalGameCount: String? = null,
) : IGamePlatformData {

    override val kind: GamePlatformEnum
        get() = GamePlatformEnum.STEAM

    /**
     * A cover counts only when game info is public.
     */
    override val hasBackgroundImage: Boolean
        get() = gameInfoPublic && !backgroundCover.isNullOrBlank()

    val isAnonymous: Boolean
        get() = avatar.isNullOrBlank() && nickname.isNullOrBlank()

    val displayAccountValue: String
        get() = try {
            // Null or blank shows "¥0"; a null or blank formatter result shows "--".
            if (accountValue.isNullOrBlank()) {
                "¥0"
            } else {
                accountValue
                    .tryFormattedGamePlatformAmountOrNull()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { "¥$it" }
                    ?: "--"
            }
        } catch (e: Exception) {
            "--"
        }

    val displayTotalPlayTime: String
        get() = try {
            // 原始值除以 10 后展示，数值过大时再做格式化
            val hours = totalPlayTime
                ?.takeIf { it.isNotBlank() && (it.toDoubleOrNull() ?: 0.0) > 0.0 }
                ?.toDoubleOrNull()
                ?.div(10.0)
            // "125" gives 12.5 hours and shows "12.5"; zero, negative or non-numeric input leaves
            // hours null and shows "0".
            when {
                hours == null -> "0"
                // A null formatter result falls through to "0".
                hours.toLong() >= 1_000_000 -> hours.toString().tryFormattedGamePlatformAmountOrNull()
                else -> hours.toString()
            } ?: "0"
        } catch (e: Exception) {
            "--"
        }

    /**
     * Keeps the raw text if the formatter returns null; null or blank gives "0".
     */
    val displayTotalGameCount: String
        get() = totalGameCount?.takeIf { it.isNotBlank() }?.let { it.tryFormattedGamePlatformAmountOrNull() ?: it } ?: "0"
}
