package com.priritia.sonkwoandroid.messagecenter

import android.content.Context
import com.priritia.sonkwoandroid.kit.MessageUIData
import com.priritia.sonkwoandroid.main.model.MainViewModel
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The in-app message centre: a signed-out user's centre stays stopped. */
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
            override val isAppInsetMsgEnable: Boolean get() = true.also { askedToPlay = true }
            override fun checkScenesActive() = true
            override fun onNewMsg(msg: MessageUIData) = false
            override fun onUserPushTaskReceived(taskId: String) {}
        }
        assertFalse(MessageCenter.init(signedOut))
        MessageCenter.tryPlay()
        MessageCenter.stop()
        assertFalse("the stopped centre went on to play", askedToPlay)
    }
}
