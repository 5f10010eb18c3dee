/*
 * Gives the nickname-change handler the fragment manager of the activity currently on top.
 */
package com.priritia.rnmodule

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.obnotro.base.utils.ActivityManager
import com.priritia.sonkwoandroid.settings.ChangeNickNameHandler

class ChangeNickNameCallback : ChangeNickNameHandler.NewInstance.Callback {
    /**
     * Null when there is no top activity or it is not a FragmentActivity.
     */
    override fun getFragmentManagerIns(): FragmentManager? =
        (ActivityManager.getTopActivity() as? FragmentActivity)?.supportFragmentManager
}
