/*
 * Shared shape of platform data: kind, title, binding and background cover.
 */
package com.obnotro.base.work.platform

interface IGamePlatformData {
    val kind: GamePlatformEnum
    val displayTitle: String
    val hasBound: Boolean
    val backgroundCover: String?
    val hasBackgroundImage: Boolean
}
