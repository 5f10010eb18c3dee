package com.priritia.sonkwoandroid.taskcenter.v3

import com.obnotro.base.dal.endpoints.forum.sub.active.TaskSectionGroupModel
import org.robolectric.RuntimeEnvironment
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Task centre: the task centre shows the sections and tasks the backend holds. */
@RunWith(RobolectricTestRunner::class)
class TaskRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // s2 has an empty task list but is still a section; type "4" is the daily section.
        server = StubServer.start(
            """{"documents":{"task_center":[
                 {"id":"s1","type":"4","name":"Daily","taskList":[{"id":"t1","name":"Sign in","kind":"19"},{"id":"t2","name":"Browse","kind":"2"}]},
                 {"id":"s2","type":"1","name":"New user","taskList":[]}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun taskCentreListsTheSectionsAndTheirTasks() = runBlocking {
        val response = TaskRepository().queryTaskCenterDetail()

        assertNotNull(server.takeRequest("/activity/task/center"))
        val sections = response.data!!
        // Sections keep the backend's order, and the empty one stays.
        assertEquals(listOf("s1", "s2"), sections.map { it.id })
        // Type "4" is read as TASK_SECTION_TYPE_DAILY.
        assertEquals(TaskSectionGroupModel.TASK_SECTION_TYPE_DAILY, sections[0].type)
        // Tasks keep the backend's order.
        assertEquals(listOf("Sign in", "Browse"), sections[0].taskList?.map { it.name })
    }
}
