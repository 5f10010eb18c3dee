/*
 * Checks how a push message is read into ObnotroPushMsgBean, from its payload field or from its
 * intent URI, and how NotificationTools posts a notification for a payload. Blank or broken input
 * gives null rather than throwing. The bean's SKU and link accessors answer empty strings and
 * false when the relation lacks data.
 */
package com.priritia.getui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.igexin.sdk.message.GTNotificationMessage
import com.priritia.R
import com.priritia.notificationUtil.NotificationTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A Getui push payload read into the app's push message and turned into a notification.
 */
@RunWith(RobolectricTestRunner::class)
class PushPayloadTest {

    private val payload = """{"kind":"wish","pushId":"p-7","relation":{"area":"cn","game_id":[42,43],"link":"https://www.store-cn.example/sku/42"}}"""

    @Test
    fun payloadBecomesANotificationThatCarriesIt() {
        // this@PushPayloadTest is needed because, inside apply, the bare name payload refers to
        // the message's own property.
        val msg = GTNotificationMessage().apply { this.payload = this@PushPayloadTest.payload }
        val bean = msg.tryTransToMsgBeanByGTPayload()!!
        assertEquals("wish", bean.kind)
        assertTrue(bean.hasRelationLink)
        assertEquals("https://www.store-cn.example/sku/42", bean.msgRelationLink)

        val ctx = RuntimeEnvironment.getApplication()
        // The raw JSON is passed on, with Activity as the screen the tap should open.
        NotificationTools.getInstance(ctx).sendNotification(payload, Activity::class.java)

        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        // a notification without a small icon is refused by the platform: it carries the app's icon
        assertEquals(R.mipmap.ic_launcher, posted[0].smallIcon?.resId)
        val tapIntent = shadowOf(posted[0].contentIntent).savedIntent
        // The tap intent carries the raw payload under the payload extra and targets the class
        // that was passed in.
        assertEquals(payload, tapIntent.getStringExtra("payload"))
        assertEquals(Activity::class.java.name, tapIntent.component!!.className)
    }

    @Test
    fun payloadIsReadFromTheIntentUriWhenThePayloadFieldIsEmpty() {
        val msg = GTNotificationMessage().apply {
            // In the intent URI format an S. prefix marks a String extra, so payload arrives as a
            // string holding a JSON object.
            intentUri = "intent:#Intent;component=com.priritia/.MainActivity;S.payload={\"kind\":\"club\"};end"
        }
        // The empty payload field gives no message, so the URI reader has to be used instead.
        assertNull(msg.tryTransToMsgBeanByGTPayload())
        val bean = msg.tryTransToMsgBeanByGTUri()!!
        assertEquals("club", bean.kind)
        // No relation: the link accessors answer empty instead of null.
        assertFalse(bean.hasRelationLink)
        assertEquals("", bean.msgRelationLink)
    }

    @Test
    fun brokenOrBlankPayloadsGiveNoMessage() {
        assertNull(GTNotificationMessage().apply { payload = "   " }.tryTransToMsgBeanByGTPayload())
        // Malformed JSON also gives null, and a URI without a payload extra has nothing to read.
        assertNull(GTNotificationMessage().apply { payload = "{kind:" }.tryTransToMsgBeanByGTPayload())
        assertNull(GTNotificationMessage().apply { intentUri = "intent:#Intent;end" }.tryTransToMsgBeanByGTUri())
    }

    @Test
    fun skuInfoNeedsBothTheFirstGameIdAndTheArea() {
        val withArea = ObnotroPushMsgBean(relation = Relation(area = "cn", game_id = listOf(42, 43)))
        // skuId is the first game id as text: 42, from 42 and 43.
        assertEquals("42", withArea.skuId)
        assertTrue(withArea.hasSkuInfo)
        val noArea = ObnotroPushMsgBean(relation = Relation(area = " ", game_id = listOf(42)))
        // A blank area counts as missing, so SKU info needs both a game id and a real area.
        assertFalse(noArea.hasSkuInfo)
        val noGame = ObnotroPushMsgBean(relation = Relation(area = "cn", game_id = emptyList()))
        assertEquals("", noGame.skuId)
        assertFalse(noGame.hasSkuInfo)
        // A blank link counts as no link.
        assertFalse(ObnotroPushMsgBean(relation = Relation(link = "  ")).hasRelationLink)
    }
}
