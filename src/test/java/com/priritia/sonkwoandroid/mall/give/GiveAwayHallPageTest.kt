package com.priritia.sonkwoandroid.mall.give

import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Give-away hall: the link /prezzie/{id} opens the hall of that give-away, which offers its
 * game to a visitor who is not signed in yet.
 */
@RunWith(StartRunner::class)
class GiveAwayHallPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The give-away runs from an hour ago to an hour on, so it is open now.
        val now = System.currentTimeMillis()
        // signedIn is left false: the visitor is not signed in and no user is seeded.
        server = PromotionStart.start(
            """{"collections":{"give_aways":[
                 {"id":"42","name":"Free weekend","status":"2","rewardType":"1","rewardParam":"11","outOfStock":"false",
                  "hasJoined":"false","startTime":"${now - 3_600_000}","endTime":"${now + 3_600_000}"}]}}"""
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun prezzieLinkOffersTheGameOfThatGiveAway() {
        val hall = PromotionStart.openLink("https://www.obnotro.cn/prezzie/42?source=cn", GiveAwayHallActivity::class.java)
        PromotionStart.waitUntil("the hall's offer") { ScreenDump.text(hall).contains("领取游戏") }

        ScreenDump.write(hall)
        // The detail request uses the id 42 taken from the /prezzie link.
        assertNotNull(server.takeRequest("/giveAway/42/info"))
    }
}
