/*
 * Parses a JSON string into a StaggerData list with Gson and passes it to the callback; a null
 * result or a parse exception yields an empty list.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.google.gson.Gson
import com.priritia.sonkwoandroid.home.bean.StaggerData

class StaggerListParser(
    private val result: (ArrayList<StaggerData>) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
         try {
            Gson().fromJson<ArrayList<StaggerData>>(it, StaggerDataListTypeToken().type) ?: arrayListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }.also(result)
    }
}
