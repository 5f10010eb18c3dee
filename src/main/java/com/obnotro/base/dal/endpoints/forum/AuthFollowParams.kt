/*
 * Holds a follow or unfollow request for one user; createByHandleFollow always sets the two flags
 * to opposite values, and getNone leaves both false.
 */
package com.obnotro.base.dal.endpoints.forum

class AuthFollowParams(
    val toFollowUser: Boolean = false,
    val cancelFollowUser: Boolean = false,
    val dstUserId: String = ""
) {
    companion object {
        fun getNone() = AuthFollowParams()
        fun createByHandleFollow(toFollowUser: Boolean, dstUserId: String): AuthFollowParams {
            return AuthFollowParams(toFollowUser, !toFollowUser, dstUserId)
        }
    }
}
