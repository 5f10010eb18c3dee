/*
 * Parameters for third-party account calls, made of a platform enum, two query flags and an
 * optional user id. Each companion factory pairs one platform with the flag it needs: WE_CHAT and
 * ALI_PAY query OAuth info, STEAM queries game data for a user id.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.constans.ThirdAccountPlatformEnum

//三方账号接口入参
class ThirdAccountActionParams(
    //第三方账平台类型
    val platformKind: ThirdAccountPlatformEnum,
    //查询第三方平台授权信息
    val queryOauthInfo: Boolean = false,
    //查询UserId绑定的STEAM游戏数据
    val queryUserSteamGameInfo: Boolean = false,
    //查询STEAM的UserId
    val userId: String = ""
) {

    companion object {

        /**
         * A getter, so every access creates a new instance with platform NONE, both flags false
         * and an empty userId.
         */
        val none: ThirdAccountActionParams get() = ThirdAccountActionParams(
            platformKind = ThirdAccountPlatformEnum.NONE
        )

        fun fetchWeChatOauthInfo(): ThirdAccountActionParams {
            return ThirdAccountActionParams(
                platformKind = ThirdAccountPlatformEnum.WE_CHAT,
                queryOauthInfo = true
            )
        }

        fun fetchAliPayOauthInfo(): ThirdAccountActionParams {
            return ThirdAccountActionParams(
                platformKind = ThirdAccountPlatformEnum.ALI_PAY,
                queryOauthInfo = true
            )
        }

        /**
         * The only factory that fills userId; other instances keep it as an empty string.
         */
        fun queryBindSteamGameInfoByUserId(queryUserId: String): ThirdAccountActionParams {
            return ThirdAccountActionParams(
                platformKind = ThirdAccountPlatformEnum.STEAM,
                queryUserSteamGameInfo = true,
                userId = queryUserId
            )
        }
    }

    /**
     * Reads the enum's kind string on each access, so it always matches platformKind.
     */
    val kindValue: String get() = platformKind.kind
}
