package com.priritia.sonkwoandroid.cart.v4

import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2

/**
 * 首页推荐视图模型工厂
 *
 * 用于创建首页推荐视图模型
 */
internal val HomeRecommendModelFactory = { HomeRecommendViewModelV2() }
