/*
 * Holds user ids and renders them as query pairs in two formats: a repeated q[id_in][] key plus
 * type=simple, or a single comma-joined ids value.
 */
package com.obnotro.base.dal.endpoints.auth

class BatchQueryUserInfoParams(private val userIdList: List<String>) {
    val queryValue: List<Pair<String, String>>
        get() = userIdList.map { Pair("q[id_in][]", it) } + listOf(Pair("type", "simple"))
    val queryValueJava: List<Pair<String, String>>
        get() = listOf(Pair("ids", userIdList.joinToString(",")))
    /**
     * Null when the list is empty, as with none.
     */
    val singleUserId: String?
        get() = userIdList.firstOrNull()

    companion object {
        val none: BatchQueryUserInfoParams get() = BatchQueryUserInfoParams(emptyList())
        fun singleUser(userId: String): BatchQueryUserInfoParams = BatchQueryUserInfoParams(listOf(userId))
    }
}
