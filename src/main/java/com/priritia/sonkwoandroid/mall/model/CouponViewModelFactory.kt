/*
 * Each invoke constructs a fresh HomeRecommendViewModel2 directly with its no-argument
 * constructor.
 */
package com.priritia.sonkwoandroid.mall.model

import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModel2

private object CouponViewModelFactory {
    operator fun invoke()= HomeRecommendViewModel2()

}
