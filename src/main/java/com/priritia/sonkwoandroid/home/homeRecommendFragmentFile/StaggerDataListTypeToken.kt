/*
 * Carries ArrayList<StaggerData> as a full generic type so Gson can deserialize a JSON array.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.home.bean.StaggerData

class StaggerDataListTypeToken: TypeToken<ArrayList<StaggerData>>()
