/*
 * Follow and unfollow both call handleUserFollowAction, differing only in the flag passed to
 * createByHandleFollow; fetchMyFollowInfo is a direct delegate.
 */
package com.obnotro.base.dal.endpoints.forum

class AuthFollowRepository {

    suspend fun followUser(dstUserId: String) = ForumApiWebSource.handleUserFollowAction(AuthFollowParams.createByHandleFollow(true, dstUserId))

    suspend fun cancelFollowUser(dstUserId: String) = ForumApiWebSource.handleUserFollowAction(AuthFollowParams.createByHandleFollow(false, dstUserId))

    suspend fun fetchMyFollowInfo() = ForumApiWebSource.fetchMyFollowInfo()
}
