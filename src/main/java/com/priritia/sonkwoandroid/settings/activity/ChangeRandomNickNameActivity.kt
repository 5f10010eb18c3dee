/*
 * Lets the user edit their nickname or replace it with a random one fetched through
 * NewBaseInfoModel. The page UI is inflated with a 20 character limit and a callback. That
 * callback's change action fetches a random name, and fetchRandomNickNameResult writes it into the
 * input. The custom Save text in the header's second right slot sends the page UI's current name
 * to saveNickName. On a successful save it updates the cached user, refreshes cookies, tracks the
 * save and returns the name to the caller under ChangeNickNameActivity's result key before
 * finishing.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.IView
import com.obnotro.common.core.kit.header.HeaderWidgetView
import com.obnotro.common.core.kit.header.UIHeaderBuilder
import com.obnotro.common.core.kit.header.UIHeaderView
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.databinding.ActivityChangeRandomNickNameBinding
import com.priritia.hybrid.kt.CookieUtilsKt
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.kit.ChangeNickNamePageUI
import com.priritia.sonkwoandroid.settings.model.NewBaseInfoModel
import com.priritia.utils.ObnotroBaseUICompatActivity

class ChangeRandomNickNameActivity :
    ObnotroBaseUICompatActivity<NewBaseInfoModel, ActivityChangeRandomNickNameBinding>(R.layout.activity_change_random_nick_name) {

    companion object {
        /**
         * Passed to the page UI as its input limit; this activity does no minimum-length or
         * unchanged-name check before saving.
         */
        const val MAX_INPUT_LENGTH = 20
    }

    override fun UIHeaderBuilder.buildHeader() {
        centerTitle("修改昵称")
        leftBackBlack()
        headerBackground(colorResId = R.color.color_F7F7F7)
        // The custom text view sits in the RIGHT_2 slot, and its clicks reach onUIHeaderEvent
        // under that widget name.
        right_2_Widget(
            HeaderWidgetView.ShowType.CUSTOM_VIEW,
            AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = FrameParams()
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
                setTextColor(resources.getCompatColor(R.color.color_ED7C48))
                text = "保存    "
            }
        )
    }

    override fun onUIHeaderEvent(
        event: UIHeaderView.Event, widgetName: UIHeaderView.WidgetName, widgetView: View
    ): Boolean {
       // Only a click on RIGHT_2 is handled here, and it returns true. Every other event or widget
       // falls through to the base handling.
       return when(event) {
          UIHeaderView.Event.CLICKED -> {
              when (widgetName) {
                  UIHeaderView.WidgetName.RIGHT_2 -> {
                      // Sends whatever text the page UI currently holds, with no local validation
                      // and no loading dialog.
                      viewModel.saveNickName(uiBinding.main.getNickName())
                      true
                  }
                  else -> super.onUIHeaderEvent(event, widgetName, widgetView)
              }
          }
          else -> super.onUIHeaderEvent(event, widgetName, widgetView)
       }
    }

    override fun initView() {
        uiBinding.main.inflate(MAX_INPUT_LENGTH, uiCallback)
    }

    override fun initObserver() {
        // Replaces the input with the fetched name; null data becomes an empty string, which
        // clears the field.
        viewModel.fetchRandomNickNameResult.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    uiBinding.main.updateInputView(it.data.orEmpty())
                }

                is UIBizState.OnBizFailed -> {
                    // Fetch failures only show a toast, and the input keeps its current text.
                    this@ChangeRandomNickNameActivity.showToast(it.error.msg)
                }

                else -> {

                }
            }
        }
        // Same success steps as ChangeNickNameActivity, except that no TaskFinishBean event is
        // posted.
        viewModel.saveNickNameResult.observe(this) {
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // The name is read from the page UI again at result time, so edits made after
                    // tapping Save are what gets cached and returned.
                    UserManager.updateTarget(
                        dstBasicInfo = AuthAccountParams.BasicInfoModify(
                            dstNickname = uiBinding.main.getNickName()
                        )
                    )
                    LogOutModule.sendEvent("4", "")
                    CookieUtilsKt.refreshCookieByState()
                    Tracker.setTrackNode(
                        this, TrackNode(
                            "page_name" to "userInfo_save"
                        )
                    )
                    Tracker.postTrack(
                        this,
                        "userInfo_save_click"
                    )
                    ToastUtil.showToast(this, "保存成功")
                    // Reuses ChangeNickNameActivity's result key, so a caller reads the new name
                    // the same way from either screen.
                    val intent = Intent().apply {
                        putExtra(
                            ChangeNickNameActivity.KEY_RESULT_CHANGE_NICK_NAME,
                            uiBinding.main.getNickName()
                        )
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                is UIBizState.OnBizFailed -> {
                    this@ChangeRandomNickNameActivity.showToast(it.error.msg)
                }

                else -> {

                }
            }
        }
    }

    override fun initData() {
        supportFragmentManager
    }

    /**
     * Always returns true, without reading any launch extras.
     */
    override fun initParams(): Boolean = true

    /**
     * Ties the page UI to this activity: onClickChange starts a fetch whose result comes back
     * through fetchRandomNickNameResult.
     */
    private val uiCallback = object : ChangeNickNamePageUI.Callback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? = try {
            this@ChangeRandomNickNameActivity
        } catch (ex: Exception) {
            null
        }

        override fun onClickChange() {
            viewModel.fetchRandomNickName()
        }
    }


}
