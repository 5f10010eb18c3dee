/*
 * Each invocation constructs a separate HomeRecommendViewModelV2 through its no-argument
 * constructor.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2

internal object ModelFactory : () -> HomeRecommendViewModelV2 {
    override fun invoke() = HomeRecommendViewModelV2()
}
