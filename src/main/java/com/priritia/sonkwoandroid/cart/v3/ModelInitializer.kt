/*
 * Function object that builds a new HomeRecommendViewModelV2 with its no-argument constructor on
 * every invocation.
 */
package com.priritia.sonkwoandroid.cart.v3

import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2

internal object ModelInitializer : () -> HomeRecommendViewModelV2 {
    override fun invoke(): HomeRecommendViewModelV2 {
        return HomeRecommendViewModelV2()
    }
}
