/*
 * Debounces word completion. After 200 ms, a changed input restarts the trigger with the newest
 * word; otherwise completion is requested.
 */
package com.priritia.sonkwoandroid.search.v2

import kotlinx.coroutines.delay

suspend fun SearchViewModel.searchWordCompleteAfterDelay(
    keyword: String
) {
    delay(200L)
    val currentKeyword = lastInputSearchWord.orEmpty()
    if (keyword != currentKeyword) {
        clearSearchWordTrigger()
        tryStartSearchWordComplete(currentKeyword)
    } else {
        requestSearchWordComplete(currentKeyword)
    }
}
