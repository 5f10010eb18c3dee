/*
 * Supplies a new AuthAccountRepository each time this object is invoked as a no-argument factory.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository

object AuthAccountRepositoryInitializer : () -> AuthAccountRepository {
    override fun invoke(): AuthAccountRepository {
        return AuthAccountRepository()
    }
}
