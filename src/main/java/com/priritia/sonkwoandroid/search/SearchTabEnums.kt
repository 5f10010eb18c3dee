/*
 * Finds the search tab for a SkuTypeOption by matching its cate string against each constant's
 * type. It returns the first match, or null when the option is null or nothing matches.
 */
package com.priritia.sonkwoandroid.search

import com.priritia.sonkwoandroid.kit.SkuTypeOption

enum class SearchTabEnums(val type: String) {
    GAME("game"),
    VIRTUAL("virtuality"),
    PHYSICAL("physical"),
    COMMUNITY("community");

    companion object {
        fun parseSearchTab(type: SkuTypeOption?): SearchTabEnums? {
            if (type == null) return null
            var enum: SearchTabEnums? = null
            for (item in entries) {
                if (item.type == type.cate) {
                    enum = item
                    break
                }
            }
            return enum
        }
    }
}
