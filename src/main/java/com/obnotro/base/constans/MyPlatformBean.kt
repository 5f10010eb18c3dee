/*
 * Holds one linked game platform's profile, game stats and optional achievements as a mutable
 * parcelable bean. Numeric stats are kept as strings that default to "0".
 */
package com.obnotro.base.constans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MyPlatformBean(
    var name: String="",
    var id: String="",
    var gameAmount: String = "0",
    var evaluate: String = "0",
    var gameTime: String = "0",
    var hasBind: Boolean = false,
    var hasPublic: Boolean = false,
    var platformName: String = "",
    var platformBg: Int = 0,
    var imgPath: MutableList<Int> = mutableListOf(),
    var isCheck: Boolean = false,
    var platformLogo: Int = 0,
    var achievementCount: Int = 0,
    var achievements: MutableList<MySteamGameInfoAchievement>? = null,
    var weight: Int = -1,
    var needVisible: Boolean = false,
    var userAvatar: String? = null,
    var userNickname: String? = null,
    var userLevel: String? = null,
    var totalSave: String? = null,
    var backgroundCover: String? = null,
    var epicNoData: Boolean = false
) : Parcelable
