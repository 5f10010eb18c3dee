/*
 * Drives the MessageCenter object through two hand-written Callback objects, one signed out and
 * one signed in. The signed-out test treats any read of isAppInsetMsgEnable as a sign that playing
 * began. The signed-in test registers the same callback twice, then stops the centre and checks
 * that the view model's unread LiveData has no observers left. MessageCenter holds state across
 * tests, so each test ends with a call to stop.
 */
package com.priritia.sonkwoandroid.messagecenter

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.priritia.sonkwoandroid.kit.MessageUIData
import com.priritia.sonkwoandroid.main.model.MainViewModel
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/** The in-app message centre: a signed-out user's centre stays stopped; a stopped one no longer watches the unread list. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {

    @Test
    fun aStoppedCentreDoesNotStartPlaying() {
        var askedToPlay = false
        val signedOut = object : MessageCenter.Callback {
            override val context: Context get() = RuntimeEnvironment.getApplication()
            override val userToken: String? get() = null
            override val mainViewModel: MainViewModel get() = error("not used by a signed-out centre")
            override val isUserLogin: Boolean get() = false
            // Reading this property sets the flag, so any read counts as an attempt to play.
            override val isAppInsetMsgEnable: Boolean get() = true.also { askedToPlay = true }
            override fun checkScenesActive() = true
            override fun onNewMsg(msg: MessageUIData) = false
            override fun onUserPushTaskReceived(taskId: String) {}
        }
        // init is expected to refuse a signed-out callback, and tryPlay then runs on that refused
        // centre.
        assertFalse(MessageCenter.init(signedOut))
        MessageCenter.tryPlay()
        MessageCenter.stop()
        assertFalse("the stopped centre went on to play", askedToPlay)
    }

    @Test
    fun aStoppedCentreNoLongerWatchesTheUnreadList() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = MainViewModel()
        val signedIn = object : MessageCenter.Callback {
            override val context: Context get() = page
            override val userToken: String? get() = null
            override val mainViewModel: MainViewModel get() = model
            override val isUserLogin: Boolean get() = true
            override val isAppInsetMsgEnable: Boolean get() = false
            override fun checkScenesActive() = false
            override fun onNewMsg(msg: MessageUIData) = false
            override fun onUserPushTaskReceived(taskId: String) {}
        }
        MessageCenter.init(signedIn)
        // A second init with the same callback checks that registering twice leaves no extra
        // observer after stop.
        MessageCenter.init(signedIn)
        MessageCenter.stop()
        // Idling runs any removal posted to the main thread before hasObservers is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the stopped centre still watches the unread list", model.userUnreadAppInsetMsgsResult.hasObservers())
    }
}
