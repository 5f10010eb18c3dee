/*
 * Lets the user edit their nickname, starting from the current name passed in the launch extras.
 * Save starts disabled and turns on only when the text differs from that name and is 2 to 20
 * characters long. Tapping Save shows a loading dialog and hands the text to the view model. The
 * saveDataResult observer then hides the dialog and branches on the result. On success it updates
 * the cached user, refreshes cookies, tracks the save and posts a TaskFinishBean, then returns the
 * new name to the caller and finishes; on failure it toasts the error.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.work.UserManager
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.ActivityChangeNickNameBinding
import com.priritia.hybrid.kt.CookieUtilsKt
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.SaveInfoType
import com.priritia.sonkwoandroid.settings.model.BaseInfoModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import org.greenrobot.eventbus.EventBus

class ChangeNickNameActivity :
    BaseActivity<BaseInfoModel, ActivityChangeNickNameBinding>(R.layout.activity_change_nick_name) {


    /**
     * The enabled state and the colour always change together, so the Save text looks disabled
     * whenever it is turned off.
     */
    private fun setSaveTxtColor(isEnable: Boolean) {
        mBinding.titleBar.setRightTextEnabled(isEnable)
        if (isEnable) {
            mBinding.titleBar.setRightTextColor(
                ContextCompat.getColor(
                    this, R.color.color_ED7C48
                )
            )
        } else {
            mBinding.titleBar.setRightTextColor(
                ContextCompat.getColor(
                    this, R.color.color_C9C7CF
                )
            )
        }
    }

    /**
     * Reads the extras on every call, so the watcher always compares against the original name. If
     * the intent or extra is missing it returns an empty string, and then any 2 to 20 character
     * input enables Save.
     */
    private fun getNowShowName(): String {
        return intent?.getStringExtra(USER_NICK_NAME) ?: ""
    }

    /**
     * Returns false when the extra is missing; the result sets both flags of the TaskFinishBean
     * posted after a successful save.
     */
    private fun isFromTaskCenter(): Boolean {
        return intent?.getBooleanExtra(FROM_TASK_CENTER, false) ?: false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.titleBar.setCenterTitleText("修改昵称")
        mBinding.titleBar.setRightTextVisible(true)
        mBinding.titleBar.setRightText(getString(R.string.save))
        // Save starts disabled because the field is about to be filled with the unchanged name.
        setSaveTxtColor(false)

        // The text is read at click time; the loading dialog shown here is dismissed when
        // saveDataResult emits, whatever the outcome.
        mBinding.titleBar.setRightClickListener {
            showLoadingDialog()
            mViewModel.saveInfoChange(SaveInfoType.NICK_NAME, mBinding.editName.text.toString())
        }

        mBinding.editName.apply {
            background = bgWithCorner(R.color.white, 4.dp)
            // The name is set before the watcher is added, so this initial fill doesn't run
            // onTextChanged.
            setText(getNowShowName())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                    //暂不需要请空
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // For an original name "abc": typing "abcd" (differs, length 4) enables
                        // Save; returning to "abc" disables it; "a" (length 1) or 21 characters
                        // also disable it. Length counts UTF-16 chars.
                        val isChange = if (getNowShowName() != it) {
                            it.length in 2..20
                        } else {
                            false
                        }
                        setSaveTxtColor(isChange)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.saveDataResult.observe(this) {
            // Runs for every emitted state, before the branch, so the dialog never stays open
            // after a result.
            hideLoading(1.0)
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    // The cached nickname comes from the field's text as it is now, not from the
                    // text sent when Save was clicked.
                    UserManager.updateTarget(
                        dstBasicInfo = AuthAccountParams.BasicInfoModify(
                            dstNickname = mBinding.editName.text.toString()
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
                    // The one flag fills both fields of the event.
                    EventBus.getDefault()
                        .post(TaskFinishBean(isFromTaskCenter(), isFinishInfo = isFromTaskCenter()))
                    // Returns the saved name under KEY_RESULT_CHANGE_NICK_NAME, so the caller's
                    // activity result gets it along with RESULT_OK.
                    val intent = Intent().apply {
                        putExtra(KEY_RESULT_CHANGE_NICK_NAME, mBinding.editName.text.toString())
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                is UIBizState.OnBizFailed -> {
                    ToastUtil.showToast(
                        this, it.error.msg
                    )
                }

                else -> {

                }
            }
        }
    }

    companion object {
        /**
         * These keys are shared with launch; KEY_RESULT_CHANGE_NICK_NAME is also used by
         * ChangeRandomNickNameActivity for its result.
         */
        const val USER_NICK_NAME = "user_nick_name"
        const val FROM_TASK_CENTER = "from_task_center"
        const val KEY_RESULT_CHANGE_NICK_NAME = "key_result_change_nick_name"

        /**
         * 启动Activity
         * @param context Activity
         * @param name 用户昵称
         * @param fromTask 是否来自任务中心
         */
        fun launch(
            context: Activity, name: String, fromTask: Boolean, requestCode: Int
        ) {
            // The bundle becomes the extras that getNowShowName and isFromTaskCenter read.
            // requestCode lets the calling Activity match the result.
            ActivityUtils.startActivityForResult(
                bundleOf(
                    USER_NICK_NAME to name, FROM_TASK_CENTER to fromTask
                ), context, ChangeNickNameActivity::class.java, requestCode
            )
        }
    }
}
