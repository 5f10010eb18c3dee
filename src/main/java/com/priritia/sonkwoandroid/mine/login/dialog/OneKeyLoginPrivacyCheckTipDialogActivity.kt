/*
 * Shows a dialog-style page that asks the user to accept the app privacy policy and a carrier
 * agreement before one-key login. launchBy passes the agreement name and URL as extras, and
 * initView reads them back, finishing at once if either is blank. fabricateContentView builds text
 * with two clickable agreement links and adds a tip view to the rounded container. The tip view's
 * two callbacks post OneKeyLoginPrivacyCheckTipEvent with false or true over EventBus and then
 * close the page, so the choice reaches whoever subscribes to that event.
 */
package com.priritia.sonkwoandroid.mine.login.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.router.routing
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.OneKeyLoginPrivacyCheckTipBinding
import com.priritia.sonkwoandroid.mine.login.kit.OneKeyLogin
import com.priritia.sonkwoandroid.mine.login.model.OneKeyLoginPrivacyCheckTipEvent
import org.greenrobot.eventbus.EventBus

/**
 * 一键登录隐私协议确认页：展示 App 与运营商的隐私协议，供用户选择确认
 */
class OneKeyLoginPrivacyCheckTipDialogActivity : BaseActivity<OneKeyLoginPrivacyCheckTipDialogActivity.ViewModel, OneKeyLoginPrivacyCheckTipBinding>(R.layout.activity_one_key_login_privacy_check_tip) {
    companion object {
        private const val KEY_OPERATE_PRIVACY_NAME = "key_operate_privacy_name"
        private const val KEY_OPERATE_PRIVACY_URL = "key_operate_privacy_url"

        fun launchBy(
            activity: Activity? = null,
            operatePrivacyName: String?,
            operatePrivacyUrl: String?
        ) {
            // A blank name or URL, or a null activity, returns without starting anything.
            if (operatePrivacyName.isNullOrBlank() || operatePrivacyUrl.isNullOrBlank()) return
            activity?.let {
                val bundle = bundleOf(
                    KEY_OPERATE_PRIVACY_NAME to operatePrivacyName,
                    KEY_OPERATE_PRIVACY_URL to operatePrivacyUrl
                )
                ActivityUtils.startActivity(
                    bundle,
                    it,
                    OneKeyLoginPrivacyCheckTipDialogActivity::class.java
                )
            }
        }
    }

    /**
     * Both are set in initView before the content is built, and the click spans read them later.
     */
    private lateinit var operatePrivacyName: String
    private lateinit var operatePrivacyUrl: String

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A tap outside the window does not finish the page, so a choice is not skipped by tapping
        // outside.
        setFinishOnTouchOutside(false)

        // Missing extras fall back to an empty string, which the blank check below rejects, so the
        // page closes at once if it was started without launchBy's extras.
        operatePrivacyName = intent?.getStringExtra(KEY_OPERATE_PRIVACY_NAME) ?: ""
        operatePrivacyUrl = intent?.getStringExtra(KEY_OPERATE_PRIVACY_URL) ?: ""
        if (operatePrivacyName.isBlank() || operatePrivacyUrl.isBlank()) {
            finish()
            return
        }

        with(mBinding) {
            clContainer.apply container@{
                val containerBackground = bgWithCorner(R.color.white, 10.dp)
                background = containerBackground
            }
            fabricateContentView(mBinding.clContainer)
        }
    }

    private fun fabricateContentView(container: ViewGroup) {
        // Without a page context nothing is added and the container stays empty.
        val context = getPageContext() ?: return

        // Each setForegroundColor or setClickSpan styles the segment appended just before it.
        val tips = SpanUtils().apply {
            append("为保障您的合法权益，请您先阅读并同意")
            setForegroundColor(context.resources.getCompatColor(R.color.color_9E9E9E))
            append("《星河平台用户隐私协议》")
            setClickSpan(context.resources.getCompatColor(R.color.color_3688EC), false) {
                // Routing is skipped if the page context is gone by the time of the click.
                if (getPageContext() == null) return@setClickSpan
                routing("https://www.store.example/mobile/privacy")
            }
            append("及")
            setForegroundColor(context.resources.getCompatColor(R.color.color_9E9E9E))
            append("《${operatePrivacyName}》")
            // Opens the carrier agreement using the same name and URL that came in the extras.
            setClickSpan(context.resources.getCompatColor(R.color.color_3688EC), false) {
                getPageContext()?.let { owner ->
                    OneKeyLogin.openOperateAgreementPage(owner, operatePrivacyName, operatePrivacyUrl)
                }
            }
            append("，未注册手机号将自动注册")
            setForegroundColor(context.resources.getCompatColor(R.color.color_9E9E9E))
        }.create()
        // The first callback posts false and the second posts true; both finish the page after
        // posting.
        LoginPrivacyCheckTipDialog.fabricateTipContentView(
            0,
            context,
            "服务协议及隐私保护",
            tips,
            {
                EventBus.getDefault().post(OneKeyLoginPrivacyCheckTipEvent(false))
                finish()
            },
            {
                EventBus.getDefault().post(OneKeyLoginPrivacyCheckTipEvent(true))
                finish()
            }
        )?.apply rootView@{
            // ConstraintSet refers to views by id, so the new view needs one before it is
            // constrained.
            id = View.generateViewId()
            // Only a positive width is kept; for example, MATCH_PARENT (-1) or WRAP_CONTENT (-2)
            // falls back to 275dp.
            val finalWidth = layoutParams?.let { if (it.width > 0) it.width else null } ?: 275.dp.toInt()
            layoutParams = ConstraintParams(widthPX = finalWidth)

            // If the container is not a ConstraintLayout, the view is never added.
            val aContainer = container as? ConstraintLayout ?: return@rootView

            aContainer.addAll(this)
            // The set is cloned after the view is added, so the clone already includes it when it
            // is centred.
            val constrainSet = ConstraintSet().apply {
                clone(aContainer)
                fill_horizontal_of_parent(this@rootView)
                center_vertical_of_parent(this@rootView)
            }
            constrainSet.applyTo(aContainer)
        }
    }

    class ViewModel: BaseViewModule() {
        override fun start() { }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
