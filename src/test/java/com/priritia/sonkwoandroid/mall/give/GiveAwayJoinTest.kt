package com.priritia.sonkwoandroid.mall.give

import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * J15 give-away hall: a signed-in user with a bound phone takes the game of the give-away; once
 * the backend has sent it, the hall shows the game's activation code.
 */
@RunWith(StartRunner::class)
class GiveAwayJoinTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        val now = System.currentTimeMillis()
        server = PromotionStart.start(
            """{"tokens":[{"accessToken":"${PromotionStart.TOKEN}","refreshToken":"ref-7","userId":"7"}],
                "documents":{"bind_status":{"phoneBind":"true","wxBind":"false"}},
                "collections":{"give_aways":[
                 {"id":"42","name":"Free weekend","status":"2","rewardType":"1","rewardParam":"11","outOfStock":"false",
                  "hasJoined":"false","startTime":"${now - 3_600_000}","endTime":"${now + 3_600_000}"}],
                 "skus":[{"id":"11","area":"native","skuNames":{"chs":"Hades"},"cate":"game","keyType":"steam_key",
                  "status":"sale","salePrice":"79.00","listPrice":"79.00"}],
                 "give_away_status":[{"id":"42","status":"2","waitTime":"0"}],
                 "give_away_results":[{"id":"42","result":"lib-9"}],
                 "game_library_codes":[{"id":"lib-9","codes":[{"code":"HADES-0042-KEY"}]}]}}""",
            signedIn = true
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun joiningShowsTheGamesActivationCode() {
        val hall = PromotionStart.openLink("https://www.obnotro.cn/prezzie/42?source=cn", GiveAwayHallActivity::class.java)
        PromotionStart.waitUntil("the take button") { LinkedScreens.withText(hall.window.decorView, "领取游戏")?.isEnabled == true }
        LinkedScreens.withText(hall.window.decorView, "领取游戏")!!.performClick()
        PromotionStart.waitForToast("领取成功，正在为您发送激活码~")

        PromotionStart.waitUntil("the code button") { LinkedScreens.withText(hall.window.decorView, "查看激活码") != null }
        LinkedScreens.withText(hall.window.decorView, "查看激活码")!!.performClick()
        PromotionStart.waitUntil("the activation code") { ScreenDump.text(hall).contains("HADES-0042-KEY") }

        ScreenDump.write(hall)
        assertNotNull("the join did not reach the backend", server.takeRequest("/giveAway/42/join"))
    }
}
