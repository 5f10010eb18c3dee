package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obnotro.base.router.routingForResult
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.settings.dialog.ChangeAvatarDialog

/**
 * Route /appui/settings/ChangeAvatarActivity: shows the change-avatar sheet over the calling page
 * and answers it with either the chosen official avatar (from AvatarLibraryActivity) or a request
 * to pick a photo. Closing the sheet closes this page with no result.
 */
class ChangeAvatarActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_CODE_OFFICIAL_AVATAR = 106
        private const val KEY_RESULT_SELECT_IMG_PATH = "key_result_select_img_path"
    }

    /**
     * Set once the library page is opened. The sheet's destruction then no longer closes this page
     * before the library answers.
     */
    private var waitingForResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Non-recursive, so only fragments added straight to supportFragmentManager trigger the
        // finish.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // The sheet went away: with no library page opened from it, there is nothing to answer.
                if (!waitingForResult && !isFinishing) finish()
            }
        }, false)
        // A saved state means the page is being recreated, so the sheet is not shown a second
        // time.
        if (savedInstanceState != null) return
        ChangeAvatarDialog(this).show(MainActivity.userInfo?.avatar.orEmpty(), supportFragmentManager, object : ChangeAvatarDialog.CallBack {
            override fun changeAvatar() {
                // Only a true flag is returned under KEY_RESULT_SELECT_IMG_PATH. The caller opens
                // the photo picker itself.
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_RESULT_SELECT_IMG_PATH, true))
                finish()
            }

            override fun clickOfficialLib() {
                waitingForResult = true
                routingForResult("/appui/settings/AvatarLibraryActivity", requestCode = REQUEST_CODE_OFFICIAL_AVATAR)
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OFFICIAL_AVATAR) {
            // The library's answer (key_result_change_official_avatar) goes on to the caller as it is.
            if (resultCode == Activity.RESULT_OK && data != null) setResult(Activity.RESULT_OK, data)
            // Finishes on any library answer. A cancel or a null Intent leaves no result set, so
            // the caller gets RESULT_CANCELED.
            finish()
        }
    }
}
