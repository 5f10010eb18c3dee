/*
 * UI tests of MainActivity's community tab against a stub seeded as signed-in user 7. The seed
 * holds one recommended group, one group type with two groups, two hall tags, two posts and a
 * sign-in activity for group 21. Each test opens the tab, taps views found by their visible text,
 * and waits for text that arrives from separate requests. It then checks both the returned screen
 * text and the stub's recorded requests.
 */
package com.priritia.sonkwoandroid.community.v2.ui

import android.view.View
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.community.CommunityPages
import com.priritia.sonkwoandroid.community.v2.ui.kit.CommunitySingleGroupItemKitView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * The community tab's pages beside the hall's feed: the groups tab (the official picks, then
 * each group type with its groups, their follow state and sign-in activity, and a group's follow
 * button) and the hall's tag tabs (one per tag of the app config, listing the posts that carry
 * that tag).
 */
@RunWith(StartRunner::class)
class CommunityTabPagesTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Group 21 is not followed and group 22 is, which decides each row's button. The tag with
        // an empty id is expected to get no tab. Post 201 carries tag 5 and post 202 tag 6.
        server = EngagePages.start(
            """{${CommunityPages.USER_7_TOKEN},"collections":{
                 "recommend_groups":[{"id":"31","name":"官方活动组"}],
                 "group_types":[{"typeId":"2","typeName":"动作游戏","groups":[
                   {"id":"21","name":"怪物猎人小组","introduction":"狩猎心得分享","follow":"false"},
                   {"id":"22","name":"只狼小组","introduction":"一周目攻略","follow":"true"}]}],
                 "hall_tags":[{"id":"5","name":"攻略"},{"id":"","name":"无效"}],
                 "users":[{"id":"8","nickname":"eight"}],
                 "posts":[
                   {"id":201,"accountId":8,"title":"速通路线","content":"六小时通关","createTime":1700000000000,"replyCount":0,
                    "likeCount":{"plain":1},"tag":[{"id":5,"type":1,"name":"攻略"}]},
                   {"id":202,"accountId":8,"title":"开箱晒图","content":"限定版到了","createTime":1700000000000,"replyCount":0,
                    "likeCount":{"plain":2},"tag":[{"id":6,"type":1,"name":"晒图"}]}],
                 "group_sign_in_activities":[{"id":"1","groupId":"21"}]}}"""
        )
    }

    @After
    fun tearDown() = EngagePages.stop(server)

    @Test
    fun groupsTabShowsTheOfficialPicksAndTheGroupsOfEachType() {
        val main = CommunityPages.openCommunityTab()
        // the hall is laid out and showing (its channel strip) before the groups title is tapped
        CommunityPages.waitToShow(main, "推荐")
        // the page strip's title view (which holds the title's text) turns the pager
        (EngagePages.viewsWithText(main, "小组").single().parent as View).performClick()

        // the official picks, the groups and their sign-in activities come from requests of their own
        val texts = listOf("官方活动组", "动作游戏", "狩猎心得分享", "签到活动", "只狼小组", "进入小组")
        // waitToShow returns the screen text it found, so the asserts below can print it when they
        // fail.
        val shown = CommunityPages.waitToShow(main, "怪物猎人小组", *texts.toTypedArray())
        texts.forEach {
            assertTrue("$it in\n$shown", shown.contains(it))
        }
        // The sign-in lookup asks for every listed group, 21 and 22, in list order, even though
        // only 21 has an activity.
        assertEquals("21,22", server.takeRequest("/support/lottery/client/getGroupsSign").query["groupIds"])
    }

    @Test
    fun followButtonOfAGroupSendsTheGroupAndTheFollowInTheBody() {
        val main = CommunityPages.openCommunityTab()
        CommunityPages.waitToShow(main, "推荐")
        (EngagePages.viewsWithText(main, "小组").single().parent as View).performClick()
        CommunityPages.waitToShow(main, "怪物猎人小组")

        // the not yet followed group's row offers "关注"
        val row = EngagePages.viewsWithText(main, "怪物猎人小组").map { it.parent }
            .filterIsInstance<CommunitySingleGroupItemKitView>().first()
        // The button is chosen by identity with the row, so only group 21's "关注" is tapped and not
        // another row's.
        EngagePages.viewsWithText(main, "关注").single { it.parent === row }.performClick()
        // The tap sends its request on its own schedule, so the test polls until the stub has
        // recorded it.
        EngagePages.waitOn(main, "the follow request") { server.requests().any { it.path == "/tag/group/list/follow" } }

        val body = server.takeRequest("/tag/group/list/follow").bodyJson().asJsonObject
        // The group id goes as tagId, and following a group not yet followed sends "true" as a
        // string.
        assertEquals("21", body["tagId"]?.asString)
        assertEquals("true", body["follow"]?.asString)
    }

    @Test
    fun hallTagTabListsThePostsWithThatTag() {
        val main = CommunityPages.openCommunityTab()
        CommunityPages.waitToShow(main, "#攻略")
        // The tag with an empty id must not produce a tab.
        assertTrue(EngagePages.viewsWithText(main, "#无效").isEmpty())
        EngagePages.viewsWithText(main, "#攻略").single().performClick()

        val shown = CommunityPages.waitToShow(main, "速通路线")
        // Post 202 carries tag 6, so it must not be listed under tag 5.
        assertFalse(shown, shown.contains("开箱晒图"))
        // Exactly one search request is sent, and it filters by the tapped tag's id, 5.
        assertEquals("5", server.requests().single { it.path == "/post/search" }.query["tags"])
    }
}
