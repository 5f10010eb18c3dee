/*
 * Builds search-word items for the UI from three sources: a plain typed query, a click on a
 * history entry, and an autocomplete response. Each item carries the word plus flags saying
 * whether it targets a game, a developer or a publisher, with optional ids for the last two.
 */
package com.priritia.sonkwoandroid.search.bean

import com.obnotro.base.dal.endpoints.forum.sub.product.SearchWordCompleteResponse
import com.obnotro.base.dal.endpoints.forum.sub.product.getDeveloperId
import com.obnotro.base.dal.endpoints.forum.sub.product.getPublisherId
import com.obnotro.base.dal.endpoints.forum.sub.product.getTargetToDeveloper
import com.obnotro.base.dal.endpoints.forum.sub.product.getTargetToGame
import com.obnotro.base.dal.endpoints.forum.sub.product.getTargetToPublisher
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

class SearchWordUIData (
                        val searchWord: String,
                        val isGame: Boolean,
                        val isDeveloper: Boolean, val developerId: String? = null,
    val isPublisher: Boolean, val publisherId: String? = null
) : UIBeanObject() {

    companion object {
        /**
         * Simple search sets every target flag to false, so the word is treated as free text.
         */
        fun createBySimpleSearch(searchWord: String): SearchWordUIData {
            return SearchWordUIData(
                searchWord = searchWord,
                isGame = false,
                isDeveloper = false,
                isPublisher = false
            )
        }

        /**
         * Unlike simple search, a history click is marked as a game target, and no developer or
         * publisher id is set.
         */
        fun mapFromSearchHistoryClick(historySearchWord: String): SearchWordUIData {
            return SearchWordUIData(
                searchWord = historySearchWord,
                isGame = true,
                isDeveloper = false,
                isPublisher = false
            )
        }

        /**
         * Entries whose word value is null or blank are dropped via mapNotNull, so the list can be
         * shorter than the response; for example, three entries with one blank word yield two
         * items.
         */
        fun mapFromSearchWordCompleteResponse(response: SearchWordCompleteResponse): List<SearchWordUIData> {
            return response.mapNotNull {
                it.searchWord?.value?.let { searchWord ->
                    if (searchWord.isBlank()) {
                        null
                    } else {
                        SearchWordUIData(
                            searchWord = searchWord,
                            isGame = it.getTargetToGame(),
                            isDeveloper = it.getTargetToDeveloper(), developerId = it.getDeveloperId(),
                            isPublisher = it.getTargetToPublisher(), publisherId = it.getPublisherId()
                        )
                    }

                }
            }
        }
    }
}
