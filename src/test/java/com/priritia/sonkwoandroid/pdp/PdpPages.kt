package com.priritia.sonkwoandroid.pdp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.signIn
import com.priritia.signOut
import com.priritia.MainApplication
import com.priritia.ScreenDump
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.mine.identity.v2.IdentityActivityV2
import com.priritia.sonkwoandroid.mine.identity.v2.kit.RealNameIdentityInputCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/**
 * Test support of the product page tests: the stand-in with the test's collections and user 7
 * signed in and identified (as the app keeps its user), a link handed to the main page as the
 * launcher does, waiting for what the page shows, and tapping its texts.
 */
object PdpPages {

    fun serve(collections: String): StubServer {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        AccountStandIn.giveAppAVersion()
        val server = StubServer.start(data(collections))
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        // Id 7 matches the userId of the token every seed carries.
        signIn(user = UserBean().apply { id = 7; myIdentity = true })
        return server
    }

    /**
     * Every seed gets the same token for user 7, which is why reseed leaves the user signed in.
     */
    private fun data(collections: String) =
        """{"tokens":[{"accessToken":"tok-7","refreshToken":"ref-7","userId":"7"}],"collections":$collections}"""

    /** New collections for the running stand-in (for data naming its own address), user 7 still signed in. */
    fun reseed(server: StubServer, collections: String) = server.reset(data(collections))

    fun stop(server: StubServer) {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * Waits up to 10 s. Each round moves the main looper's clock 50 ms and sleeps 20 ms of real
     * time so background work can finish. On timeout it fails with a dump of the page.
     */
    fun waitUntil(page: Activity, what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what:\n" + ScreenDump.write(page) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The launcher hands the link to the main page, which routes it; the page it starts is built. */
    fun openLink(link: String): ProductDetailActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainApplication.LINK_KEY, link))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Depending on which context started it, the intent is recorded on the main page or on the
        // application, so both are checked.
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("the link opened nothing", started)
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        // The started intent is only recorded, not run, so the page is built from it here.
        return Robolectric.buildActivity(ProductDetailActivity::class.java, started).setup().get()
    }

    /** The page the app starts next from [from] (the router may finish off the main thread). */
    fun nextStarted(from: Activity): Intent {
        // Polls for up to 5 s. On timeout, started is still null and the assertion fails.
        val end = System.currentTimeMillis() + 5_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            started = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertNotNull("nothing was opened", started)
        return started!!
    }

    fun Activity.textView(text: String): TextView? {
        fun find(v: View): TextView? = when {
            // Only shown views whose whole text is equal count. The first match in depth-first
            // order is returned.
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(window.decorView)
    }

    /** Taps the view as the user does: the nearest view around it that handles clicks gets the click. */
    fun tap(view: View) {
        var v = view
        // The view must have an ancestor with a click listener inside the window.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    fun Activity.tap(text: String) = tap(textView(text) ?: error("no \"$text\" on the screen"))

    /** The toast and the identity page the product page opens, where the user identifies. */
    fun identify(page: Activity) {
        // The product page shows this toast first and then opens the identity page.
        waitUntil(page, "the toast") { ShadowToast.showedToast("请先实名认证") }
        // Resetting means a later wait on a toast cannot match this one.
        ShadowToast.reset()
        val identity = AccountStandIn.open(nextStarted(page)) as IdentityActivityV2
        AccountStandIn.await(identity.viewModel.identityStateFound)
        val card = (identity.window.decorView as ViewGroup).find(RealNameIdentityInputCard::class.java).first()
        // The card's first EditText takes the name and the second the ID number. The destructuring
        // needs at least two.
        val (name, idNumber) = card.find(EditText::class.java)
        name.setText("张三")
        idNumber.setText("11010519491231002x")
        card.find(Button::class.java).first().performClick()
        // The identity page finishes itself once identification is accepted.
        waitUntil(identity, "the identity page to close") { identity.isFinishing }
        AccountStandIn.close(identity)
    }
}
