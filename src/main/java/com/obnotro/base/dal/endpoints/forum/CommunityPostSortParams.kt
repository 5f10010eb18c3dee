/*
 * Maps a choice of post ordering, given as flags, to a single string code through paramValue.
 */
package com.obnotro.base.dal.endpoints.forum

class CommunityPostSortParams(
    val oldest: Boolean = false,
    val byNewest: Boolean = false,
    val byLatestReply: Boolean = false,
    val byHottest: Boolean = false
) {

    /**
     * The first true flag wins, so oldest and byHottest both true gives "1". With no flag set, the
     * value comes from getDefSort.
     */
    val paramValue : String get() {
        return when{
            oldest -> {
                "1"
            }
            byNewest -> {
                "2"
            }
            byLatestReply -> {
                "3"
            }
            byHottest -> {
                "6"
            }
            else -> {
                getDefSort()
            }
        }
    }

    fun getDefSort(): String{
        return ""
    }
}
