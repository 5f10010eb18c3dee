package com.priritia.sonkwoandroid.community

import android.view.View
import com.priritia.R
import com.priritia.rnmodule.rnview.RnContainerActivityV2
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityPostListItemViewV2
import com.priritia.startedFromApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Community hall: the community tab opens the hall on its recommended feed, which lists the
 * posts the server recommends with their authors; a like on a post is sent for that post.
 */
@RunWith(StartRunner::class)
class CommunityHallFeedTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Post 101 is by user 8, "eight", and has 5 likes.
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

        // "5" is the post's like count. single() fails if any other view also shows "5".
        EngagePages.viewsWithText(main, "5").single().performClick()
        // The like is sent off the main thread, so this waits for it to reach the server before
        // taking it.
        EngagePages.waitOn(main, "the like") { server.requests().any { it.path == "/post/101/like" } }
        // The like's body carries type "1".
        assertEquals("1", server.takeRequest("/post/101/like").bodyJson()!!.asJsonObject["type"].asString)
    }

    /** A post opens its page, the React Native container, which runs up to the JS runtime (no native libraries here). */
    @Test
    fun aPostOpensItsReactNativePage() {
        val main = CommunityPages.openCommunityTab()
        CommunityPages.waitToShow(main, "我的年度游戏")
        var post: View = EngagePages.viewsWithText(main, "我的年度游戏").first()
        // The click listener is on the item view, so this climbs from the title to it. The cast
        // throws if the root is reached first.
        while (post !is CommunityPostListItemViewV2) post = post.parent as View
        post.performClick()
        val opened = startedFromApp()!!
        assertEquals(RnContainerActivityV2::class.java.name, opened.component?.className)
        // setup() is expected to throw, so the failure is caught and examined.
        val failed = runCatching { Robolectric.buildActivity(RnContainerActivityV2::class.java, opened).setup() }.exceptionOrNull()
        // its React host gets as far as the JS runtime's native libraries, which the native loader can't find here
        assertTrue("$failed", generateSequence(failed) { it.cause }.none { it is NoClassDefFoundError })
        // The test requires setup() to fail, and the failure has to come from SoLoader.
        assertTrue("$failed", failed!!.stackTrace.any { it.className.startsWith("com.facebook.soloader.SoLoader") })
    }

    /** A post's "more" menu: following its author (then unfollowing), reporting the post with a reason, blocking its author. */
    @Test
    fun followsThePostsAuthorAndThenOffersToUnfollow() {
        val main = CommunityPages.openCommunityTab()
        CommunityPages.waitToShow(main, "我的年度游戏")

        CommunityPages.pickFromPostMenu(main, "我的年度游戏", "关注")
        EngagePages.waitOn(main, "the follow's toast") { ShadowToast.showedToast("关注成功") }
        // Follow and unfollow share the path /auth/follow/8; only the method tells them apart.
        assertEquals("POST", server.takeRequest("/auth/follow/8").method)

        CommunityPages.pickFromPostMenu(main, "我的年度游戏", "取消关注")
        EngagePages.waitOn(main, "the unfollow's toast") { ShadowToast.showedToast("取消关注成功") }
        // The menu now offers 取消关注 for the author followed above.
        assertEquals("DELETE", server.takeRequest("/auth/follow/8").method)
    }

    @Test
    fun reportsThePostWithAReasonAndBlocksItsAuthor() {
        val main = CommunityPages.openCommunityTab()
        CommunityPages.waitToShow(main, "我的年度游戏")

        CommunityPages.pickFromPostMenu(main, "我的年度游戏", "举报")
        CommunityPages.pickInDialog(main, "不友善")
        EngagePages.waitOn(main, "the report's toast") { ShadowToast.showedToast("举报成功") }
        val report = server.takeRequest("/report/submit").bodyJson()!!.asJsonObject
        // The report names post 101, with reason "1" for the reason picked and type "1".
        assertEquals(listOf("101", "1", "1"), listOf("contentId", "reason", "type").map { report[it].asString })

        CommunityPages.pickFromPostMenu(main, "我的年度游戏", "屏蔽")
        // Confirms with the app's own confirm string, so the test does not depend on its wording.
        CommunityPages.pickInDialog(main, main.getString(R.string.confirm))
        EngagePages.waitOn(main, "the block's toast") { ShadowToast.showedToast("屏蔽成功") }
        // The block targets the author, user 8, not the post.
        assertEquals("POST", server.takeRequest("/user/black/8").method)
    }
}
