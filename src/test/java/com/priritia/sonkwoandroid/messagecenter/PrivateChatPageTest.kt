package com.priritia.sonkwoandroid.messagecenter

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.obnotro.base.router.ObnotroRouter
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.community.CommunityPages
import com.priritia.sonkwoandroid.messagecenter.activity.MessageChatActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/**
 * Private chat: the chat page name opens the conversation with the other user, which shows
 * the history the server keeps, and a typed message is sent to that conversation.
 */
@RunWith(StartRunner::class)
class PrivateChatPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The seed signs in user 7 and holds two messages of conversation 31, one from user 8 and
        // one from user 7, with the newer one listed first.
        server = EngagePages.start(
            """{${CommunityPages.USER_7_TOKEN},
                "collections":{"private_messages":[
                  {"id":"1","conversationId":"31","accountId":8,"content":"在吗","createdAt":1700000002000},
                  {"id":"2","conversationId":"31","accountId":7,"content":"早上好","createdAt":1700000001000}]}}"""
        )
    }

    @After
    fun tearDown() = EngagePages.stop(server)

    @Test
    fun chatPageShowsTheHistoryAndSendsToTheConversation() {
        // The route's numeric arguments are passed as doubles (8.0, 31.0), yet the route must
        // still land on the chat activity.
        val routed = ObnotroRouter.handlePageName(
            "ChatDetailPage", mapOf("otherId" to 8.0, "name" to "eight", "conversationId" to 31.0)
        )!!
        assertEquals("/appui/msg/MessageChatActivity", routed.routingPath)
        val page = Robolectric.buildActivity(MessageChatActivityV2::class.java, Intent().putExtras(routed.dataParams)).setup().get()
        val shown = CommunityPages.waitToShow(page, "在吗", "早上好")
        assertTrue(shown, shown.contains("早上好"))

        page.findViewById<EditText>(R.id.et)!!.setText("周末见")
        page.findViewById<View>(R.id.send)!!.performClick()
        // Sending happens off the click, so wait until the request exists before taking it.
        EngagePages.waitOn(page, "the message sent") { server.requests().any { it.path == "/message/private/send/31" } }
        val sent = server.takeRequest("/message/private/send/31")
        assertEquals("周末见", sent.bodyJson().asJsonObject["content"].asString)
    }
}
