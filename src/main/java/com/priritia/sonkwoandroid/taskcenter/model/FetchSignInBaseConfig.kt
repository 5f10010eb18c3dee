/*
 * Suspends while the model's repository queries the sign-in base configuration, returning its
 * JavaApiResponse unchanged to the caller.
 */
package com.priritia.sonkwoandroid.taskcenter.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySignInBaseConfig

internal suspend fun ActiveTaskModel.fetchSignInBaseConfig(): JavaApiResponse<QuerySignInBaseConfig> {
    return repository.querySignInBaseConfig()
}
