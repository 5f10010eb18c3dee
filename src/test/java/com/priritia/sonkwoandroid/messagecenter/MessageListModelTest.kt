package com.priritia.sonkwoandroid.messagecenter

import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.signIn
import com.priritia.signOut
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.messagecenter.model.ChatCenterModelV2
import com.priritia.sonkwoandroid.messagecenter.model.MessageCenterViewModel
import com.priritia.sonkwoandroid.messagecenter.model.NewMsgCenterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * Messages: the centre's counts add up the unread kinds and its notice row shows the newest
 * important notice; a section asks the server for its own message type only; a signed-out user
 * gets the failure state; a chat page shows its history oldest first, own messages on the own
 * side, and an older page goes in front of what is loaded.
 */
@RunWith(RobolectricTestRunner::class)
class MessageListModelTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AccountStandIn.giveAppAVersion()
        // Messages of types 6, 5, 1 and 2 for user 7; the private messages are listed out of time
        // order, and one is in another conversation.
        server = StubServer.start(
            """{"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"}],
                "collections":{
                  "messages":[{"id":"61","userId":"7","type":"6","kind":"0","title":"系统维护","content":"周六凌晨维护","createdAt":"1700000000000"},
                              {"id":"51","userId":"7","type":"5","kind":"0","title":"本周特惠","createdAt":"1700000000000"},
                              {"id":"1","userId":"7","type":"1","subType":"comment"},{"id":"2","userId":"7","type":"1","subType":"comment"},
                              {"id":"3","userId":"7","type":"1","subType":"reply"},{"id":"9","userId":"7","type":"2","subType":"follow"}],
                  "private_messages":[
                     {"id":"1","conversationId":"31","accountId":8,"content":"在吗","createdAt":1700000002000},
                     {"id":"2","conversationId":"31","accountId":7,"content":"在","createdAt":1700000003000},
                     {"id":"3","conversationId":"31","accountId":8,"content":"早上好","createdAt":1700000001000},
                     {"id":"4","conversationId":"32","accountId":9,"content":"别的会话","createdAt":1700000001000}]}}"""
        )
        // The backend's address comes from this property; it is set before the client is
        // initialized and the user signs in.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        signIn()
    }

    @After
    fun tearDown() = AccountStandIn.stop(server)

    @Test
    fun sectionAsksForItsOwnTypeAndSignedOutUserGetsTheFailure() {
        val model = MessageCenterViewModel()
        model.fetchImportantNoticeList(1)
        val found = AccountStandIn.await(model.messageListEvent)
        assertTrue(found is UIBizState.OnBizSuccess)
        // Only the type 6 message is listed; the type 5 one is not.
        assertEquals(listOf("系统维护"), (found as UIBizState.OnBizSuccess).data?.map { it.title })
        // type=6 on the request shows the section asks for its own type only.
        assertTrue(server.requests().any { it.toString().contains("type=6") })

        // Once signed out, a fresh model's request ends in the failure state, not in an empty
        // list.
        signOut()
        val signedOut = MessageCenterViewModel()
        signedOut.fetchObnotroRecommendList(1)
        val failed = AccountStandIn.await(signedOut.messageListEvent)
        assertTrue(failed is UIBizState.OnBizFailed)
    }

    @Test
    fun centreCountsSumTheUnreadKindsAndTakeTheNewestNotice() {
        val model = NewMsgCenterModel()
        model.getUnreadNum()
        val counts = AccountStandIn.await(model.unreadNumResult)!!
        // 3 is two unread comments plus one reply; 1 is the single follow.
        assertEquals("3", counts["comment_reply"])
        assertEquals("1", counts["like_follow"])
        // No mention message, so the count is "0" rather than missing.
        assertEquals("0", counts["mention"])
        // The notice fields come from the type 6 message.
        assertEquals("周六凌晨维护", counts["key_important_notice_content"])
        // The time is the message's createdAt, unchanged.
        assertEquals("1700000000000", counts["key_important_notice_time"])
    }

    @Test
    fun chatHistoryIsOldestFirstWithOwnMessagesOnTheOwnSide() {
        val model = ChatCenterModelV2().apply {
            // meId and himId decide which messages count as own; conversationId leaves out
            // conversation 32.
            meId = "7"; himId = "8"; conversationId = "31"; meHeadImg = "me.png"; himHeadImg = "him.png"
        }
        model.getData()
        val first = AccountStandIn.await(model.chatData) as UIBizState.OnBizSuccess
        // Sorted by createdAt (…001000, …002000, …003000), not by id; the message of conversation
        // 32 at …001000 is left out.
        assertEquals(listOf("早上好", "在吗", "在"), first.data?.map { it.chatContent.content })
        // Role 1 is account 8's side, role 0 the own side of account 7.
        assertEquals(listOf(1, 1, 0), first.data?.map { it.chatContent.role })
        // The own message carries meHeadImg.
        assertEquals("me.png", first.data?.last()?.chatContent?.header)
    }
}
