package com.priritia.sonkwoandroid.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.constans.UserBean
import com.obnotro.base.router.routing
import com.priritia.MainActivity
import com.priritia.ScreenDump
import com.priritia.signOut
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.http.CoroutineHttp
import com.priritia.http.ChangeUrlIntercepter
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import java.net.InetSocketAddress
import com.obnotro.base.provider.BaseContentProvider
import com.obnotro.base.work.UserManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Test helper: the stand-in server with the account tests' seed, the Retrofit stack pointed at it. */
object AccountStandIn {

    const val SEED = """
        {"collections": {"users": [
            {"id": "7", "phone": "13800000007", "email": "pc@example.org", "password": "secret-7",
             "verificationCode": "246810", "nickName": "seven", "oneKeyToken": "carrier-7",
             "authCode": "wechat-code-7", "platformToken": "qq-token-7"}],
            "nicknames": [{"id": "n1", "nickName": "seven"}, {"id": "n2", "nickName": "青铜狐"}]},
         "tokens": [{"accessToken": "tok-7", "refreshToken": "ref-7", "userId": "7"}],
         "documents": {"oauth_client/wechat": {"clientId": "wx-app", "scope": "snsapi_userinfo", "state": "state-1"}}}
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
        if (signedIn) signIn() else signOut()
        return server
    }

    fun stop(server: StubServer) {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /** A backend that answers each request under [path] with [body], the coroutine request stack pointed at it. */
    fun answering(path: String, body: String): HttpServer {
        val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        backend.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        backend.start()
        giveAppAVersion()
        System.setProperty(BackendInterceptor.PROPERTY, "http://127.0.0.1:${backend.address.port}")
        CoroutineHttp.instance().setBaseUrl("https://www.store-cn.example/")
        CoroutineHttp.instance().setHttpClient(
            OkHttpClient.Builder().addInterceptor(ChangeUrlIntercepter()).addInterceptor(BackendInterceptor).build()
        )
        return backend
    }

    fun stop(backend: HttpServer) {
        System.clearProperty(BackendInterceptor.PROPERTY)
        backend.stop(0)
    }

    fun <T> await(live: LiveData<T>): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(25)
        }
        return live.value
    }

    /** User 7 signed in with "tok-7" (the test support's one sign-in). */
    fun signIn(user: UserBean = UserBean().apply { id = 7; nickname = "seven"; access_token = "tok-7" }) = com.priritia.signIn("tok-7", user)

    fun signOutLocally() = signOut()

    /** The next activity the app starts; routes run their interceptors off the main thread. */
    fun nextStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /** Builds the activity [intent] names, as the framework would start it. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        return controller.get().also { controllers[it] = controller; idle() }
    }

    /** Destroys a page that finished, as the framework does after finish(). */
    fun close(activity: Activity) {
        controllers.remove(activity)?.pause()?.stop()?.destroy()
        idle()
    }

    /** Follows the app's route [path] from the application and opens the page it starts. */
    fun route(path: String): Activity {
        RuntimeEnvironment.getApplication().routing(path)
        return open(nextStarted() ?: error("nothing started for $path"))
    }

    fun idle(times: Int = 20) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    fun <T : View> ViewGroup.find(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) +
            ((child as? ViewGroup)?.find(type) ?: emptyList())
    }

    /** The visible view showing [text] in the activity's window or a dialog it shows. */
    fun Activity.shown(text: String): TextView =
        (listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .flatMap { (it as ViewGroup).find(TextView::class.java) }.firstOrNull { it.isShown && it.text.toString() == text }
            ?: error("\"$text\" not shown on\n" + ScreenDump.text(this))

    /** Clicks the list row that shows [text] (the row takes the click, not its text). */
    fun Activity.clickRow(text: String) {
        var v: View = shown(text)
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        idle()
    }
}
