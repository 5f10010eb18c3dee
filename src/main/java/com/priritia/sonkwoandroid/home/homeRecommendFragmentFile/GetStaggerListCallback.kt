/*
 * Acts as a String-to-Unit function that parses a JSON string with Gson into a list of StaggerData
 * and passes it to the result lambda given at construction. A parse failure is printed and an
 * empty list is passed instead, so result runs once per call.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priritia.sonkwoandroid.home.bean.StaggerData

class GetStaggerListCallback (
    val result: (ArrayList<StaggerData>) -> Unit
): (String)->Unit {
    override fun invoke(it: String) {
        // TypeToken keeps the generic element type, which a plain class literal would lose to
        // erasure.
        val typeToken = object : TypeToken<ArrayList<StaggerData>>() {}.type
        var dataList: ArrayList<StaggerData>? = arrayListOf()
        try {
            dataList = Gson().fromJson(it, typeToken)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Gson returns null for empty input, and the elvis keeps null from reaching result.
        result.invoke(dataList ?: arrayListOf())
    }
}
