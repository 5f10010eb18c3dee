/*
 * Thin suspend facade over two remote sources. Wish, user and game privacy settings are read and
 * written through ForumApiWebSource and come back as JavaApiResponse. Follow status and the follow
 * switch go through AuthApiWebSource and come back as RubyApiResponse. Each method forwards its
 * call directly, with no caching, shared state or error handling, so callers must inspect the
 * response wrapper themselves.
 */
package com.priritia.sonkwoandroid.settings

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.auth.AuthApiWebSource
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.UserPrivacySettingsParams
import com.obnotro.base.dal.endpoints.forum.response.PrivacySettingsStatusResponse
import com.obnotro.base.dal.endpoints.forum.response.UserFollowerPrivacyResponse

/**
 * Holds no fields, so instances are interchangeable and calls can be made in any order.
 */
class PrivacySettingsRepository {
    suspend fun queryWishPrivacySettings(): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.queryWishPrivacySettings()
    }

    suspend fun queryUserPrivacySettings(): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.queryUserPrivacySettings()
    }

    suspend fun queryGamePrivacySettings(): JavaApiResponse<PrivacySettingsStatusResponse> {
        // Delegates to queryGamePrivacyStatus, whose name differs from the other query calls.
        return ForumApiWebSource.queryGamePrivacyStatus()
    }

    /**
     * The set methods pass the caller's params to the matching refresh endpoint and return the
     * resulting status response.
     */
    suspend fun setUserPrivacySettings(params: UserPrivacySettingsParams): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.refreshUserPrivacySettings(params)
    }

    suspend fun setWishPrivacySettings(params: UserPrivacySettingsParams): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.refreshWishPrivacySettings(params)
    }

    suspend fun setGamePrivacySettings(params: UserPrivacySettingsParams): JavaApiResponse<PrivacySettingsStatusResponse> {
        return ForumApiWebSource.refreshGamePrivacySettings(params)
    }

    /**
     * Unlike the other queries, this one takes params, and it shares the UserPrivacySettingsParams
     * type with the follow switch calls.
     */
    suspend fun queryFollowPrivacySettings(params: UserPrivacySettingsParams): RubyApiResponse<UserFollowerPrivacyResponse> {
        return AuthApiWebSource.queryFollowStatus(params)
    }

    /**
     * Open and close are separate calls, and both type the body as Any, so callers get no typed
     * payload.
     */
    suspend fun openFollowSwitch(params: UserPrivacySettingsParams): RubyApiResponse<Any> {
        return AuthApiWebSource.openFollowSwitch(params)
    }

    suspend fun closeFollowSwitch(params: UserPrivacySettingsParams): RubyApiResponse<Any> {
        return AuthApiWebSource.closeFollowSwitch(params)
    }
}
