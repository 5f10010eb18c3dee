package com.priritia.sonkwoandroid.community

import com.priritia.sonkwoandroid.EngagePages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.priritia.StartRunner
import stubserver.StubServer

/**
 * J24 community hall: the community tab opens the hall on its recommended feed, which lists the
 * posts the server recommends with their authors; a like on a post is sent for that post.
 */
@RunWith(StartRunner::class)
class CommunityHallFeedTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = EngagePages.start(
            """{${CommunityPages.USER_7_TOKEN},
                "collections":{"users":[{"id":"8","nickname":"eight"}],
                  "recommended_posts":[{"id":101,"accountId":8,"title":"我的年度游戏","content":"今年玩得最久的一部",
                    "createTime":1700000000000,"replyCount":3,"likeCount":{"plain":5}}]}}"""
        )
    }

    @After
    fun tearDown() = EngagePages.stop(server)

    @Test
    fun communityTabShowsTheRecommendedPostsAndSendsALike() {
        val main = CommunityPages.openCommunityTab()
        EngagePages.waitOn(main, "the recommended post") {
            EngagePages.viewsWithText(main, "我的年度游戏").isNotEmpty() && EngagePages.viewsWithText(main, "eight").isNotEmpty()
        }

        EngagePages.viewsWithText(main, "5").single().performClick()
        EngagePages.waitOn(main, "the like") { server.requests().any { it.path == "/post/101/like" } }
        assertEquals("1", server.takeRequest("/post/101/like").bodyJson()!!.asJsonObject["type"].asString)
    }
}
