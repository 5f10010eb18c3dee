/*
 * Edits the signed-in user's profile: avatar, nickname, gender and birthday. initView seeds the
 * view model and widgets from MainActivity.userInfo, and wires a picker and dialogs that write
 * their choices into view model fields; the title bar's save button then calls saveData. Images
 * from the gallery or camera arrive in onActivityResult, which resolves a file path into
 * uploadFilePath and calls getQiNiuToken. The headImgResult observer stores the returned value as
 * saveImgPath. When saveInfoResult reports success, the edited fields are copied back into
 * MainActivity.userInfo, persisted with setUserInfo and announced on EventBus before the screen
 * closes.
 */
package com.priritia.sonkwoandroid.settings.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ObnotroLogUtil
import com.obnotro.base.utils.TimeUtils
import com.obnotro.base.utils.ToastUtil
import com.obnotro.base.utils.loadCircleCrop
import com.obnotro.common.permission.PermissionUtil
import com.obnotro.common.utils.OpenPhotoOrCamera
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.FragmentBaseInfoBinding
import com.priritia.rnmodule.logout.LogOutModule
import com.priritia.sonkwoandroid.mine.dialog.ChoicePhotoCameraDialog
import com.priritia.sonkwoandroid.settings.bean.RefreshMineInfoBean
import com.priritia.sonkwoandroid.settings.dialog.ChooseGenderDialog
import com.priritia.sonkwoandroid.settings.model.BaseInfoModel
import org.greenrobot.eventbus.EventBus

