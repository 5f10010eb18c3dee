/*
 * Supplies a new AuthFollowRepository on each invocation, so it fits wherever a no-argument
 * factory is expected.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.dal.endpoints.forum.AuthFollowRepository

object AuthFollowRepositoryInitializer : () -> AuthFollowRepository {
    override fun invoke(): AuthFollowRepository {
        return AuthFollowRepository()
    }
}
