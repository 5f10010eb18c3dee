package com.priritia.sonkwoandroid.search.v2

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.search.v2.view.SearchHistoryView
import com.obnotro.common.utils.ObnotroHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * From the start: the search link opens the search page; typing asks for completions, and
 * searching keeps the word in the history and opens the results for it.
 */
@RunWith(StartRunner::class)
class SearchPageTest {

    private lateinit var pages: SearchPages
    private val server get() = pages.server

    @Before
    fun setUp() {
        pages = SearchPages()
    }

    @After
    fun tearDown() = pages.stop()

    @Test
    fun typedWordIsCompletedAndSearchingKeepsItAndOpensTheResults() {
        val page = pages.open()
        // findAll walks parents before children, so first() takes the topmost EditText in the
        // decor view, the search box.
        val input = page.window.decorView.findAll().filterIsInstance<EditText>().first()
        input.setText("stardew")
        // Setting the text is what sends the completion request, so wait for it to reach the
        // server before reading its query.
        EngagePages.waitUntil("the completion request") { server.requests().any { it.path == "/product/sku/auto/complete" } }
        assertEquals("stardew", server.takeRequest("/product/sku/auto/complete").query["searchWord"])
        EngagePages.waitUntil("the completions") { page.findViewById<View>(com.priritia.R.id.search_word_completion_show).visibility == View.VISIBLE }
        val completions = page.findViewById<View>(com.priritia.R.id.search_word_completion_show).findAll()
            .filterIsInstance<TextView>().map { it.text.toString() }
        // Both seeded search words are known to the server, but only the one matching the typed
        // word may be listed.
        assertTrue(completions.toString(), completions.contains("Stardew Valley"))
        assertTrue(completions.toString(), !completions.contains("Elden Ring"))

        // the header's search button
        page.window.decorView.findAll().filterIsInstance<TextView>().first { it.text.toString() == "搜索" }.performClick()
        // Runs the work the click posted, so the history is recorded and the results page started
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("stardew", page.viewModel.searchBizData.searchHistory.first())
        val result = shadowOf(page).nextStartedActivity
        assertEquals("com.priritia.sonkwoandroid.search.v2.SearchResultActivityV2", result?.component?.className)
    }

    @Test
    fun historyComesFromTheKVStoreAndDeletingEmptiesIt() {
        ObnotroHelper.setSearchHistory(listOf("hades", "celeste"))
        // The page reads the history as it opens, so the store must already hold it.
        EngagePages.waitUntil("the stored history") { storedHistory().isNotEmpty() }
        val page = pages.open()
        EngagePages.waitUntil("the history shown") { ScreenDump.text(page).contains("celeste") }
        val history = page.window.decorView.findAll().filterIsInstance<SearchHistoryView>().single()
        assertEquals(listOf("hades", "celeste"),
            history.findAll().filterIsInstance<TextView>().map { it.text.toString() }.filter { it != "搜索历史" })

        // single() also checks that the delete icon is the history view's only ImageView.
        history.findAll().filterIsInstance<ImageView>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!ScreenDump.text(page).contains("celeste"))
        EngagePages.waitUntil("the store emptied") { storedHistory().isEmpty() }
    }

    /** What the KV store holds as the search history. */
    private fun storedHistory(): List<String> {
        // The store answers through a callback. Null means no answer yet, while an empty list is a
        // real answer.
        var stored: List<String>? = null
        ObnotroHelper.getSearchHistory { stored = it }
        EngagePages.waitUntil("the store's answer") { stored != null }
        return stored!!
    }
}
