/*
 * Opens message pages the way a link does. ObnotroRouter turns a URL into a routing path and
 * params, and the test builds the activity with those params as intent extras. The stub is seeded
 * as signed-in user 7 with messages of several types and one private conversation. The paging test
 * reseeds it with 45 mentions. Asserts read the screen text and the stub's recorded requests, and
 * wait wherever content comes from its own request.
 */
package com.priritia.sonkwoandroid.messagecenter

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.router.ObnotroRouter
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.community.CommunityPages
import com.priritia.sonkwoandroid.messagecenter.activity.CommonMessageActivity
import com.priritia.sonkwoandroid.messagecenter.activity.NewMessageCenterActivity
import com.priritia.sonkwoandroid.messagecenter.activity.ObnotroOfficialMsgActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/**
 * Messages: the message centre opened by its link shows the unread counts of the top entries
 * (the user's messages not read yet), the newest important notice and the user's private conversations.
 */
@RunWith(StartRunner::class)
class MessageCenterPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Type "6" is the notice; type "1" comments and replies, with id 4 already read; type "2"
        // a follow for user 7 and a like for user 8; one conversation with 2 unread.
        server = EngagePages.start(
            """{${CommunityPages.USER_7_TOKEN},
                "collections":{
                  "messages":[{"id":"61","userId":"7","type":"6","content":"周六凌晨系统维护","createdAt":1700000000000},
                     {"id":"1","userId":"7","type":"1","subType":"comment"},{"id":"2","userId":"7","type":"1","subType":"comment"},
                     {"id":"3","userId":"7","type":"1","subType":"reply"},{"id":"4","userId":"7","type":"1","subType":"reply","read":"true"},
                     {"id":"9","userId":"7","type":"2","subType":"follow"},{"id":"10","userId":"8","type":"2","subType":"like"}],
                  "private_conversations":[{"id":"31","conversationId":31,"accountId":8,"nickName":"eight",
                     "avatar":"https://img.example/8.png","lastMsgContent":"周末一起玩吗","lastMsgTime":1700000000000,"unreadNum":2}]}}"""
        )
    }

    @After
    fun tearDown() = EngagePages.stop(server)

    @Test
    fun messagesLinkOpensTheCentreWithCountsNoticeAndConversations() {
        // The link resolves to the centre's route; the page is opened with the route's params.
        val routed = ObnotroRouter.handleUrl("https://www.obnotro.cn/messages")!!
        // The route is checked first, so a wrong mapping fails here and not as a missing text
        // later.
        assertEquals("/appui/msg/NewMessageCenterActivity", routed.routingPath)
        // The route's params become the intent extras the page reads when it opens.
        val page = Robolectric.buildActivity(NewMessageCenterActivity::class.java, Intent().putExtras(routed.dataParams)).setup().get()
        CommunityPages.waitToShow(page, "周六凌晨系统维护")
        // the counts come from a request of their own
        val shown = CommunityPages.waitToShow(page, "#reply_content \"3\"", "#like_content \"1\"", "重要通知", "周六凌晨系统维护")
        // unread comments + replies, likes + follows (not the read reply, not user 8's like); no mention, so its count is hidden
        assertTrue(shown, shown.contains("#reply_content \"3\""))
        assertTrue(shown, shown.contains("#like_content \"1\""))
        // No type "3" message exists, so the mention count view must be absent from the dump.
        assertTrue(shown, !shown.contains("#mention_content"))
        assertTrue(shown, shown.contains("重要通知"))
        assertTrue(shown, shown.contains("周六凌晨系统维护"))
        // the conversations follow the notice rows, further down the list
        val list = page.findViewById<RecyclerView>(com.priritia.R.id.recyclerview)!!
        // The conversation row sits below the notice rows and is bound only once scrolled into
        // view.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val below = CommunityPages.waitToShow(page, "周末一起玩吗", "eight")
        assertTrue(below, below.contains("eight"))
        assertTrue(below, below.contains("周末一起玩吗"))
        // The whole request text is searched, so the path matches whatever query it carries.
        assertTrue(server.requests().any { it.toString().contains("/message/private/list") })
    }

    @Test
    fun notificationsLinkListsTheImportantNotices() {
        val routed = ObnotroRouter.handleUrl("https://www.obnotro.cn/notifications?type=important")!!
        assertEquals("/appui/msg/ObnotroOfficialMsgActivity", routed.routingPath)
        val page = Robolectric.buildActivity(ObnotroOfficialMsgActivity::class.java, Intent().putExtras(routed.dataParams)).setup().get()
        val shown = CommunityPages.waitToShow(page, "周六凌晨系统维护", "重要通知")
        assertTrue(shown, shown.contains("重要通知"))
        // The important-notice page asks for type "6", the seeded notice's type.
        assertEquals("6", server.takeRequest("/message/message/page").query["type"])
    }

    @Test
    fun aFailedRefreshLeavesTheNextLoadMoreOnTheFollowingPage() {
        // 45 mentions leave pages to load after the second one.
        val mentions = (1..45).joinToString(",") { """{"id":"m$it","userId":"7","type":"3"}""" }
        // The same server is reseeded, so its base URL and the property pointing at it stay valid.
        server.reset("""{${CommunityPages.USER_7_TOKEN},"collections":{"messages":[$mentions]}}""")
        val routed = ObnotroRouter.handleUrl("https://www.obnotro.cn/notifications?type=at")!!
        val page = Robolectric.buildActivity(CommonMessageActivity::class.java, Intent().putExtras(routed.dataParams)).setup().get()
        val refresh = { LinkedScreens.find(page.window.decorView, SmartRefreshLayout::class.java)!! }
        val pages = { server.requests().filter { it.path == "/message/message/page" }.map { it.query["page"] } }
        // Idle means the first page has finished loading; load more must be enabled for the next
        // call to start.
        EngagePages.waitOn(page, "the first page") { pages() == listOf("1") && refresh().isEnableLoadMore && refresh().state == RefreshState.None }
        // True only if a load actually started.
        assertTrue(refresh().autoLoadMore())
        EngagePages.waitOn(page, "the second page") { pages().size == 2 && refresh().state == RefreshState.None }

        // a refresh that finds no backend keeps the two pages shown
        val gone = StubServer.start("{}").also { it.stop() }
        System.setProperty(BackendInterceptor.PROPERTY, gone.baseUrl())
        assertTrue(refresh().autoRefresh())
        EngagePages.waitOn(page, "the failed refresh") { refresh().state == RefreshState.None }
        // Pointing back at the live stub before the next load, so only the refresh failed.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())

        assertTrue(refresh().autoLoadMore())
        EngagePages.waitOn(page, "the next page") { pages().size == 3 }
        // The failed refresh went to the stopped server and is not recorded. So page "3" shows
        // that the failure did not reset the paging to 1 or hold it at 2.
        assertEquals(listOf("1", "2", "3"), pages())
    }
}
