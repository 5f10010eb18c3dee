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
 * Give-away hall: a signed-in user with a bound phone takes the game of the give-away; the join
 * takes a code of the give-away's stock, and the hall then shows that activation code.
 */
@RunWith(StartRunner::class)
class GiveAwayJoinTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        val now = System.currentTimeMillis()
        // User 7 has a phone, which the join requires. The give-away holds one code,
        // HADES-0042-KEY, for sku 11 named in rewardParam.
        server = PromotionStart.start(
            """{"tokens":[{"accessToken":"${PromotionStart.TOKEN}","refreshToken":"ref-7","userId":"7"}],
                "collections":{"users":[{"id":"7","phone":"13800000007"}],"give_aways":[
                 {"id":"42","name":"Free weekend","status":"2","rewardType":"1","rewardParam":"11","outOfStock":"false",
                  "hasJoined":"false","startTime":"${now - 3_600_000}","endTime":"${now + 3_600_000}","codes":["HADES-0042-KEY"]}],
                 "skus":[{"id":"11","area":"native","skuNames":{"chs":"Hades"},"cate":"game","keyType":"steam_key",
                  "status":"sale","salePrice":"79.00","listPrice":"79.00"}]}}""",
            signedIn = true
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun joiningShowsTheGamesActivationCode() {
        val hall = PromotionStart.openLink("https://www.obnotro.cn/prezzie/42?source=cn", GiveAwayHallActivity::class.java)
        // The take button can be present before it is enabled, so the wait is for the enabled
        // state.
        PromotionStart.waitUntil("the take button") { LinkedScreens.withText(hall.window.decorView, "领取游戏")?.isEnabled == true }
        LinkedScreens.withText(hall.window.decorView, "领取游戏")!!.performClick()
        PromotionStart.waitForToast("领取成功，正在为您发送激活码~")

        // The code button appears only once the join has succeeded.
        PromotionStart.waitUntil("the code button") { LinkedScreens.withText(hall.window.decorView, "查看激活码") != null }
        LinkedScreens.withText(hall.window.decorView, "查看激活码")!!.performClick()
        PromotionStart.waitUntil("the activation code") { ScreenDump.text(hall).contains("HADES-0042-KEY") }

        ScreenDump.write(hall)
        // The request is taken after the screen checks, so a join that reached the backend is
        // confirmed last.
        assertNotNull("the join did not reach the backend", server.takeRequest("/giveAway/42/join"))
    }
}
