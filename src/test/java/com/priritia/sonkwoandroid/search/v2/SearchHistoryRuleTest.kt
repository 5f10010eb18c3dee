package com.priritia.sonkwoandroid.search.v2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** History rule: a searched word goes to the front once; blank words are not kept. */
class SearchHistoryRuleTest {

    @Test
    fun searchedWordMovesToTheFrontAndBlankIsRefused() {
        val biz = SearchBizData()
        biz.recordSearchWord("elden", saveLocal = false)
        biz.recordSearchWord("stardew", saveLocal = false)
        biz.recordSearchWord("elden", saveLocal = false)
        assertFalse(biz.recordSearchWord("   ", saveLocal = false))
        // Recording elden again moved it ahead of stardew rather than adding a second entry, and
        // the blank word left the list unchanged.
        assertEquals(listOf("elden", "stardew"), biz.searchHistory)
    }
}
