package com.priritia.sonkwoandroid.pdp

import android.view.View
import android.view.ViewGroup
import com.obnotro.common.view.video.IVideoPlayer
import com.obnotro.common.view.video.ObnotroVideoContainer
import com.obnotro.common.view.video.VideoPlayBtn
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.pdp.PdpPages.openLink
import com.priritia.sonkwoandroid.pdp.PdpPages.waitUntil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * From a link given to the app: a game whose gallery holds a video shows the video player first
 * in the product page's banner, and tapping its play button starts the player.
 */
@RunWith(StartRunner::class)
class ProductGalleryVideoTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PdpPages.serve(
            """{"sku_details":[
                 {"id":"42","productId":"420","cate":"game","kind":"0","keyType":"0","name":"Star Harbor","status":"0",
                  "salePrice":"64.00","listPrice":"128.00","supportCashPay":"true","supportPointsPay":"false",
                  "video":[{"cover":"","url":"https://media.priritia.backend/trailer.mp4"}]}]}"""
        )
    }

    @After
    fun tearDown() = PdpPages.stop(server)

    /**
     * Depth-first search that returns the first view of the type that is shown. Hidden views are
     * passed over even if they match.
     */
    private fun <T : View> View.shown(type: Class<T>): T? = when {
        type.isInstance(this) && isShown -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shown(type) }
        else -> null
    }

    private inline fun <reified T : View> View.shown(): T? = shown(T::class.java)

    @Test
    fun aGameWithAVideoShowsThePlayerAndTappingPlayStartsIt() {
        val page = openLink("https://www.obnotro.cn/sku/42")
        // This waits for the play button inside the player, not just the container, because the
        // button is what gets tapped.
        waitUntil(page, "the gallery's video player") { page.window.decorView.shown<ObnotroVideoContainer>()?.shown<VideoPlayBtn>() != null }
        val player = page.window.decorView.shown<ObnotroVideoContainer>()!!
        assertEquals(IVideoPlayer.PlayStateEnum.STATE_NORMAL, player.getCurrentPlayState())

        PdpPages.tap(player.shown<VideoPlayBtn>()!!)
        // Only the move to preparing is checked. Playback of the stub URL is never awaited.
        assertEquals(IVideoPlayer.PlayStateEnum.STATE_ON_PREPARING, player.getCurrentPlayState())
        // assertSame compares identity: the shared manager's listener must be this very player.
        assertSame("the tapped player is the one playing", player, GSYVideoManager.instance().listener())
    }
}
