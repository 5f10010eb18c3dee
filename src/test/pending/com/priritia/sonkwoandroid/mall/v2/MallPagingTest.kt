package com.priritia.sonkwoandroid.mall.v2

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/** J5 mall: scrolling to the end of the game page's first 20 games asks for the next page and lists it. */
@RunWith(StartRunner::class)
class MallPagingTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        val games = (1..21).joinToString(",") {
            """{"id":"$it","area":"abroad","skuNames":{"chs":"Game $it"},"cate":"game","status":"sale","salePrice":"9.00","listPrice":"9.00"}"""
        }
        server = PromotionStart.start("""{"collections": {"skus": [$games]}}""")
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun scrollingToTheEndListsTheNextPage() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MallPages.open(main)
        val game = MallPages.shown(main, SkuTypeOption.GAME)
        // the list of the game page's first tab (all games)
        val list = {
            game.childFragmentManager.fragments.filterIsInstance<MallSkuListFragment>()
                .first { it.pageType == MallSkuListPageType.ALL }.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        }
        val games = { (runCatching { list() }.getOrNull()?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0 }
        debug(main) { PromotionStart.waitUntil("the first page") { games() == 20 } }

        list().scrollToPosition(19)
        debug(main) { PromotionStart.waitUntil("the next page") { games() == 21 } }
        ScreenDump.write(main)
        val pages = server.requests().filter { it.path.startsWith("/product/sku/page") }.map { runCatching { it.bodyJson().asJsonObject["page"].asString }.getOrNull() }
        assertEquals("2", pages.last())
    }

    private fun debug(main: android.app.Activity, block: () -> Unit) {
        try { block() } catch (e: IllegalStateException) {
            println("DBG SCREEN\n" + ScreenDump.text(main))
            server.requests().forEach { println("DBG REQ ${it.method} ${it.path} ${it.query} ${it.body}") }
            (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.forEach { f -> println("DBG FRAG $f ${f.lifecycle.currentState}"); f.childFragmentManager.fragments.forEach { c -> println("DBG   $c ${c.lifecycle.currentState}"); c.childFragmentManager.fragments.forEach { d -> println("DBG     $d ${d.lifecycle.currentState}") } } }
            throw e
        }
    }
}
