/*
 * Shows the logged-in user's avatar, nickname, gender and birthday, and lets each be edited when
 * the server allows it. initView checks login, wires the row clicks and asks the view model for
 * user data. The canUpdateInfoResult observer then fills the views from the cached login user and
 * enables or disables the rows. Every edit sets the shared selectType before calling
 * mViewModel.saveInfoChange, and the saveDataResult observer reads selectType to decide which view
 * and which UserManager field to update. Avatar changes go through ChangeAvatarActivity, then
 * either straight to a faked success or through a storage permission request, the photo picker and
 * an upload before saving.
 */
package com.priritia.sonkwoandroid.settings.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.obnotro.base.constans.UserGenderEnum
import com.obnotro.base.dal.endpoints.forum.AuthAccountParams
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.router.routing
import com.obnotro.base.router.routingForResult
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.base.work.UserManager
import com.obnotro.common.permission.IPermissionProcessCallback
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.permission.RequestPermissionFloatingTipView
import com.obnotro.common.utils.OpenPhotoOrCamera
import com.obnotro.common.widget.dialog.CommonAlertDialog
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildShapeOval
import com.obnotro.common.widget.dsl.buildShapeRect
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseActivity
import com.priritia.databinding.FragmentBaseInfoBinding
import com.priritia.hybrid.kt.CookieUtilsKt
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.settings.SaveInfoType
import com.priritia.sonkwoandroid.settings.dialog.ChooseGenderDialog
import com.priritia.sonkwoandroid.settings.model.BaseInfoModel
import com.priritia.sonkwoandroid.taskcenter.bean.TaskFinishBean
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class BaseInfoActivity : BaseActivity<BaseInfoModel, FragmentBaseInfoBinding>(R.layout.fragment_base_info) {

    companion object {
        /**
         * Used both to block birthday edits and in the confirm dialog text, so changing it keeps
         * the two consistent.
         */
        private const val BIRTHDAY_MODIFY_COOLDOWN_DAYS = 365
        private const val REQUEST_CODE_TO_CHANGE_NICK_NAME = 104
        private const val REQUEST_CODE_TO_CHANGE_AVATAR = 105

        /**
         * Passing fromTask stores 1 under key_from_page_flag, which isFromTaskCenter reads back.
         */
        fun launch(context: Context?, fromTask: Boolean = false) {
            context?.routing(
                "/appui/settings/BaseInfoActivity",
                bundleOf().apply { if (fromTask) putInt("key_from_page_flag", 1) }
            )
        }
    }

    /**
     * A missing extra defaults to -1, so only an explicit 1 counts as coming from the task center.
     */
    private fun isFromTaskCenter(): Boolean =
        intent?.getIntExtra("key_from_page_flag", -1) == 1

    /**
     * Holds the media from the most recent picker or camera result.
     */
    private var selectList: List<LocalMedia>? = null
    /**
     * Records which field the pending save concerns; there is only one, so the most recent edit
     * decides how the next saveDataResult is applied.
     */
    var selectType: SaveInfoType = SaveInfoType.AVATAR

    override fun initView(savedInstanceState: Bundle?) {
        // Finishing before any wiring means no clicks, no loading dialog and no data request for
        // logged-out users.
        if (!MainActivity.isLogin()) {
            finish()
            return
        }

        mBinding.apply {
            headImg.background = buildShapeOval()
            clName.background = buildShapeRect(
                R.color.white,
                cornersEachRadiusPx = floatArrayOf(8.dp, 8.dp, 0f, 0f)
            )
            clBirth.background = buildShapeRect(
                R.color.white,
                cornersEachRadiusPx = floatArrayOf(0f, 0f, 8.dp, 8.dp)
            )
            tvBirthdayTip.background = bgWithCorner(
                R.color.color_FEF3EE,
                4.dp
            )

            titleBar.setCenterTitleText(getString(R.string.base_info))
        }

        mBinding.headImg.setOnClickListener {
            routingForResult("/appui/settings/ChangeAvatarActivity", requestCode = REQUEST_CODE_TO_CHANGE_AVATAR)
        }

        mBinding.clName.setOnClickListener {
            routingForResult("/appui/settings/ChangeRandomNickNameActivity", requestCode = REQUEST_CODE_TO_CHANGE_NICK_NAME)
        }

        mBinding.clBirth.setOnClickListener {
            // When blocked, checkBirthdayModifyBlocked has already shown the remaining-days toast,
            // so the picker is skipped.
            if (checkBirthdayModifyBlocked()) return@setOnClickListener
            showBirthdayPicker()
        }

        mBinding.clGender.setOnClickListener {
            //性别
            ChooseGenderDialog.newInstance()
                .setChooseGenderListener(object : ChooseGenderDialog.ChooseGenderListener {
                    override fun choose(id: Int, gender: String) {
                        // Gender and selectType are set before saving so the GENDER success branch
                        // can show and cache this id.
                        mViewModel.gender = id.toString()
                        selectType = SaveInfoType.GENDER
                        showLoadingDialog()
                        mViewModel.saveInfoChange(selectType, id.toString())
                    }
                })
                .show(supportFragmentManager)
        }

        // The loading dialog is hidden by the canUpdateInfoResult or errorResponse observer once
        // the data request answers.
        showLoadingDialog()
        mViewModel.getUserData()
    }

    /**
     * A missing, blank or unparseable last-update time never blocks. The cooldown ends 365 days
     * after the last update. Remaining days are rounded down by toDays but kept at least 1, so
     * half a day left still shows as 1.
     */
    private fun checkBirthdayModifyBlocked(): Boolean {
        val raw = UserManager.getLoginUser()?.lastBirthdayUpdateTime
            ?.takeIf { it.isNotBlank() }
            ?: return false

        val lastUpdateAtMs = parseDateTimeToMs(raw) ?: return false
        val cooldownEnd = Calendar.getInstance().apply {
            timeInMillis = lastUpdateAtMs
            // Adding to DAY_OF_YEAR rolls into the next year, giving 365 calendar days.
            add(Calendar.DAY_OF_YEAR, BIRTHDAY_MODIFY_COOLDOWN_DAYS)
        }
        val now = Calendar.getInstance()
        if (now.before(cooldownEnd)) {
            val remainDays = TimeUnit.MILLISECONDS.toDays(
                cooldownEnd.timeInMillis - now.timeInMillis
            ).toInt().coerceAtLeast(1)
            ToastUtil.showToast(this, "${remainDays}天后可修改生日")
            return true
        }
        return false
    }

    private fun parseDateTimeToMs(value: String): Long? {
        // A plain number is taken as epoch milliseconds, which is the form stored locally after a
        // successful birthday save.
        value.toLongOrNull()?.let { return it }

        val patterns = listOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss"
        )
        patterns.forEach { pattern ->
            val parsed = runCatching {
                SimpleDateFormat(pattern, Locale.US).apply {
                    // Strict parsing rejects out-of-range fields such as month 13 instead of
                    // rolling them over. A parse exception becomes null through runCatching, and
                    // the next pattern is tried.
                    isLenient = false
                }.parse(value)?.time
            }.getOrNull()
            if (parsed != null) return parsed
        }
        return null
    }

    private fun showBirthdayPicker() {
        //出生日期的弹框选择
        val pvTime = TimePickerBuilder(this) { date, _ ->
            //选中事件回调
            val time = date.time
            val dateStr = TimeUtils.timestampToDate(time)
            // Picking the date that is already set does nothing: no dialog and no save.
            if (dateStr == mViewModel.birth) {
                return@TimePickerBuilder
            }
            showBirthdayConfirmDialog(dateStr!!)
        }
            .setSubmitText("确定")//确定按钮文字
            .setCancelText("取消")//取消按钮文字
            .build()

        pvTime.show()

    }

    private var birthdayConfirmDialog: CommonAlertDialog? = null
    private fun showBirthdayConfirmDialog(newBirthday: String) {
        val mFragmentManager = supportFragmentManager ?: return
        val ctx = getPageContext() ?: return

        // The dialog is created once and reused for later picks.
        if (birthdayConfirmDialog == null) {
            birthdayConfirmDialog = CommonAlertDialog(ctx)
        }
        birthdayConfirmDialog?.show(
            title = "确定修改您的生日吗",
            content = "您的生日将修改为 $newBirthday，修改后${BIRTHDAY_MODIFY_COOLDOWN_DAYS}天内不可修改。是否继续保存",
            fragmentManager = mFragmentManager,
            onPositive = {
                mViewModel.birth = newBirthday
                selectType = SaveInfoType.BIRTHDAY
                showLoadingDialog()
                mViewModel.saveInfoChange(selectType, newBirthday)
            }
        )
    }

    /**
     * Copies the cached login user into the view model and the views. Without a logged-in user it
     * returns early and leaves the views unchanged.
     */
    private fun setUserInfo() {
        mBinding.apply {
            val account = UserManager.getLoginUser() ?: return
            mViewModel.saveImgPath = account.avatar
            headImg.loadCircleCrop(
                mViewModel.saveImgPath,
                placeholderResId = R.drawable.base_info_head_img,
                errorResId = R.drawable.base_info_head_img
            )

            if (account.nickname.isNotEmpty()) {
                // The cached account object itself is truncated, so a 25-character nickname
                // becomes its first 20 characters everywhere the account is read.
                if (account.nickname.length > 20) account.nickname = account.nickname.substring(0, 20)
                mViewModel.nickName = account.nickname
                tvNickName.text = account.nickname
            }

            mViewModel.apply {
                gender = account.gender.toString()
                // setGender only knows "0", "1" and "2"; any other value leaves the gender text as
                // it was.
                this@BaseInfoActivity.setGender(gender)
            }

            mViewModel.birth = account.birthday
            if (account.birthday.isNotEmpty()) {
                birthday.text = account.birthday
            }
        }
    }

    private fun setGender(gender: String) {
        when (gender) {
            "0" -> mBinding.gender.text = "男"
            "1" -> mBinding.gender.text = "女"
            "2" -> mBinding.gender.text = "保密"
        }
    }

    /**
     * A single-shot event that starts the storage permission request. It is posted from
     * onActivityResult when the user chooses to pick their own image.
     */
    private val changeAvatarActionEvent by lazy {
        SingleLiveEvent<Unit>()
    }

    override fun createObserve() {

        // Skips all observers when initView has already called finish for a logged-out user.
        if (isFinishing) return
        super.createObserve()

        //是否能修改信息
        mViewModel.canUpdateInfoResult.observe(this) { canUpdateInfo ->
            hideLoading(1.0)

            // Views are refilled on every answer, even when editing is not allowed.
            setUserInfo()

            mBinding.apply {
                // Comparing with true or false means a null answer hides the tip and also disables
                // every row.
                baseInfoTipLayout.isVisible = canUpdateInfo == false
                headImg.isEnabled = canUpdateInfo == true
                clName.isEnabled = canUpdateInfo == true
                clBirth.isEnabled = canUpdateInfo == true
                clGender.isEnabled = canUpdateInfo == true
            }
        }

        mViewModel.headImgResult.observe(this) {
            // saveImgPath is set before saving so the AVATAR success branch loads it. A null or
            // blank result clears the path and sends no save.
            mViewModel.saveImgPath = it ?: ""
            selectType = SaveInfoType.AVATAR
            it?.takeIf { img -> img.isNotBlank() }?.let {
                mViewModel.saveInfoChange(selectType, it)
            }
        }

        //保存数据
        mViewModel.saveDataResult.observe(this) {
            // Both success and failure end the loading dialog shown before the save.
            hideLoading(1.0)
            when (it) {
                is UIBizState.OnBizSuccess -> {
                    ToastUtil.showToast(this, "保存成功")
                    // Other SaveInfoType values get only the shared notifications below.
                    when (selectType) {
                        SaveInfoType.GENDER -> {
                            if (mViewModel.gender.isNotEmpty()) {
                                setGender(mViewModel.gender)
                            }
                            UserManager.updateTarget(
                                dstBasicInfo = AuthAccountParams.BasicInfoModify(dstGender = UserGenderEnum.parseKind(mViewModel.gender)),
                            )
                        }
                        SaveInfoType.BIRTHDAY -> {
                            mBinding.birthday.text = mViewModel.birth
                            UserManager.updateTarget(
                                dstBasicInfo = AuthAccountParams.BasicInfoModify(
                                    dstBirthday = mViewModel.birth,
                                )
                            )
                            // Storing epoch milliseconds, which parseDateTimeToMs accepts, starts
                            // the cooldown locally at once, before the reload at 302.
                            UserManager.getLoginUser()?.lastBirthdayUpdateTime =
                                System.currentTimeMillis().toString()
                            // Reloads user data as at startup.
                            mViewModel.getUserData()
                        }
                        SaveInfoType.AVATAR -> {
                            mBinding.headImg.loadCircleCrop(
                                mViewModel.saveImgPath,
                                placeholderResId = R.drawable.base_info_head_img,
                                errorResId = R.drawable.base_info_head_img,
                            )
                            UserManager.updateTarget(
                                dstBasicInfo = AuthAccountParams.BasicInfoModify(dstAvatar = mViewModel.saveImgPath)
                            )
                        }
                        else -> {
                        }
                    }
                    //通知其他页面更新当前用户信息
                    LogOutModule.sendEvent("4", "")
                    CookieUtilsKt.refreshCookieByState()

                    // Posted after every successful save; both flags are true only when the page
                    // was opened from the task center.
                    EventBus.getDefault().post(
                        TaskFinishBean(
                            isFinishInfo = isFromTaskCenter(),
                            isFinishBaseInfo = isFromTaskCenter()
                        )
                    )
                }
                is UIBizState.OnBizFailed -> {
                    ToastUtil.showToast(this, it.error.msg)
                }
                else -> {
                }
            }
        }

        // On a failed request the page still fills itself from the cached account.
        mViewModel.errorResponse.observe(this) {
            hideLoading(1.0)
            setUserInfo()
        }

        changeAvatarActionEvent.observe(this) {
            // The photo or camera page opens only when every requested permission is granted. Its
            // results come back to onActivityResult under the PictureConfig request codes.
            PermissionUtil.getReadWriteStoragePermission(this, object : IPermissionProcessCallback {

                override val pageFM: FragmentManager? get() {
                    // An exception while reading supportFragmentManager yields null instead of
                    // propagating.
                    return try {
                        supportFragmentManager
                    } catch (ex: Exception) {
                        null
                    }
                }

                override val requestTipView: RequestPermissionFloatingTipView get() {
                    return mBinding.requestPermissionTip
                }

                override fun onAllPermissionGranted(permissions: List<String>) {
                    OpenPhotoOrCamera.takePhotoActivity(this@BaseInfoActivity)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Removes the floating permission tip when the page comes back into view; any error
            // from dismiss is ignored.
            mBinding.requestPermissionTip.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results return here, so they also never reach super.onActivityResult.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_TO_CHANGE_NICK_NAME -> {
                // A missing extra clears the nickname text instead of keeping the old one.
                mBinding.tvNickName.text = data?.getStringExtra("key_result_change_nick_name") ?: ""
            }
            PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                // Each selected item starts its own upload. A cropped item uses cutPath, a path
                // with an image suffix is used as is, and anything else is resolved as a content
                // Uri.
                selectList = PictureSelector.obtainMultipleResult(data)
                selectList?.forEach { localMedia: LocalMedia ->
                    localMedia.isOriginal = true
                    val path = if (localMedia.isCut) {
                        localMedia.cutPath
                    } else {
                        if (getFilePath(localMedia.path)) {
                            localMedia.path
                        } else {
                            val uri = Uri.parse(localMedia.path)
                            getRealPathFromURI(uri) ?: ""
                        }
                    }

                    showLoadingDialog()
                    // The success callback only hides the loading dialog and returns false; the
                    // failure callback also shows the message it is given.
                    mViewModel.getQiNiuToken(path, {
                        hideLoading(1.0)
                        false
                    }, {
                        hideLoading(1.0)
                        ToastUtil.showToast(this, it)
                    })
                }
            }
            REQUEST_CODE_TO_CHANGE_AVATAR -> {
                // An official avatar needs no upload. The path and selectType are set, then a
                // success is posted directly, so the AVATAR branch displays and caches it without
                // calling saveInfoChange.
                if (data?.getStringExtra("key_result_change_official_avatar") != null) {
                    mViewModel.saveImgPath = data.getStringExtra("key_result_change_official_avatar") ?: ""
                    selectType = SaveInfoType.AVATAR
                    mViewModel.saveDataResult.postValue(UIBizState.OnBizSuccess(Unit))
                }

                // This flag means the user wants their own image, which starts the permission flow
                // through changeAvatarActionEvent.
                if (data?.getBooleanExtra("key_result_select_img_path", false) == true) {
                    changeAvatarActionEvent.postValue(Unit)
                }
            }
            else -> {
                // Request codes this page does not own go to the base class.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * 路径是否以 png、jpeg 或 jpg 结尾
     */
    private fun getFilePath(path: String): Boolean {
        // The check is case-sensitive and needs no dot, so "photo.PNG" fails and is resolved as a
        // Uri instead.
        return path.endsWith("png") || path.endsWith("jpeg") || path.endsWith("jpg")
    }

    /**
     * 通过Uri查询文件的真实路径，查询不到时返回Uri自身的路径
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        // Reads the DATA column of the first row. A null cursor, an empty cursor or a missing
        // column falls back to the Uri's own path, and the cursor is closed after reading.
        val result: String?
        val cursor = contentResolver?.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path
        } else {
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else contentURI.path
            cursor.close()
        }
        return result
    }

    override fun onPause() {
        super.onPause()
        // Hides any open soft keyboard whenever the page pauses.
        hideKeyboard()
    }
}
