package com.priritia.sonkwoandroid.community

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.router.ObnotroRouter
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.community.activity.TopicSquareActivity
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Community topics: the club's topic link opens the topic square, which lists the topics the
 * server pages out; tapping one opens that topic's page, which shows the topic and its posts.
 */
@RunWith(StartRunner::class)
class TopicSquarePageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Topic 12 comes first and owns the only post, so the first row opens a topic page that
        // has a post to show.
        server = EngagePages.start(
            """{${CommunityPages.USER_7_TOKEN},
               "collections":{"topics":[
                 {"id":"12","name":"年度游戏投票","type":"1","viewCount":"3200","commentCount":"45"},
                 {"id":"13","name":"晒晒你的新主机","type":"1","viewCount":"800","commentCount":"9"}],
               "posts":[{"id":101,"topicId":"12","accountId":8,"title":"我的年度游戏","content":"今年玩得最久的一部",
                 "createTime":1700000000000,"replyCount":3,"likeCount":{"plain":5}}]}}"""
        )
    }

    @After
    fun tearDown() = EngagePages.stop(server)

    @Test
    fun topicLinkListsTheTopicsAndOpensTheTappedOne() {
        // The link is routed first, and its data params become the intent's extras, the same way
        // the page would receive them.
        val routed = ObnotroRouter.handleUrl("https://club.obnotro.cn/topic")!!
        assertEquals("/appui/community/TopicSquareActivity", routed.routingPath)
        val page = Robolectric.buildActivity(TopicSquareActivity::class.java, Intent().putExtras(routed.dataParams)).setup().get()
        // Both topic names are awaited, so the whole first page of topics has loaded, not just its
        // first row.
        val shown = CommunityPages.waitToShow(page, "晒晒你的新主机", "话题广场", "年度游戏投票")
        assertTrue(shown, shown.contains("话题广场") && shown.contains("年度游戏投票"))
        // The square asks for page 1 first.
        assertEquals("1", server.takeRequest("/post/topic/page").query["page"])

        val list = page.findViewById<RecyclerView>(R.id.topic_list)!!
        // Position 0 is topic 12, the first one in the seed, so the started intent must carry
        // "12".
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var opened: Intent? = null
        // nextStartedActivity hands each intent out only once, so it is kept in opened for the
        // asserts below.
        EngagePages.waitUntil("the topic's page") { opened = shadowOf(page).nextStartedActivity; opened != null }
        assertEquals(TopicDetailActivity2::class.java.name, opened!!.component!!.className)
        assertEquals("12", opened!!.getStringExtra("key_topic_id"))

        // the topic's page shows the topic the server has under that id, and the topic's posts
        val topicPage = Robolectric.buildActivity(TopicDetailActivity2::class.java, opened).setup().get()
        // "3200浏览" is built from topic 12's viewCount of 3200.
        val topicShown = CommunityPages.waitToShow(topicPage, "我的年度游戏", "年度游戏投票", "3200浏览")
        assertTrue(topicShown, topicShown.contains("年度游戏投票") && topicShown.contains("3200浏览"))
        // The topic's posts are searched by the topic id taken from the intent.
        assertEquals("12", server.takeRequest("/post/search").query["topicId"])
    }
}
