/*
 * Supplies a new AuthAccountRepository on every call, for code that expects a no-argument factory
 * function.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository

object AuthAccountRepositoryFactory : () -> AuthAccountRepository {
    override fun invoke(): AuthAccountRepository {
        return AuthAccountRepository()
    }
}
