package com.priritia.sonkwoandroid.taskcenter.v3

import android.view.View
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.taskcenter.v3.activity.TaskCenterActivityV3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Task centre from its link (/task): the page lists the backend's tasks, a finished task whose
 * reward waits shows "领奖励", and tapping it claims that reward by its attempt id.
 */
@RunWith(StartRunner::class)
class TaskCenterPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // t1, with 1 of 1 attempts done and a1 not received, waits for its reward; t2, with 0 of
        // 1, still offers its task.
        server = EngagePages.start(
            """{"documents":{"task_center":[{"id":"s1","type":"4","name":"每日任务","taskList":[
                 {"id":"t1","name":"浏览商城","kind":"2","taskType":"0","attemptTimes":"1","attemptedTimes":"1",
                  "notReceivedIds":["a1"],"rewards":[{"id":"r1","taskId":"t1","name":"果豆","rewardType":"2","unit":"20"}]},
                 {"id":"t2","name":"完善资料","kind":"1","taskType":"1","attemptTimes":"1","attemptedTimes":"0"}]}]},
                "collections":{"task_rewards":[{"id":"r1","taskId":"t1","name":"果豆","rewardType":"2","unit":"20"}]}}"""
        )
    }

    @After
    fun tearDown() {
        EngagePages.stop(server)
    }

    @Test
    fun taskCentreListsTasksAndClaimsAWaitingReward() {
        val page = EngagePages.open("https://www.obnotro.cn/task")
        assertTrue(page is TaskCenterActivityV3)
        // Waits until both tasks and both buttons are drawn.
        EngagePages.waitOn(page, "the tasks") {
            listOf("浏览商城", "完善资料", "去完成", "领奖励").all { EngagePages.viewsWithText(page, it).isNotEmpty() }
        }
        assertTrue(EngagePages.viewsWithText(page, "完善资料").isNotEmpty())
        // Only t2 shows this button.
        assertEquals(1, EngagePages.viewsWithText(page, "去完成").size)
        ScreenDump.write(page)

        (EngagePages.viewsWithText(page, "领奖励").single().parent as View).performClick()
        // The claim is posted by attempt id a1, not by the task id or the reward id.
        EngagePages.waitOn(page, "the claim") {
            server.requests().any { it.method == "POST" && it.path == "/activity/task/a1/receive" }
        }
    }
}
