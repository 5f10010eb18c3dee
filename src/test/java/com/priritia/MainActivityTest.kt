package com.priritia

import com.priritia.sonkwoandroid.home.waitToShow
import android.content.Intent
import android.net.Uri
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.provider.BaseContentProvider
import android.os.Looper
import com.priritia.sonkwoandroid.home.bean.MainTabPosBean
import com.priritia.sonkwoandroid.community.v2.ui.CommunityFragmentV2
import com.priritia.sonkwoandroid.home.fragment.HomeFragment
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.mall.v2.MallFragmentV2
import com.priritia.sonkwoandroid.mine.fragment.MineContainerFragment
import com.priritia.sonkwoandroid.mine.v2.MineUnLoginFragment2
import com.priritia.sonkwoandroid.kit.MainPageType
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The main shell: its tabs, and the deep links and landing tabs it is opened with. */
@RunWith(StartRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // the manifest's provider, as the framework creates it at start (the launch work reads the KV store)
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
    }

    private var server: StubServer? = null

    @After
    fun tearDown() {
        // Cleared after each test so a later test doesn't send its requests to this stopped
        // server.
        System.clearProperty(BackendInterceptor.PROPERTY)
        server?.stop()
    }

    /** The backend stand-in with [seed], for the tab pages' first loads. */
    private fun serve(seed: String) {
        // Requests reach the server through this property; tearDown clears it and stops the
        // server.
        server = StubServer.start(seed).also { System.setProperty(BackendInterceptor.PROPERTY, it.baseUrl()) }
    }

    private fun open(intent: Intent = Intent()) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Looked up on each use, so it always reads the current page's bar.
     */
    private val MainActivity.bar get() = findViewById<MainBottomBar>(R.id.main_bottom_bar)

    @Test
    fun tabsSwitchOnClickAndHomepageComesFirst() {
        val main = open()
        // A plain intent with no link or landing tab opens on the homepage.
        assertEquals(MainPageType.HOMEPAGE, main.bar.selectedBarItem)
        assertTrue(main.isInHomepage)
        assertTrue(ScreenDump.text(main).contains("社区"))
        // the pages draw their own title bars: the theme gives no system action bar
        assertEquals(null, main.supportActionBar)

        main.onBottomItemClicked(MainPageType.COMMUNITY, main.bar)
        assertEquals(MainPageType.COMMUNITY, main.bar.selectedBarItem)
        assertFalse(main.isInHomepage)
    }

    @Test
    fun launcherLinkIsRoutedToItsTab() {
        // The launcher hands its link on under LINK_KEY; /store is the mall's game tab.
        val main = open(Intent().putExtra(MainApplication.LINK_KEY, "https://www.obnotro.cn/store"))
        assertEquals(MainPageType.MALL, main.bar.selectedBarItem)
        // The opened page registers itself as MainActivity.activityInstance.
        assertEquals(main, MainActivity.activityInstance)
    }

    @Test
    fun viewDataAndLandingTabAndRnTabEventAreHonoured() {
        // ACTION_VIEW with the link as data, as another app opens it; /setting lands on the mine
        // tab.
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.obnotro.cn/setting"))
        ).setup()
        val main = controller.get()
        assertEquals(MainPageType.MINE, main.bar.selectedBarItem)

        // newIntent goes to the same resumed page; a landing tab of 32 picks the community tab.
        controller.newIntent(Intent().putExtra(MainActivity.KEY_PAGE_LANDING_TAB, 32))
        assertEquals(MainPageType.COMMUNITY, main.bar.selectedBarItem)

        // The handler runs on the main looper, hence the idle; position 2 is the mall tab.
        EventBus.getDefault().post(MainTabPosBean(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainPageType.MALL, main.bar.selectedBarItem)
    }

    @Test
    fun outerLinkGoesToTheBrowser() {
        // A link off the app's host leaves the app as an ACTION_VIEW intent with the same URL.
        val main = open(Intent().putExtra(MainActivity.KEY_LINK_URL, "https://elsewhere.example.org/page"))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://elsewhere.example.org/page", started.dataString)
    }

    @Test
    fun launchFlagsPickTheTab() {
        val app = RuntimeEnvironment.getApplication()
        // launch only starts an intent from the application; the test opens that intent itself to
        // see the tab it picks.
        MainActivity.launch(app, goToShop = true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainPageType.MALL, open(intent).bar.selectedBarItem)
    }

    @Test
    fun homeTabShowsTheFeedsNotice() {
        // Layout 2 points its Notice slot at slot 502, whose text the home feed shows.
        serve("""{"collections":{
            "cube_layouts":[{"id":"2","theme":{"Notice":[{"kind":"Notice","pack_id":"502"}]}}],
            "cube_slots":[{"id":"502","kind":"Notice","theme":{"custom_text_and_links":[
              {"text":{"chs":"新年特惠"},"link":"https://www.obnotro.cn/store"}]}}]}}""")
        val main = open()
        assertTrue(main.supportFragmentManager.findFragmentByTag(MainPageType.HOMEPAGE.key) is HomeFragment)
        // What comes back is also the assertion message, so a failure shows what the screen held.
        val shown = main.waitToShow("新年特惠")
        assertTrue(shown, shown.contains("新年特惠"))
    }

    @Test
    fun mallTabShowsTheGamePage() {
        serve("""{"collections": {"skus": [{"id": 7, "title": "Star Quest", "name": "Star Quest"}]}}""")
        val main = open()
        main.onBottomItemClicked(MainPageType.MALL, main.bar)
        assertTrue(main.supportFragmentManager.findFragmentByTag(MainPageType.MALL.key) is MallFragmentV2)
        // the mall's pager puts its first page, the game page, with its own tool bar and tabs
        val shown = main.waitToShow("游戏", "推荐排序")
        assertTrue(shown, shown.contains("游戏") && shown.contains("推荐排序"))
    }

    @Test
    fun communityTabShowsTheHall() {
        // An empty seed: the hall's tabs must not depend on the server's data.
        serve("""{}""")
        val main = open()
        main.onBottomItemClicked(MainPageType.COMMUNITY, main.bar)
        assertTrue(main.supportFragmentManager.findFragmentByTag(MainPageType.COMMUNITY.key) is CommunityFragmentV2)
        // the community's pager puts its first page, the hall, with the hall's own tabs
        val shown = main.waitToShow("大厅", "小组", "推荐")
        assertTrue(shown, shown.contains("大厅") && shown.contains("小组") && shown.contains("推荐"))
    }

    @Test
    fun mineTabShowsTheSignedOutPage() {
        // No signIn here, so the mine tab opens signed out.
        serve("""{}""")
        val main = open()
        main.onBottomItemClicked(MainPageType.MINE, main.bar)
        val shown = main.waitToShow("点击登录")
        assertTrue(shown, shown.contains("点击登录"))
        val page = main.supportFragmentManager.findFragmentByTag(MainPageType.MINE.key) as MineContainerFragment
        // The mine tab is a container; the signed-out page sits in its child manager under
        // frame_container.
        assertTrue(page.childFragmentManager.findFragmentById(R.id.frame_container) is MineUnLoginFragment2)
        // the signed-out page asks for its top background slot
        assertNotNull(server!!.takeRequest("/store/custom/cube/kind/Me_background_APP"))
    }
}
