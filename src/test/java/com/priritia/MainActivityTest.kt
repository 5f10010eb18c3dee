package com.priritia

import android.content.Intent
import android.net.Uri
import com.obnotro.base.provider.BaseContentProvider
import android.os.Looper
import com.priritia.sonkwoandroid.home.bean.MainTabPosBean
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.kit.MainPageType
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main shell: its tabs, and the deep links and landing tabs it is opened with. */
@RunWith(StartRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        // the manifest's provider, as the framework creates it at start (the launch work reads the KV store)
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
    }

    private fun open(intent: Intent = Intent()) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private val MainActivity.bar get() = findViewById<MainBottomBar>(R.id.main_bottom_bar)

    @Test
    fun tabsSwitchOnClickAndHomepageComesFirst() {
        val main = open()
        assertEquals(MainPageType.HOMEPAGE, main.bar.selectedBarItem)
        assertTrue(main.isInHomepage)
        assertTrue(ScreenDump.text(main).contains("社区"))

        main.onBottomItemClicked(MainPageType.COMMUNITY, main.bar)
        assertEquals(MainPageType.COMMUNITY, main.bar.selectedBarItem)
        assertFalse(main.isInHomepage)
    }

    @Test
    fun launcherLinkIsRoutedToItsTab() {
        // The launcher hands its link on under LINK_KEY; /store is the mall's game tab.
        val main = open(Intent().putExtra(MainApplication.LINK_KEY, "https://www.obnotro.cn/store"))
        assertEquals(MainPageType.MALL, main.bar.selectedBarItem)
        assertEquals(main, MainActivity.activityInstance)
    }

    @Test
    fun viewDataAndLandingTabAndRnTabEventAreHonoured() {
        val controller = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.obnotro.cn/setting"))
        ).setup()
        val main = controller.get()
        assertEquals(MainPageType.MINE, main.bar.selectedBarItem)

        controller.newIntent(Intent().putExtra(MainActivity.KEY_PAGE_LANDING_TAB, 32))
        assertEquals(MainPageType.COMMUNITY, main.bar.selectedBarItem)

        EventBus.getDefault().post(MainTabPosBean(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainPageType.MALL, main.bar.selectedBarItem)
    }

    @Test
    fun outerLinkGoesToTheBrowser() {
        val main = open(Intent().putExtra(MainActivity.KEY_LINK_URL, "https://elsewhere.example.org/page"))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://elsewhere.example.org/page", started.dataString)
    }

    @Test
    fun launchFlagsPickTheTab() {
        val app = RuntimeEnvironment.getApplication()
        MainActivity.launch(app, goToShop = true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainPageType.MALL, open(intent).bar.selectedBarItem)
    }
}
