/*
 * Each call of this factory builds a new AuthAccountRepository instance.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.endpoints.forum.AuthAccountRepository

internal val authAccountRepositoryProvider = { AuthAccountRepository() }
