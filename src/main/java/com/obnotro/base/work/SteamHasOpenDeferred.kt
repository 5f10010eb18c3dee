/*
 * Asks the forum API whether the bound Steam profile is open, returning the untyped response.
 */
package com.obnotro.base.work

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource

internal suspend fun steamHasOpenDeferred(): JavaApiResponse<Any> {
    return ForumApiWebSource.queryMyBindSteamProfileHasOpen()
}
