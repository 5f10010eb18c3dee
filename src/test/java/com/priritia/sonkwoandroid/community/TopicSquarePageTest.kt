package com.priritia.sonkwoandroid.community

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.router.ObnotroRouter
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.community.activity.TopicSquareActivity
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2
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
 * J24 community topics: the club's topic link opens the topic square, which lists the topics the
 * server pages out; tapping one opens that topic's page, which shows the topic the server has.
 */
@RunWith(StartRunner::class)
class TopicSquarePageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AccountStandIn.giveAppAVersion()
        server = StubServer.start(
            """{"collections":{"topics":[
                 {"id":"12","name":"年度游戏投票","type":"1","viewCount":"3200","commentCount":"45"},
                 {"id":"13","name":"晒晒你的新主机","type":"1","viewCount":"800","commentCount":"9"}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(25)
    }

    @Test
    fun topicLinkListsTheTopicsAndOpensTheTappedOne() {
        val routed = ObnotroRouter.handleUrl("https://club.obnotro.cn/topic")!!
        assertEquals("/appui/community/TopicSquareActivity", routed.routingPath)
        val page = Robolectric.buildActivity(TopicSquareActivity::class.java, Intent().putExtras(routed.dataParams)).setup().get()
        settle()
        val shown = ScreenDump.write(page)
        assertTrue(shown, shown.contains("话题广场") && shown.contains("年度游戏投票") && shown.contains("晒晒你的新主机"))
        assertEquals("1", server.takeRequest("/post/topic/page").query["page"])

        val list = page.findViewById<RecyclerView>(R.id.topic_list)!!
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(TopicDetailActivity2::class.java.name, opened.component!!.className)
        assertEquals("12", opened.getStringExtra("key_topic_id"))

        // the topic's page shows the topic the server has under that id
        val topicPage = Robolectric.buildActivity(TopicDetailActivity2::class.java, opened).setup().get()
        settle()
        val topicShown = ScreenDump.write(topicPage)
        assertTrue(topicShown, topicShown.contains("年度游戏投票") && topicShown.contains("3200浏览"))
    }
}
