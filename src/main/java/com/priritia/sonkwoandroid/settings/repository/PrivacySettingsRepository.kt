/*
 * Reads and writes the user's privacy toggles through ForumApiWebSource and returns each result
 * unchanged. Wish list, user and game privacy each have a query and a setter, which share
 * UserPrivacySettingsParams and PrivacySettingsStatusResponse; each setter calls the source's
 * refresh method. Follow-list hiding and personalized recommendation are account-config fields
 * instead. queryAccountConfigSettings reads them, and the last three methods write one field each
 * through updateAccountConfigData.
 */
package com.priritia.sonkwoandroid.settings.repository

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.UserPrivacySettingsParams
import com.obnotro.base.dal.endpoints.forum.response.PrivacySettingsStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryAccountConfigDataResponse

class PrivacySettingsRepository {
    /**
     * 查询心愿单隐私开关状态
     */
    suspend fun queryWishPrivacySettings(): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.queryWishPrivacySettings()
    }

    /**
     * 查询用户隐私开关状态
     */
    suspend fun queryUserPrivacySettings(): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.queryUserPrivacySettings()
    }

    /**
     * 查询游戏隐私开关状态
     */
    suspend fun queryGamePrivacySettings(): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.queryGamePrivacyStatus()
    }

    /**
     * 用户隐私开关设置
     */
    suspend fun setUserPrivacySettings(params: UserPrivacySettingsParams): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.refreshUserPrivacySettings(params)
    }

    /**
     * 心愿单隐私开关设置
     */
    suspend fun setWishPrivacySettings(params: UserPrivacySettingsParams): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.refreshWishPrivacySettings(params)
    }

    /**
     * 游戏隐私开关设置
     */
    suspend fun setGamePrivacySettings(params: UserPrivacySettingsParams): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.refreshGamePrivacySettings(params)
    }

    suspend fun queryAccountConfigSettings(): JavaApiResponse<QueryAccountConfigDataResponse> {
        return ForumApiWebSource.queryAccountConfigData()
    }

    /**
     * myFollowedListHidden chooses which list to hide, not the new value. true turns the
     * hide-following switch on, while false or null turns the hide-follower switch on. For
     * example, params with myFollowedListHidden = null end up hiding the follower list.
     */
    suspend fun openFollowSwitch(params: UserPrivacySettingsParams): JavaApiResponse<Any> {
        return if (params.myFollowedListHidden == true) {
            ForumApiWebSource.updateAccountConfigData(AuthAccountParams.createByUpdateHideFollowingSwitch(true))
        } else {
            ForumApiWebSource.updateAccountConfigData(AuthAccountParams.createByUpdateHideFollowerSwitch(true))
        }
    }

    /**
     * Mirrors openFollowSwitch but keys on false. false clears hide-following, while true or null
     * clears hide-follower, so a null flag targets the follower switch in both methods.
     */
    suspend fun closeFollowSwitch(params: UserPrivacySettingsParams): JavaApiResponse<Any> {
        return if (params.myFollowedListHidden == false) {
            ForumApiWebSource.updateAccountConfigData(AuthAccountParams.createByUpdateHideFollowingSwitch(false))
        } else {
            ForumApiWebSource.updateAccountConfigData(AuthAccountParams.createByUpdateHideFollowerSwitch(false))
        }
    }

    /**
     * Sends a config update built from just the recommendation switch, using switchOn as its new
     * value.
     */
    suspend fun updatePersonalizedRecommendSwitch(switchOn: Boolean): JavaApiResponse<Any> {
        return ForumApiWebSource.updateAccountConfigData(
            AuthAccountParams.createByUpdatePersonalizedRecommendSwitch(switchOn)
        )
    }
}
