package com.priritia.sonkwoandroid.taskcenter

import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.http.CoroutineHttp
import com.priritia.http.ChangeUrlIntercepter
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.taskcenter.bean.MyTaskActiveBean
import com.priritia.sonkwoandroid.taskcenter.model.ActiveTaskModel
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** Activity tasks (the first task centre): the activities the active-task request loads. */
@RunWith(RobolectricTestRunner::class)
class ActiveTaskTest {

    @Test
    fun theLoadedActivitiesReachTheModel() {
        // answers the active-task query with one activity
        val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        backend.createContext("/") { exchange ->
            val body = """{"success":true,"data":[{"id":7,"name":"春季活动","description":"","type":"1",
                "startTime":1690000000000,"endTime":1700000000000,"pools":[],"rewardRecord":[]}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        backend.start()
        AccountStandIn.giveAppAVersion()
        System.setProperty(BackendInterceptor.PROPERTY, "http://127.0.0.1:${backend.address.port}")
        CoroutineHttp.instance().setBaseUrl("https://www.store-cn.example/")
        CoroutineHttp.instance().setHttpClient(
            OkHttpClient.Builder().addInterceptor(ChangeUrlIntercepter()).addInterceptor(BackendInterceptor).build()
        )
        try {
            val model = ActiveTaskModel()
            model.getActiveTaskData { false }
            val loaded = AccountStandIn.await(model.totalTaskResult) as? List<*>
            assertEquals(listOf("春季活动"), loaded?.map { (it as MyTaskActiveBean).totalTaskName })
        } finally {
            System.clearProperty(BackendInterceptor.PROPERTY)
            backend.stop(0)
        }
    }
}
