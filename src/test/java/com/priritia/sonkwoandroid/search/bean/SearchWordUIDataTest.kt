package com.priritia.sonkwoandroid.search.bean

import com.obnotro.base.dal.endpoints.forum.sub.product.SearchWordCompleteModel
import com.obnotro.base.dal.endpoints.forum.sub.product.SearchWordCompleteResponse
import com.obnotro.base.dal.endpoints.service.MultiLanguageValueBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Search: what the autocomplete list shows for each suggestion and where a tap leads. */
class SearchWordUIDataTest {

    /**
     * The default name stands in when the chs name is missing.
     */
    private fun word(id: String, chs: String?, type: String?, default: String? = null) =
        SearchWordCompleteModel(id = id, searchWord = MultiLanguageValueBean(chs = chs, default = default), targetType = type)

    @Test
    fun blankOrMissingWordsAreDropped() {
        val response = SearchWordCompleteResponse().apply {
            // A word of only spaces is dropped just like a missing one.
            add(word("1", "  ", "0"))
            add(word("2", null, "0"))
            // This entry survives through its default name even though chs is null.
            add(word("3", null, "0", default = "Fallback name"))
            add(word("4", "Portal", "0"))
        }
        assertEquals(listOf("Fallback name", "Portal"), SearchWordUIData.mapFromSearchWordCompleteResponse(response).map { it.searchWord })
    }

    @Test
    fun theTargetTypeSaysWhereTheWordLeads() {
        val response = SearchWordCompleteResponse().apply {
            add(word("10", "A game", "0"))
            add(word("11", "A publisher", "1"))
            add(word("12", "A developer", "2"))
            add(word("13", "Unknown", null))
        }
        // Destructuring depends on the mapping keeping the response's order.
        val (game, publisher, developer, unknown) = SearchWordUIData.mapFromSearchWordCompleteResponse(response)
        assertTrue(game.isGame)
        // A publisher or developer id is filled only for the matching target type.
        assertNull(game.publisherId)
        assertTrue(publisher.isPublisher)
        assertEquals("11", publisher.publisherId)
        assertNull(publisher.developerId)
        assertTrue(developer.isDeveloper)
        assertEquals("12", developer.developerId)
        // A missing target type matches none of the three kinds.
        assertFalse(unknown.isGame || unknown.isPublisher || unknown.isDeveloper)
    }

    @Test
    fun aHistoryWordCountsAsAGameAndATypedWordAsAPlainKeyword() {
        // A word tapped from the search history counts as a game.
        assertTrue(SearchWordUIData.mapFromSearchHistoryClick("Hades").isGame)
        val typed = SearchWordUIData.createBySimpleSearch("Hades")
        assertFalse(typed.isGame || typed.isPublisher || typed.isDeveloper)
        assertEquals("Hades", typed.searchWord)
    }
}
