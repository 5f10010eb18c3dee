/*
 * Lets the signed-in user set a new password. It shows their phone number, asks the view model to
 * send an SMS code, and then sends that code together with a password typed twice. Three text
 * watchers keep isConfirm1, isConfirm2 and isConfirm3 in step with the code box and the two
 * password boxes, and the confirm button is enabled only while all three are true. A successful
 * code request starts a 60-second countdown on the get-code button. That countdown is held in
 * mDisposable and stopped when the view is destroyed. A successful change closes the screen and
 * opens the login page, and errors appear as toasts.
 */
package com.priritia.sonkwoandroid.wallet.fragment

import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainActivity
import com.priritia.MainApplication
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.ToSetPswFragmentBinding
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.priritia.sonkwoandroid.utils.TextUtils
import com.priritia.sonkwoandroid.wallet.model.WalletSetPswModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@Deprecated("使用ChangePswActivity")
class SetPswFragment :
    RouterFragment<WalletSetPswModel, ToSetPswFragmentBinding>(R.layout.to_set_psw_fragment),
    View.OnClickListener {

    /**
     * 验证码输入框键盘内容确定
     */
    private var isConfirm1 = false

    /**
     * 第一次输入框键盘内容确定
     */
    private var isConfirm2 = false

    /**
     * 第二次输入框键盘内容确定
     */
    private var isConfirm3 = false

    /**
     * Holds the running countdown so a new code request can cancel the old one and onDestroyView
     * can stop it.
     */
    private var mDisposable: Disposable? = null

    /**
     * 第一个密码输入框是否为首次输入
     */
    private var isFirstClick1 = true

    /**
     * 第二个密码输入框是否为首次输入
     */
    private var isFirstClick2 = true
    override fun initView() {
        mBinding.run {
            titleBar.setCenterTitleText(getString(R.string.setting_psw))
            titleBar.setLeftClickListener { requireActivity().onBackPressed() }
            MainActivity.userInfo?.let { tvPhoneNum.text = it.phoneNum }
            ivEye.setOnClickListener(this@SetPswFragment)
            ivEye2.setOnClickListener(this@SetPswFragment)
            getCode.setOnClickListener(this@SetPswFragment)
            confirm.setOnClickListener(this@SetPswFragment)
            // Only ASCII letters and digits can be typed into the two password boxes, while the
            // code box editCode1 gets no such filter.
            editCode.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
            editCode2.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
        }

        // The watchers are attached once here, so every later edit recomputes the confirm button
        // state.
        operateEt()

    }

    override fun createObserve() {
        super.createObserve()

        with(mViewModel) {
            msgCodeResult.observe(viewLifecycleOwner) {
                // Only a true result starts the countdown, and false is ignored here.
                if (it) {
                    ToastUtil.showToast(requireContext().applicationContext, "获取成功")
                    countDownTimer()
                }
            }

            changePswSuccess.observe(viewLifecycleOwner) {
                if (it) {
                    Toast.makeText(MainApplication.getInstance(), "设置成功,请重新登录", Toast.LENGTH_SHORT).show()
                    // The screen is popped first, and then the login page opens through the
                    // router, but only if the fragment still has a context.
                    requireActivity().onBackPressed()
                    context?.let { PageSkipUtils.toPage(it, "LoginPage", null) }
                }
            }
            changePswErrorMsg.observe(viewLifecycleOwner) {
                ToastUtil.showToast(requireContext().applicationContext, it)
            }
        }


    }


    /**
     * Emits 0 to 59, one value per second, with the first value at once, so the button reads
     * 重新获取(60) down to 重新获取(1). On completion the original label and darker colour come back.
     * Disposing any earlier timer first stops two countdowns from writing to the same button. Only
     * the text and colour change, and the click listener stays in place.
     */
    private fun countDownTimer() {
        mDisposable?.dispose()
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                it?.let {
                    mBinding.getCode.text = "重新获取(${60 - it})"
                    mBinding.getCode.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_8E8E98
                        )
                    )
                }
            }.doOnComplete {
                mBinding.getCode.text = getString(R.string.get_msg_code)
                mBinding.getCode.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_101012
                    )
                )
            }.subscribe()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticking so doOnNext never touches mBinding after the view is gone.
        mDisposable?.dispose()
    }

    private fun operateEt() {
        with(mBinding) {
            editCode1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The code counts as complete at exactly 6 characters after trimming, so 5 or
                    // 7 both turn the flag off.
                    isConfirm1 = s.toString().trim().length == 6
                    mBinding.confirm.isEnabled = isConfirm1 && isConfirm2 && isConfirm3
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            editCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The first password needs at least 8 characters after trimming. Each watcher
                    // recomputes the button from all three flags, so the latest edit in any box
                    // decides.
                    isConfirm2 = s.toString().trim().length >= 8

                    // The first keystroke calls setPswVisible with the extra true argument, the
                    // same form onClick uses, and later keystrokes use the two-argument form.
                    if (isFirstClick1) {
                        isFirstClick1 = false
                        TextUtils.setPswVisible(ivEye.isSelected, editCode, true)
                    } else {
                        TextUtils.setPswVisible(ivEye.isSelected, editCode)
                    }
                    mBinding.confirm.isEnabled = isConfirm1 && isConfirm2 && isConfirm3
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

            editCode2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Counts the raw length without trimming, so for example 8 spaces set the flag
                    // here.
                    isConfirm3 = s!!.length >= 8

                    if (isFirstClick2) {
                        isFirstClick2 = false
                        TextUtils.setPswVisible(ivEye2.isSelected, editCode2, true)
                    } else {

                        TextUtils.setPswVisible(ivEye2.isSelected, editCode2)
                    }
                    mBinding.confirm.isEnabled = isConfirm1 && isConfirm2 && isConfirm3

                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        }
    }

    override fun onClick(v: View?) {
        with(mBinding) {
            // Each eye icon flips its own selected state and passes it on as the visibility flag
            // for its own password box.
            if (v == ivEye) {
                ivEye.isSelected = !ivEye.isSelected
                TextUtils.setPswVisible(ivEye.isSelected, editCode, true)
            } else if (v == ivEye2) {
                ivEye2.isSelected = !ivEye2.isSelected
                TextUtils.setPswVisible(ivEye2.isSelected, editCode2, true)
            } else if (v == getCode) {
                // Shows the loading dialog, then asks the view model for a code, and the answer
                // comes back through msgCodeResult.
                showLoadingDialog()
                mViewModel.getCode()
            } else if (v == confirm) {

                // The two passwords must match exactly, untrimmed, and a mismatch only shows a
                // toast.
                if (editCode.text.toString() == editCode2.text.toString()) {

                    // An all-whitespace password does nothing. Otherwise, any character that
                    // TextUtils.textType reports as "chinese" stops the submit with a toast before
                    // any request.
                    if (editCode.text.toString().trim().isNotEmpty()) {
                        for (c in editCode.text.toString()) {
                            if (TextUtils.textType(c.toString()) == "chinese") {
                                ToastUtil.showToast(requireContext(), "密码格式有误，请重新输入！")
                                return
                            }
                        }
                        showLoadingDialog()
                        // The password is passed first and the SMS code from editCode1 second.
                        mViewModel.confirmChange(editCode.text.toString(), editCode1.text.toString())
                    }
                } else {
                    ToastUtil.showToast(requireContext(), "两次密码输入不一致！")
                }
            }

        }


    }


}
