package com.priritia.sonkwoandroid.messagecenter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.provider.BaseContentProvider
import com.obnotro.base.router.ObnotroRouter
import com.obnotro.base.work.UserManager
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.messagecenter.activity.MessageChatActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * J25 private chat: the chat page name opens the conversation with the other user, which shows
 * the history the server keeps, and a typed message is sent to that conversation.
 */
@RunWith(StartRunner::class)
class PrivateChatPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AccountStandIn.giveAppAVersion()
        server = StubServer.start(
            """{"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"}],
                "collections":{"private_messages":[
                  {"id":"1","conversationId":"31","accountId":8,"content":"在吗","createdAt":1700000002000},
                  {"id":"2","conversationId":"31","accountId":7,"content":"早上好","createdAt":1700000001000}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        MainActivity.setToken("tok-7")
        MainActivity.setUserInfo(UserBean().apply { id = 7 })
    }

    @After
    fun tearDown() {
        MainActivity.setUserInfo(null)
        MainActivity.setToken("")
        UserManager.setUserToken(null)
        KVDatabase.closeDatabase()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(25)
    }

    @Test
    fun chatPageShowsTheHistoryAndSendsToTheConversation() {
        val routed = ObnotroRouter.handlePageName(
            "ChatDetailPage", mapOf("otherId" to 8.0, "name" to "eight", "conversationId" to 31.0)
        )!!
        assertEquals("/appui/msg/MessageChatActivity", routed.routingPath)
        val page = Robolectric.buildActivity(MessageChatActivityV2::class.java, Intent().putExtras(routed.dataParams)).setup().get()
        settle()
        val shown = ScreenDump.write(page)
        assertTrue(shown, shown.contains("早上好") && shown.contains("在吗"))

        page.findViewById<EditText>(R.id.et)!!.setText("周末见")
        page.findViewById<View>(R.id.send)!!.performClick()
        settle()
        val sent = server.takeRequest("/message/private/send/31")
        assertEquals("周末见", sent.bodyJson().asJsonObject["content"].asString)
    }
}
