package com.priritia.sonkwoandroid.account

import android.Manifest
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.chuanglan.sdk.face.view.GuidanceActivity
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.account.AccountStandIn.shown
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.mine.identity.v2.IdentityActivityV2
import com.priritia.sonkwoandroid.mine.identity.v2.kit.RealNameIdentityInputCard
import com.veldavan.face.ui.PortFaceLoadingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Identity: a signed-in user without a real-name identity fills in name and ID number. */
@RunWith(StartRunner::class)
class IdentityScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AccountStandIn.start(signedIn = true)
        AccountStandIn.signIn()
    }

    @After
    fun tearDown() {
        AccountStandIn.signOutLocally()
        AccountStandIn.stop(server)
    }

    /** Opens the identity page through its route (the account-safety and mine pages route there) and submits [idNumber]. */
    private fun submit(idNumber: String): IdentityActivityV2 {
        val page = AccountStandIn.route("/appui/login/IdentityActivity") as IdentityActivityV2
        // the input card takes its clicks once the page has the user's identity state
        assertTrue(AccountStandIn.await(page.viewModel.identityStateFound) is UIBizState.OnBizSuccess)
        // Gives the card a moment to bind to the state that has just arrived.
        AccountStandIn.idle(2)
        val card = (page.window.decorView as ViewGroup).find(RealNameIdentityInputCard::class.java).first()
        // Takes the first two EditTexts in view order, the name and then the ID number; fewer than
        // two would throw.
        val (name, idNum) = card.find(EditText::class.java)
        name.setText("张三")
        idNum.setText(idNumber)
        val shown = ScreenDump.text(page)
        assertTrue(shown, shown.contains("\"真实姓名：\"") && shown.contains("\"身份证号：\""))
        card.find(Button::class.java).first().performClick()
        return page
    }

    private fun identifyRequests() = server.requests().filter { it.path == "/auth/account/identify" }

    @Test
    fun validIdNumberIsSentWithTheName() {
        // A trailing lower-case x is accepted here.
        AccountStandIn.await(submit("11010519491231002x").viewModel.submitIdentityResult)
        val sent = identifyRequests()
        // One click gives exactly one submission.
        assertEquals(1, sent.size)
        // the ID number goes out upper-cased
        assertTrue(sent.first().toString().contains("11010519491231002X"))
    }

    /**
     * An identified user's face check from the page's header runs the SDK (its privacy page, a certify id
     * from the stand-in) into the liveness engine's stand-in, which has no camera: the engine's failure (inner code
     * 1003) is reported to the stand-in and shown on the page.
     */
    @Test
    fun faceCheckEndsInTheEnginesFailureOnThePage() {
        // The user is already identified, and a face app is registered for the app's package, so
        // the header offers the face check.
        server.reset("""{"collections": {"users": [{"id": "7", "nickName": "seven", "identified": true, "identityName": "张三"}],
            "face_apps": [{"id": "YOUR_CHUANG_LAN_APP_ID", "packageName": "com.priritia"}]},
            "tokens": [{"accessToken": "tok-7", "refreshToken": "ref-7", "userId": "7"}]}""")
        // With the camera granted, the flow does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val page = AccountStandIn.route("/appui/login/IdentityActivity") as IdentityActivityV2
        AccountStandIn.await(page.viewModel.identityStateFound)
        AccountStandIn.idle()
        page.shown("人脸识别").performClick()
        val guidance = AccountStandIn.open(AccountStandIn.nextStarted()!!) as GuidanceActivity
        val guidanceRoot = guidance.window.decorView as ViewGroup
        guidanceRoot.find(CheckBox::class.java).single().performClick()
        // CheckBox is itself a Button, so it is excluded to reach the page's only plain button,
        // which goes on once the box is ticked.
        guidanceRoot.find(Button::class.java).single { it !is CheckBox }.performClick()
        val loading = AccountStandIn.open(AccountStandIn.nextStarted()!!) as PortFaceLoadingActivity
        // the page's toast (a custom view) shows the SDK's message of the failed verification
        val toast = { (ShadowToast.getLatestToast()?.view as? ViewGroup)?.find(TextView::class.java)?.firstOrNull()?.text?.toString() }
        // The failure arrives asynchronously, so poll for the toast for up to 200 single steps.
        repeat(200) { if (toast() == null) AccountStandIn.idle(1) }
        assertEquals("刷脸结束", toast())
        assertTrue(loading.isFinishing && guidance.isFinishing)
        val certifyId = server.items("face_certifications").single().get("id").asString
        assertTrue(server.takeRequest("/sdk/liveSDK/init/v3")!!.body.contains("zim_id=$certifyId"))
        // the SDK's outward code, with the engine's failure as its local result (0, failed)
        val report = server.takeRequest("/sdk/liveSDK/resultReport")!!.body.split("&")
        assertTrue(report.containsAll(listOf("certifyId=$certifyId", "resultCode=10000", "localResult=0")))
    }

    @Test
    fun idNumberFailingItsCheckIsNotSent() {
        // This has the same length as the valid number but a different last digit, so it fails the
        // local check.
        submit("110105194912310021")
        AccountStandIn.idle(40)
        // Nothing is sent, so there is no result to await; a fixed 40 steps of idling comes before
        // the check.
        assertTrue(identifyRequests().isEmpty())
    }
}
