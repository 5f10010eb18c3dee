/*
 * Captures List<StaggerManuallyCustomMix> as a runtime type for Gson, since class literals lose
 * generics.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.home.bean.StaggerManuallyCustomMix

class StaggerManuallyListTypeToken: TypeToken<List<StaggerManuallyCustomMix>>()