class BaseInfoFragment :
    RouterFragment<BaseInfoModel, FragmentBaseInfoBinding>(R.layout.fragment_base_info) {
    override fun initView() {

        mBinding.apply {
            titleBar.apply {
                setRightTextVisible(true)
                setRightText(getString(R.string.save))
                setRightTextColor(ContextCompat.getColor(requireContext(), R.color.color_61CFD2))
                setRightClickListener {
                    // nickName is updated before the emptiness check, so an empty entry still
                    // replaces it in the view model, but saveData is only called when the text is
                    // non-empty.
                    mViewModel.nickName = tvNickName.text.toString()
                    if (tvNickName.text.toString().isNotEmpty()) {
                        showLoadingDialog()
                        // The lambda gets an object carrying errorMsg, toasts it and returns
                        // false; a successful save is handled by the saveInfoResult observer in
                        // createObserve.
                        mViewModel.saveData {
                            ToastUtil.showToast(requireContext().applicationContext, it.errorMsg)
                            false
                        }
                    } else {
                        ToastUtil.showToast(requireContext().applicationContext, "请输入昵称")
                    }
                }
                setCenterTitleText(getString(R.string.base_info))
                setLeftClickListener {
                    requireActivity().onBackPressed()
                }
            }
            headImg.setOnClickListener {
                ChoicePhotoCameraDialog.newInstance(requireContext())
                    .setOnConfirmListener(object : ChoicePhotoCameraDialog.OnConfirmListener {
                        override fun onConfirm(type: Int) {
                            // Type 0 asks for the camera permission and opens the camera; any
                            // other value asks for the other permission and opens the photo
                            // picker. Both results come back through onActivityResult.
                            if (type == 0) {
                                //拍照
                                PermissionUtil.getCameraPermission(requireContext()) {
                                    OpenPhotoOrCamera.takeCameraFragment(this@BaseInfoFragment)
                                }
                            } else {
                                PermissionUtil.getPhonePermission(requireContext()) {
                                    OpenPhotoOrCamera.takePhotoFragment(this@BaseInfoFragment)
                                }
                            }
                        }
                    })
                    .setDialogGravity(Gravity.BOTTOM).isFromBottom(true).show()
            }
            // Seeding only happens when userInfo exists; otherwise the view model fields and
            // widgets keep their defaults.
            if (MainActivity.userInfo != null) {
                mViewModel.saveImgPath = MainActivity.userInfo!!.avatar
                headImg.loadCircleCrop(
                    mViewModel.saveImgPath,
                    false,
                    placeholderResId = R.drawable.base_info_head_img,
                    errorResId = R.drawable.base_info_head_img
                )
                if (MainActivity.userInfo!!.nickname.isNotEmpty()) {
                    // A nickname longer than 20 characters is cut to its first 20 and written back
                    // into the shared userInfo itself, so the shortened name stays there even if
                    // the user never saves. For example, a 25-character name keeps characters 0 to
                    // 19.
                    if (MainActivity.userInfo!!.nickname.length > 20) {
                        val temp = MainActivity.userInfo!!.nickname.substring(0, 20)
                        MainActivity.userInfo!!.nickname = temp
                    }
                    mViewModel.nickName = MainActivity.userInfo!!.nickname
                    tvNickName.setText(MainActivity.userInfo!!.nickname)
                    // Bold marks a filled nickname and normal an empty one; the TextWatcher below
                    // applies the same rule while the user types.
                    tvNickName.setTypeface(null, Typeface.BOLD)
                } else {
                    tvNickName.setTypeface(null, Typeface.NORMAL)
                }
                // Gender is held as a string, so 1 becomes "1". A value outside 0 to 2 leaves the
                // gender label untouched.
                mViewModel.gender = MainActivity.userInfo!!.gender.toString()
                when (MainActivity.userInfo!!.gender) {
                    /**
                     * 性别 0:男，1:女，2:保密
                     */
                    0 -> {
                        gender.text = "男"
                    }
                    1 -> {
                        gender.text = "女"
                    }
                    2 -> {
                        gender.text = "保密"
                    }
                }
                mViewModel.birth = MainActivity.userInfo!!.birthday
                // birth takes the stored birthday even when it is empty, but the label is only
                // overwritten for a non-empty value.
                if (MainActivity.userInfo!!.birthday.isNotEmpty())
                    birthday.text = MainActivity.userInfo!!.birthday
            }
            tvNickName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The text is re-checked after every edit, so clearing the field switches back
                    // to the normal weight.
                    tvNickName.setTypeface(null, if (s.toString().isEmpty()) Typeface.NORMAL else Typeface.BOLD)
                    tvNickName.invalidate()
                }
            })
            //日期选择
            clBirth.setOnClickListener {
                // The picker callback converts the chosen Date's millisecond timestamp with
                // TimeUtils.timestampToDate. The resulting string is stored as birth and shown in
                // the birthday label.
                val timePickerView = TimePickerBuilder(requireContext()) { date, _ ->
                    val time = TimeUtils.timestampToDate(date.time)
                    mViewModel.birth = time
                    mBinding.birthday.text = TimeUtils.timestampToDate(date.time)
                }.build()
                timePickerView.show()
            }
            //性别选择
            clGender.setOnClickListener {
                val dialog = ChooseGenderDialog.newInstance()
                dialog.setChooseGenderListener(object : ChooseGenderDialog.ChooseGenderListener {
                    override fun choose(id: Int, gender: String) {
                        // The dialog's numeric id is stored as a string, in the same form that
                        // initView derives from userInfo. The label shows the dialog's own text
                        // for that choice.
                        mViewModel.gender = id.toString()
                        mBinding.gender.text = gender
                    }

                })
                dialog.show(childFragmentManager)
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        // A null result is stored as an empty saveImgPath. The avatar is redrawn from the local
        // uploadFilePath, not from the returned value.
        mViewModel.headImgResult.observe(viewLifecycleOwner) {
            mViewModel.saveImgPath = it ?: ""
            // This closes the loading dialog that onActivityResult opened before the upload.
            hideLoading(1.0)
            mBinding.headImg.loadCircleCrop(
                mViewModel.uploadFilePath,
                false,
                placeholderResId = R.drawable.base_info_head_img,
                errorResId = R.drawable.base_info_head_img
            )
        }
        mViewModel.saveInfoResult.observe(viewLifecycleOwner) {
            if (it) {
                if (MainActivity.userInfo != null) {
                    // An empty gender string leaves the stored gender unchanged; the other three
                    // fields are always overwritten.
                    if (mViewModel.gender.isNotEmpty()) {
                        MainActivity.userInfo!!.gender = mViewModel.gender.toInt()
                    }
                    MainActivity.userInfo!!.avatar = mViewModel.saveImgPath
                    MainActivity.userInfo!!.nickname = mViewModel.nickName
                    MainActivity.userInfo!!.birthday = mViewModel.birth
                    // Once the updated userInfo is persisted, a RefreshMineInfoBean is posted so
                    // that EventBus subscribers can refresh.
                    MainActivity.setUserInfo(MainActivity.userInfo!!)
                    EventBus.getDefault().post(RefreshMineInfoBean(true))
                }
                //发送给RN事件
                LogOutModule.sendEvent("4","")
                ToastUtil.showToast(requireContext(), "保存成功")
                // The track node is set before postTrack, so the posted click event is sent with
                // this page_name.
                Tracker.setTrackNode(this@BaseInfoFragment, TrackNode("page_name" to "userInfo_save"))
                Tracker.postTrack(this@BaseInfoFragment, "userInfo_save_click")
                // The screen only closes on success; after a failed save, the user's edits stay on
                // screen.
                requireActivity().onBackPressed()
            } else {
                ToastUtil.showToast(requireContext(), "保存失败")
            }

        }
    }

    /**
     * Holds the media list from the latest picker or camera result. It is not cleared between
     * results.
     */
    private var selectList: List<LocalMedia>? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled pick or photo changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data)
            }
            // Each item in the list gets its own upload and overwrites uploadFilePath, so the
            // avatar observer shows the path of the last item.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                selectList?.forEach { media ->
                    media.isOriginal = true
                    ObnotroLogUtil.d("是否压缩:" + media.isCompressed)
                    val list = media.realPath
                    ObnotroLogUtil.d("realPath", list)
                    ObnotroLogUtil.d("压缩:" + media.compressPath)
                    ObnotroLogUtil.d("原图:" + media.path)
                    ObnotroLogUtil.d("是否裁剪:" + media.isCut)
                    ObnotroLogUtil.d("裁剪:" + media.cutPath)
                    ObnotroLogUtil.d("是否开启原图:" + media.isOriginal)
                    ObnotroLogUtil.d("原图路径:" + media.originalPath)
                    ObnotroLogUtil.d("Android Q 特有Path:" + media.androidQToPath)
                    ObnotroLogUtil.d("宽高: " + media.width + "x" + media.height)
                    ObnotroLogUtil.d("Size: " + media.size)
                    ObnotroLogUtil.d("内个", media.fileName)
                    // The path is chosen in order: the cropped path if the image was cut, then
                    // media.path if it ends in an image suffix, else media.path parsed as a URI
                    // and resolved, falling back to an empty string.
                    if (media.isCut) {
                        mViewModel.uploadFilePath = media.cutPath
                    } else {
                        if (getFilePath(media.path)) {
                            mViewModel.uploadFilePath = media.path
                        } else {
                            mViewModel.uploadFilePath =
                                getRealPathFromURI(Uri.parse(media.path)) ?: ""
                        }
                    }
                    showLoadingDialog()
                    // The first callback hides the loading dialog and returns false. The second
                    // hides it and toasts the string it receives. The uploaded result arrives
                    // through headImgResult.
                    mViewModel.getQiNiuToken(mViewModel.uploadFilePath, {
                        hideLoading(1.0)
                        false
                    }, {
                        hideLoading(1.0)
                        ToastUtil.showToast(requireContext(), it)
                    })

                }
            }
        }
    }

    /**
     * The suffix check is case-sensitive and does not look for a dot, so "a.JPG" gives false while
     * any path ending in "png" gives true.
     */
    fun getFilePath(path: String): Boolean {
        return path.endsWith("png") || path.endsWith("jpeg") || path.endsWith("jpg")
    }

    // 通过URI得到文件的绝对路径
    private fun getRealPathFromURI(contentURI: Uri): String? {
        // With no context or no cursor, the URI's own path is returned unchanged.
        val cursor = context?.contentResolver?.query(contentURI, null, null, null, null)
        val path = if (cursor == null) {
            contentURI.path
        } else {
            // With no row or no DATA column, the URI's own path is used.
            val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)

            val dataPath = if (cursor.moveToFirst() && index >= 0) cursor.getString(index) else contentURI.path
            // The cursor is closed after its value has been read, on both the row-found and
            // fallback branches.
            cursor.close()
            dataPath
        }
        ObnotroLogUtil.d("=======>" + path)
        return path
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including the back navigation after a successful save.
        this.hideInputMethod()
    }
}
