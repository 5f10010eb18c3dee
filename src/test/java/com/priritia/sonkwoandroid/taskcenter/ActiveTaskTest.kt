/*
 * Checks that the one activity in a canned active-task response reaches ActiveTaskModel's
 * totalTaskResult as a MyTaskActiveBean with the response's name, with the AccountStandIn backend
 * set up before loading and stopped afterwards.
 */
package com.priritia.sonkwoandroid.taskcenter

import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.taskcenter.bean.MyTaskActiveBean
import com.priritia.sonkwoandroid.taskcenter.model.ActiveTaskModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Activity tasks (the first task centre): the activities the active-task request loads. */
@RunWith(RobolectricTestRunner::class)
class ActiveTaskTest {

    @Test
    fun theLoadedActivitiesReachTheModel() {
        // answers the active-task query with one activity
        val backend = AccountStandIn.answering("/", """{"success":true,"data":[{"id":7,"name":"春季活动","description":"","type":"1",
                "startTime":1690000000000,"endTime":1700000000000,"pools":[],"rewardRecord":[]}]}""")
        // The finally block stops the backend even when the load or the assertion throws.
        try {
            val model = ActiveTaskModel()
            model.getActiveTaskData { false }
            // A result that is not a list becomes null through the safe cast, so the assertion
            // fails.
            val loaded = AccountStandIn.await(model.totalTaskResult) as? List<*>
            // Only names are compared, and in order.
            assertEquals(listOf("春季活动"), loaded?.map { (it as MyTaskActiveBean).totalTaskName })
        } finally {
            AccountStandIn.stop(backend)
        }
    }
}
