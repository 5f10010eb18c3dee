/*
 * Captures the same generic list type as StaggerManuallyListTypeToken, for Gson to read a JSON
 * array.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.home.bean.StaggerManuallyCustomMix

class WaterFlowManuallyListTypeToken: TypeToken<List<StaggerManuallyCustomMix>>()
