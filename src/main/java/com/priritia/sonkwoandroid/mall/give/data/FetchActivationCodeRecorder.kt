/*
 * Counts fetch attempts that began without a matching success and reports whether that count stays
 * at most three.
 */
package com.priritia.sonkwoandroid.mall.give.data

class FetchActivationCodeRecorder(
    var fetchUnSuccessCount: Int = 0
) {
    companion object{
        const val ACCEPTED_MAX_UN_SUCCESS_COUNT = 3
    }

    fun onFetchStart() {
        fetchUnSuccessCount++
    }

    fun onFetchSuccess() {
        fetchUnSuccessCount--
    }

    /**
     * True at 3, false at 4.
     */
    val unSuccessInThreshold: Boolean
        get() = fetchUnSuccessCount <= ACCEPTED_MAX_UN_SUCCESS_COUNT
}
