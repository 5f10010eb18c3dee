/*
 * Queries the active icon through ForumApiWebSource and, on a successful reply, passes its data
 * with the context to DynamicIconHandler to check the main bottom bar icons.
 */
package com.priritia.sonkwoandroid.main.model

import android.content.Context
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.priritia.sonkwoandroid.kit.DynamicIconHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun MainViewModel.fetchActiveIconTask(
    scope: CoroutineScope,
    context: Context
) {
    // Skips the network call when the scope has already been cancelled.
    if (!scope.isActive) {
        return
    }
    // A failed query is ignored and leaves the bottom bar icons unchanged
    val response = runCatching {
        ForumApiWebSource.queryActiveIcon()
    }.getOrNull()

    response?.takeSuccessful?.let {
        DynamicIconHandler.checkMainBottomBarDynamicIcon(context, it.data)
    }
}
