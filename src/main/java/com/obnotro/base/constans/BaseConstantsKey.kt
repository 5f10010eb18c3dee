/*
 * Holds string key names, one for each HTTP base URL group, plus one for an APK URL.
 */
package com.obnotro.base.constans

object BaseConstantsKey {
    const val HTTP_COMMON = "httpCommon"
    const val HTTP_STEAM_EVALUATE = "httpSteam"
    const val HTTP_COMMUNITY_EVALUATE = "httpCommunityEvaluate"
    const val HTTP_DETAIL_INFORMATION = "httpInformationUrl"
    const val HTTP_GAME_LIST = "httpGameList"
    const val HTTP_DETAIL_URL = "httpDetailUrl"

    const val APK_URL="apk_url"
}
