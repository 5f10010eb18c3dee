/*
 * Decides whether the user has bound a Steam account, asking the repository only while pdpBizData
 * marks Steam activation.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.hasBindSteam

internal class HasBindSteamDeferred(
    private val viewModel: ProductDetailViewModel,
) {
    suspend operator fun invoke(): Boolean {
        return if (viewModel.pdpBizData.inSteamActivation) {
            // The result is false if takeSuccessful gives null, data is null, or the flag is
            // unset.
            viewModel.repository.queryHasBindSteam()
                .takeSuccessful?.data?.hasBindSteam == true
        } else {
            false
        }
    }
}
