/*
 * Builds a new CommunityViewModelV2 on each invocation, so callers never share an instance through
 * this factory.
 */
package com.priritia.sonkwoandroid.search.model

import com.priritia.sonkwoandroid.community.v2.CommunityViewModelV2

object CommunityViewModelFactory : () -> CommunityViewModelV2 {
    override fun invoke(): CommunityViewModelV2 {
        return CommunityViewModelV2()
    }
}
