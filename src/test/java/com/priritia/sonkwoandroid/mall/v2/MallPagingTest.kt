package com.priritia.sonkwoandroid.mall.v2

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** Mall: pulling up at the end of the game page's first 20 games asks for the next page and lists it. */
@RunWith(StartRunner::class)
class MallPagingTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // 21 games, one more than the first page's 20, so the second page holds exactly one.
        val games = (1..21).joinToString(",") {
            """{"id":"$it","area":"abroad","skuNames":{"chs":"Game $it"},"cate":"game","status":"0","salePrice":"9.00","listPrice":"9.00"}"""
        }
        server = PromotionStart.start("""{"collections": {"skus": [$games]}}""")
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun pullingUpAtTheEndListsTheNextPage() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MallPages.open(main)
        val game = MallPages.shown(main, SkuTypeOption.GAME)
        // the list of the game page's first tab (all games)
        val list = {
            game.childFragmentManager.fragments.filterIsInstance<MallSkuListFragment>()
                .first { it.pageType == MallSkuListPageType.ALL }.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        }
        // Before the page's view exists, list() throws; runCatching turns that into 0 games
        // instead of a failure.
        val games = { (runCatching { list() }.getOrNull()?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0 }
        PromotionStart.waitUntil("the first page") { games() == 20 }

        // to the end of the list, then the finger pulls the list up
        list().scrollToPosition(19)
        // Lets the scroll settle first, so the pull starts at the end of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The touches go to the list's parent, which handles the pull-up.
        val refresh = list().parent as View
        val x = refresh.width / 2f
        // Down at y 600, then moves to 450, 300 and 0 before lifting: a 600 px drag upward.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 450f,
            MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)) {
            // Every event gets now as both down time and event time.
            val now = SystemClock.uptimeMillis()
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
        PromotionStart.waitUntil("the next page") { games() == 21 }
        ScreenDump.write(main)
        // Bodies that are not JSON or lack "page" map to null instead of failing; the last paging
        // request must ask for page "2".
        val pages = server.requests().filter { it.path.startsWith("/product/sku/page") }.map { runCatching { it.bodyJson().asJsonObject["page"].asString }.getOrNull() }
        assertEquals("2", pages.last())
    }

}
