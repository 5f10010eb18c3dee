package com.priritia.sonkwoandroid.search.v2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The search tests' start: the stand-in with the test's [seed] (by default the search page's data:
 * its rankings, the games of the first, the words to complete), and a search link given to the main page.
 */
internal class SearchPages(seed: String = SEARCH_PAGE_SEED) {

    val server: StubServer

    init {
        // the manifest's provider, as the framework creates it at start (the main page reads the KV store)
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        // BackendInterceptor.PROPERTY sends the app's requests to this server; stop() clears it so
        // a later test reaches no stopped server.
        server = StubServer.start(seed)
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        val app = RuntimeEnvironment.getApplication()
        // The manifest here carries no version, and the installed app's version goes with every
        // request.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
    }

    fun stop() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /** The page the main page opens for the search link. */
    fun open(): SearchActivityV2 =
        Robolectric.buildActivity(SearchActivityV2::class.java, linkOpens("https://www.obnotro.cn/store/search", SearchActivityV2::class.java)).setup().get()

    /** The results page the main page opens for a search [link] that names what to search. */
    fun openResults(link: String): SearchResultActivityV2 =
        Robolectric.buildActivity(SearchResultActivityV2::class.java, linkOpens(link, SearchResultActivityV2::class.java)).setup().get()

    /** What the main page starts for [link]; it must be [page]. */
    private fun linkOpens(link: String, page: Class<*>): Intent {
        // MainActivity reads the link from the LINK_KEY extra during setup and starts the page it
        // names.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainApplication.LINK_KEY, link)).setup().get()
        val started = shadowOf(main).nextStartedActivity
        // Fails here, not at a later lookup, when the link starts nothing or the wrong page.
        assertNotNull("the search link opened nothing", started)
        assertEquals(page.name, started.component?.className)
        return started
    }
}

/**
 * Rankings 31 and 32 are type 1 and belong to the search page; 33 is type 0 and must stay off it.
 * Only 31 has a game, so the first tab shows Elden Ring.
 */
private const val SEARCH_PAGE_SEED = """{"collections":{
                 "rankings":[
                   {"id":"31","name":"热销榜","type":"1","isShowSku":"true"},
                   {"id":"32","name":"新品榜","type":"1","isShowSku":"false"},
                   {"id":"33","name":"首页榜","type":"0"}],
                 "ranking_skus":[
                   {"id":"s1","rankingId":"31","trend":"UP","count":"120",
                    "skuDTO":{"id":"11","area":"abroad","skuNames":{"chs":"Elden Ring"},"status":"sale","cate":"game",
                              "supportCashPay":true,"salePrice":"198.00","listPrice":"298.00"}}],
                 "search_words":[
                   {"id":"1","skuNames":{"chs":"Elden Ring"},"type":"0"},
                   {"id":"2","skuNames":{"chs":"Stardew Valley"},"type":"0"}]}}"""

/**
 * Pre-order walk: each view comes before its children, and children come in index order. The one
 * out list collects every level.
 */
internal fun View.findAll(out: MutableList<View> = mutableListOf()): List<View> {
    out.add(this)
    (this as? ViewGroup)?.let { g -> for (i in 0 until g.childCount) g.getChildAt(i).findAll(out) }
    return out
}
