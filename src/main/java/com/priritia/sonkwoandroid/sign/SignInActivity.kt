/*
 * Shows the sign-in dialog as a screen of its own: launch stores the score and routes to this
 * activity from the topmost activity, then initView builds the dialog with that score, ends the
 * activity when the dialog is dismissed, and posts a user-info refresh.
 */
package com.priritia.sonkwoandroid.sign

import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.obnotro.base.router.routing
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.SignInActivityBinding
import com.priritia.sonkwoandroid.main.dialog.SignInDialog
import com.priritia.sonkwoandroid.settings.bean.RefreshMineInfoBean

import org.greenrobot.eventbus.EventBus

class SignInActivity : BaseActivity<SignInModel,SignInActivityBinding>(R.layout.sign_in_activity) {
    companion object{

        var addScore = 1
        fun launch(score: Int){
            // Zero or negative scores keep the last stored value, so launch(5) followed by
            // launch(0) still shows 5.
            if (score > 0) addScore = score
            val ctx = ActivityUtils.getTopActivity()
            ctx?.routing("/appui/sign/SignInActivity")
        }

    }
    private var signInDialog: SignInDialog? = null
    override fun initView(savedInstanceState: Bundle?) {
    signInDialog ?: run { signInDialog = SignInDialog.newInstance(this as Context,addScore) }
    signInDialog?.setOnDismissListener {
        finish()
    }
    signInDialog?.show()
        // 发送 event bus 刷新用户信息
        EventBus.getDefault().post(RefreshMineInfoBean(true))
    }

    override fun onDestroy() {
        super.onDestroy()
        signInDialog = null
    }
}
