package com.priritia.sonkwoandroid.account

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.work.UserManager
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Test helper: the stand-in server with the account tests' seed, the Retrofit stack pointed at it. */
object AccountStandIn {

    const val SEED = """
        {"collections": {"users": [
            {"id": "7", "phone": "13800000007", "email": "pc@example.org", "password": "secret-7",
             "verificationCode": "246810", "nickname": "seven"}]},
         "tokens": [{"accessToken": "tok-7", "refreshToken": "ref-7", "userId": "7"}]}
    """

    /** The request stacks send the app's version name, which the test manifest doesn't carry. */
    fun giveAppAVersion() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        info.versionName = "9.9.0"
        shadowOf(app.packageManager).installPackage(info)
    }

    fun start(signedIn: Boolean): StubServer {
        giveAppAVersion()
        val server = StubServer.start(SEED)
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        // signed in as the app keeps it: the request stack sends this token
        UserManager.setUserToken(if (signedIn) "tok-7" else null)
        return server
    }

    fun stop(server: StubServer) {
        UserManager.setUserToken(null)
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    fun <T> await(live: LiveData<T>): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(25)
        }
        return live.value
    }
}
