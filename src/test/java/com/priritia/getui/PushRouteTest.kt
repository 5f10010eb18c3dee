/*
 * Drives the push path end to end under the app's own runner. A broadcast to the app's receiver
 * with a JSON payload must post exactly one notification whose title and text come from that
 * payload. The first test starts the main activity with the notification's saved tap intent. It
 * checks that this forwards to the topic page with the id from the link. The second test fakes a
 * backgrounded app and checks only the tap's target.
 */
package com.priritia.getui

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.ObnotroReceiver
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.community.topic.ui.TopicDetailActivity2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push: a transparent push (action 10001) becomes a notification; its tap opens the main page,
 * which routes the push's link to its page.
 */
@RunWith(StartRunner::class)
class PushRouteTest {

    @Test
    fun pushedLinkIsOpenedFromTheNotificationTap() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val payload = """{"title":"新话题","message":"年度游戏投票开始了, 快来参加","url":"https://club.obnotro.cn/topic/12"}"""
        // The payload goes as a UTF-8 byte array, Kotlin's default for toByteArray.
        app.sendBroadcast(
            Intent(app, ObnotroReceiver::class.java)
                .putExtra("action", 10001)
                .putExtra("payload", payload.toByteArray())
        )
        // Drains the main looper so the receiver's work, including the posted notification,
        // finishes before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if no notification was posted or more than one was.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("新话题", shadowOf(posted).contentTitle)
        assertEquals("年度游戏投票开始了, 快来参加", shadowOf(posted).contentText)
        // savedIntent is the intent the PendingIntent was built with, so the tap can be replayed
        // without a real click.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)

        // Building the main activity with the tap intent hands it the push's link, and the idle
        // below lets its routing run.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(TopicDetailActivity2::class.java.name, opened.component!!.className)
        // The expected id "12" is the last path segment of the pushed link.
        assertEquals("12", opened.getStringExtra("key_topic_id"))
    }

    /** A push tapped while the app's task waits in the background opens the main page, not only the running app's service. */
    @Test
    fun aPushTappedWhileTheAppIsInTheBackgroundOpensTheMainPage() {
        val app = RuntimeEnvironment.getApplication()
        val tasks = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        // A task topped by the main activity, plus this process marked cached, fakes an app
        // sitting in the background.
        tasks.setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(app, MainActivity::class.java) }))
        tasks.setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        val payload = """{"title":"新话题","message":"年度游戏投票开始了","url":"https://club.obnotro.cn/topic/12"}"""
        app.sendBroadcast(
            Intent(app, ObnotroReceiver::class.java)
                .putExtra("action", 10001)
                .putExtra("payload", payload.toByteArray())
        )
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Only the tap's target is checked here; the notification's text is covered by the first
        // test.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
    }
}
