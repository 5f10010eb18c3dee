/*
 * Holds a user's identification, profile and member info, and maps the numeric text in
 * obnotroLevel to a rank range, giving null when the level is absent, not an integer, or below 0.
 */
package com.obnotro.base.work.data

data class ObnotroUserData(
  val isIdentified: Boolean = false,
  val userId: String = "",
  var avatar: String? = null,
  var nickname: String? = null,
  var obnotroLevel: String? = null,
  var memberInfo: UserMemberInfoData? = null,
) {
  
  val obnotroLevelRank: ObnotroLevelRankEnum?
    get() {
      return ObnotroLevelRankEnum.parseLevelRank(obnotroLevel)
    }
  
  enum class ObnotroLevelRankEnum(
    val fromLevelInt: Int,
    val toLevelInt: Int,
  ) {
    LEVEL_RANK_A(0, 3),
    LEVEL_RANK_B(4, 6),
    LEVEL_RANK_C(7, 9),
    LEVEL_RANK_D(7, Int.MAX_VALUE),
    ;
    
    companion object {
      fun parseLevelRank(level: String?): ObnotroLevelRankEnum? {
        if (level == null) return null
        val intValue = level.toIntOrNull() ?: return null
        // find returns the first declared rank whose inclusive range holds the value, so 8 gives
        // LEVEL_RANK_C although LEVEL_RANK_D also spans 7 to 9; only 10 and above reach
        // LEVEL_RANK_D.
        val matchRank = ObnotroLevelRankEnum.values().find {
          intValue >= it.fromLevelInt && intValue <= it.toLevelInt
        }
        return matchRank
      }
    }
  }
}
