/*
 * Tests the hardware configuration feature against a StubServer seeded with one user, three
 * hardware items and no saved configurations. setUp signs in through AccountStandIn so requests
 * carry that user's token, and tearDown signs out and stops the server. View-model tests poll
 * LiveData with await, and form tests host AddConfigurationFragment in a bare activity. One test
 * swaps in a JDK HttpServer to control the order of two search responses. The rest check a parcel
 * round trip and the pure mapping rules of MyPcConfigurationBean.
 */
package com.priritia.sonkwoandroid.myconfig

import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.priritia.R
import com.sun.net.httpserver.HttpServer
import androidx.lifecycle.LiveData
import com.obnotro.base.http.BackendInterceptor
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.myconfig.bean.MyPcConfigurationBean
import com.priritia.sonkwoandroid.myconfig.bean.Pageable
import com.priritia.sonkwoandroid.myconfig.bean.PcConfigurationRatings
import com.priritia.sonkwoandroid.myconfig.bean.SearchConfigBean
import com.priritia.sonkwoandroid.myconfig.bean.SearchConfigContent
import com.priritia.sonkwoandroid.myconfig.bean.SearchConfigData
import com.priritia.sonkwoandroid.myconfig.bean.SortX
import com.priritia.sonkwoandroid.myconfig.fragment.AddConfigurationFragment
import com.priritia.sonkwoandroid.myconfig.model.AddConfigModel
import com.priritia.sonkwoandroid.myconfig.model.MyConfigModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Hardware configuration: the view models of the configuration screen against the stand-in
 * server (legacy request stack, the signed-in user's token), and the rating rules the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class HardwareConfigTest {

    private lateinit var server: StubServer

    /**
     * Ids 11, 22 and 33 are the CPU, graphics card and memory that the save test sends; the empty
     * hardware_configs list is the text the page test replaces to give the user a saved
     * configuration.
     */
    private val seed = """
        {"collections": {
           "users": [{"id": "7", "phone": "13800000007", "nickname": "pc"}],
           "hardware": [{"id": "11", "name": "Ryzen 5 5600"}, {"id": "22", "name": "RTX 3060"},
                        {"id": "33", "name": "16 GB DDR4"}],
           "hardware_configs": []},
         "tokens": [{"accessToken": "tok-7", "refreshToken": "ref-7", "userId": "7"}]}
    """.trimIndent()

    @Before
    fun setUp() {
        AccountStandIn.giveAppAVersion()
        server = StubServer.start(seed)
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        // The legacy stack as the app set it up at start: its client sends the signed-in user's
        // token. (Replacing that client here does not work: the stack keeps the client of its
        // first request, which an earlier test may have made.)
        AccountStandIn.signIn()
    }

    @After
    fun tearDown() {
        AccountStandIn.signOutLocally()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms each time (about 5
     * seconds), and returns the first non-null value; after that it returns whatever is held,
     * which may be null.
     */
    private fun <T> await(live: LiveData<T>): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(25)
        }
        return live.value
    }

    @Test
    fun savedConfigurationIsSentAndThenShownWithItsNames() {
        val add = AddConfigModel()
        // Arguments go in CPU, video, memory order, as the body check below shows for ids 11, 22
        // and 33.
        add.saveMyConfiguration(11, 22, 33)
        assertEquals(true, await(add.saveConfigResult))

        val sent = server.takeRequest("/user/hardware/addOrUpdate")
        assertNotNull("the save never reached the backend", sent)
        val body = sent.bodyJson().asJsonObject
        assertEquals(11, body["cpuId"].asInt)
        assertEquals(22, body["videoId"].asInt)
        assertEquals(33, body["memoryId"].asInt)

        val show = MyConfigModel()
        // A fresh model reads the configuration back; only ids were sent, so the names asserted
        // below must come from the server's seeded hardware list.
        show.getMyConfiguration()
        val mine = await(show.myConfigurationResult)
        assertNotNull(mine)
        assertEquals("Ryzen 5 5600", mine!!.cpuName)
        assertEquals("RTX 3060", mine.videoName)
        assertEquals("16 GB DDR4", mine.memoryName)
        assertTrue(mine.isMyConfigurationHasData())
    }

    @Test
    fun myConfigurationPageShowsTheSavedConfiguration() {
        // replace matches the seed's exact text, so a change of spacing in the seed would leave
        // this reset without a configuration.
        server.reset(seed.replace("\"hardware_configs\": []", """"hardware_configs": [{"id": "1", "userId": "7",
            "cpuId": "11", "cpuName": "Ryzen 5 5600", "videoId": "22", "videoName": "RTX 3060", "memoryId": "33", "memoryName": "16 GB DDR4"}]"""))
        // the mine page's hardware entry routes here; the route asks for a signed-in user
        val page = AccountStandIn.route("/appui/config/MyConfigurationActivity")
        // Waits for the three names on the routed screen and returns its text, which is checked
        // and printed on failure.
        val shown = LinkedScreens.await(page, "Ryzen 5 5600", "RTX 3060", "16 GB DDR4")
        assertTrue(shown, shown.contains("Ryzen 5 5600") && shown.contains("RTX 3060") && shown.contains("16 GB DDR4"))
    }

    @Test
    fun noSavedConfigurationPostsNothing() {
        val show = MyConfigModel()
        show.getMyConfiguration()
        // No value is expected, so the test simply runs the looper 40 times with 25 ms sleeps
        // (about a second); the request check proves the call was made before the test asserts
        // that nothing was posted.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertNotNull(server.takeRequest("/user/hardware/userInfo"))
        assertNull(show.myConfigurationResult.value)
    }

    /** A CPU search answered after the GPU search typed next still fills the CPU list, not the GPU one. */
    @Test
    fun cpuResultsArrivingAfterAGpuSearchFillTheCpuList() {
        // Holds the CPU response until the GPU list has been filled.
        val gpuShown = CountDownLatch(1)
        val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A cached pool lets the GPU request be answered while the CPU handler's thread is blocked
        // on the latch.
        backend.executor = Executors.newCachedThreadPool()
        backend.createContext("/user/hardware/search") { exchange ->
            val cpu = exchange.requestURI.query.contains("type=1")
            // The wait is capped at 5 seconds, so a form that never shows GPU results still gets
            // its CPU answer.
            if (cpu) gpuShown.await(5, TimeUnit.SECONDS)
            val body = """{"data": {"content": [${if (cpu) """{"id": 11, "name": "Ryzen 5 5600"}""" else """{"id": 22, "name": "RTX 3060"}"""}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        backend.start()
        // Replaces the address that setUp set; tearDown clears the property afterwards.
        System.setProperty(BackendInterceptor.PROPERTY, "http://127.0.0.1:${backend.address.port}")
        try {
            val form = host(AddConfigurationFragment.newInstance()).requireView()
            val names = { id: Int -> (form.findViewById<RecyclerView>(id).adapter as BaseQuickAdapter<*, *>).data.map { (it as SearchConfigContent).name } }
            // Each text change is expected to send a search, CPU first and GPU second, so the CPU
            // request is sent first but answered last.
            form.findViewById<EditText>(R.id.edit_cpu).setText("ryzen")
            form.findViewById<EditText>(R.id.edit_gpu).setText("rtx")
            // Up to 200 idles until the GPU list fills; only then does the latch release the CPU
            // answer.
            repeat(200) { if (names(R.id.gpu_list).isEmpty()) AccountStandIn.idle(1) }
            gpuShown.countDown()
            repeat(200) { if (names(R.id.cpu_list).isEmpty()) AccountStandIn.idle(1) }
            assertEquals(listOf("RTX 3060"), names(R.id.gpu_list))
            assertEquals(listOf("Ryzen 5 5600"), names(R.id.cpu_list))
        } finally {
            // Counted down again here so that a failed assertion does not leave a handler thread
            // blocked when the server stops.
            gpuShown.countDown()
            backend.stop(0)
        }
    }

    /** An edit form keeps its configuration when an add form is made after it. */
    @Test
    fun anEditFormKeepsItsConfigurationWhenAnAddFormIsMadeAfterIt() {
        // The edit form's instance is made first and an empty add form after it, so the test shows
        // that the second newInstance does not overwrite the first form's configuration.
        val edit = AddConfigurationFragment.newInstance(MyPcConfigurationBean(cpuId = "11", cpuName = "Ryzen 5 5600",
            videoId = "22", videoName = "RTX 3060", memoryId = "33", memoryName = "16 GB DDR4"))
        AddConfigurationFragment.newInstance()
        val form = host(edit).requireView()
        assertEquals("Ryzen 5 5600", form.findViewById<EditText>(R.id.edit_cpu).text.toString())
        // With a configuration loaded, the tip view is hidden.
        assertEquals(View.GONE, form.findViewById<View>(R.id.tip).visibility)
    }

    /**
     * commitNow attaches the fragment at once, so its view exists when this returns; the idle then
     * lets any work the fragment started finish.
     */
    private fun <F : Fragment> host(fragment: F): F {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AccountStandIn.idle()
        return fragment
    }

    @Test
    fun searchResultSurvivesAParcelRoundTrip() {
        // One SortX is shared by the pageable and the data; the assertEquals below compares
        // contents, so the whole nested structure must survive the round trip.
        val sort = SortX(empty = false, sorted = true, unsorted = false)
        val src = SearchConfigBean(SearchConfigData(listOf(SearchConfigContent(11, "Ryzen 5 5600")), false, true, true, 0, 1,
            Pageable(0, 0, 20, true, sort, false), 20, sort, 1, 1), true)
        val parcel = Parcel.obtain()
        src.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = SearchConfigBean.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(src, back)
    }

    @Test
    fun levelMapsToItsRatingAndUnknownLevelsToUnknown() {
        // Null and empty differ: null gives no rating at all, while an empty string gives the
        // unknown rating.
        assertTrue(MyPcConfigurationBean(level = "S").asMyConfigurationRatings() is PcConfigurationRatings.Rating_S)
        assertTrue(MyPcConfigurationBean(level = "D").asMyConfigurationRatings() is PcConfigurationRatings.Rating_D)
        assertNull(MyPcConfigurationBean(level = null).asMyConfigurationRatings())
        assertTrue(MyPcConfigurationBean(level = "").asMyConfigurationRatings() is PcConfigurationRatings.Rating_UNKNOWN)
    }

    @Test
    fun comparisonTotalMapsOnlyOneToThree() {
        // Totals 1 and 3 give the barely and smooth comparisons; 0 and null give no comparison.
        assertTrue(MyPcConfigurationBean(total = "1").asMyConfigurationWithSKURatings() is PcConfigurationRatings.COMPARISON_BARELY)
        assertTrue(MyPcConfigurationBean(total = "3").asMyConfigurationWithSKURatings() is PcConfigurationRatings.COMPARISON_SMOOTH)
        assertNull(MyPcConfigurationBean(total = "0").asMyConfigurationWithSKURatings())
        assertNull(MyPcConfigurationBean(total = null).asMyConfigurationWithSKURatings())
    }

    @Test
    fun configurationCountsAsFilledOnlyWithAllThreeNames() {
        // Only names count: an empty memory name fails, and ids with no names fail too.
        assertFalse(MyPcConfigurationBean(cpuName = "a", videoName = "b", memoryName = "").isMyConfigurationHasData())
        assertFalse(MyPcConfigurationBean(cpuId = "1", videoId = "2", memoryId = "3").isMyConfigurationHasData())
        assertTrue(MyPcConfigurationBean(cpuName = "a", videoName = "b", memoryName = "c").isMyConfigurationHasData())
    }
}
