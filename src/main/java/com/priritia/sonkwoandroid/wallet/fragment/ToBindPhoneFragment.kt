/*
 * Runs the screen where the user binds a phone number with an SMS code and a password. Three text
 * watchers keep the flags phoneEmpty, codeEmpty and pswSuccess current, and each change runs
 * confirmBtnStyle to enable or disable the confirm button. Tapping the code button asks the view
 * model for a code only when the number passes isPhoneNum. The code result then starts a 60-second
 * countdown on that button. The confirm button copies the three inputs into the view model before
 * requesting the bind, and a successful bind posts a fragment result and navigates back.
 */
package com.priritia.sonkwoandroid.wallet.fragment

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.obnotro.base.ext.isPhoneNum
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.ToBindPhoneFragmentBinding
import com.priritia.sonkwoandroid.wallet.model.WalletBindPhoneModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ToBindPhoneFragment :
    RouterFragment<WalletBindPhoneModel, ToBindPhoneFragmentBinding>(R.layout.to_bind_phone_fragment) {

    /**
     * Holds the running countdown subscription, so it can be replaced by a new one or disposed.
     */
    private var mDisposable: Disposable? = null
    /**
     * True only while the trimmed password length is between 8 and 20; it starts false, so the
     * button starts disabled.
     */
    private var pswSuccess = false
    /**
     * Both empty flags start true, so the confirm button counts as disabled until the user types
     * into both fields.
     */
    private var phoneEmpty = true
    private var codeEmpty = true

    override fun initView() {
        mBinding.titleBar.setCenterTitleText(getString(R.string.bind_phone))

        mBinding.titleBar.setLeftClickListener {
            activity.onBackPressed()
        }
        oprateEt()
        mBinding.getMsgCode.setOnClickListener {
            if (mBinding.inputPhoneEt.text.toString().isPhoneNum()) {
                mViewModel.getCode(mBinding.inputPhoneEt.text.toString())
            } else {
                ToastUtil.showToast(requireContext(), "请输入正确的手机号")
            }
        }
        // Limits password input to ASCII digits and letters, so spaces and symbols cannot be
        // typed.
        mBinding.inputPswEt.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
    }

    override fun createObserve() {
        super.createObserve()
        // The countdown starts whether or not the code request reported success; only the success
        // toast depends on the value.
        mViewModel.getObnotroCodeResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtil.showToast(requireContext().applicationContext, getString(R.string.send_success))
            }
            countDownTimer()
        }
        // Only one specific server message gets a toast here; other error responses are not shown
        // by this observer.
        mViewModel.errorResponse.observe(viewLifecycleOwner) {
            if (it.errorMsg.contains("密码格式有误")) {
                ToastUtil.showToast(requireContext(), "密码错误")
            }
        }
        mViewModel.getBindPhoneResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtil.showToast(
                    requireContext().applicationContext,
                    "绑定成功"
                )
                // Callers listening on this request key receive BIND_SUCCESS_TO_ACTIVATE = true,
                // and the result is set before leaving the screen so it is delivered when they
                // resume.
                setFragmentResult(
                    "activate_result_key",
                    bundleOf(BIND_SUCCESS_TO_ACTIVATE to true)
                )
                activity.onBackPressed()
            } else {
                ToastUtil.showToast(
                    requireContext().applicationContext,
                    "绑定失败"
                )
            }
        }
    }

    companion object {
        const val BIND_SUCCESS_TO_ACTIVATE = "BIND_SUCCESS_TO_ACTIVATE"
    }

    private fun countDownTimer() {
        // Each successful or failed code response cancels any running timer and starts a new one,
        // so only one subscription is active and it is disposed in onDestroyView.
        mDisposable?.dispose()
        // Emits 0 through 59 once per second, with the first value immediately, then completes
        // after the last emission.
        mDisposable = Flowable.intervalRange(
            0,
            60,
            0,
            1,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The label counts down from 60: emission 0 shows 60, emission 59 shows 1.
                mBinding.getMsgCode.text = "重新获取(${60 - it})"
                mBinding.getMsgCode.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8E8E98))
            }
            //发送完成事件
            .doOnComplete {
                mBinding.getMsgCode.text = getString(R.string.get_msg_code)
                mBinding.getMsgCode.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_101012))
            }
            .subscribe()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops the timer from writing to the binding after the view is gone.
        mDisposable?.dispose()
    }

    private fun oprateEt(){
        mBinding.inputPhoneEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty, so "   " keeps the button disabled and
                // the text regular weight.
                phoneEmpty = s.toString().trim().isEmpty()
                if (!phoneEmpty){
                    mBinding.inputPhoneEt.setTypeface(null, Typeface.BOLD)
                }else{
                    mBinding.inputPhoneEt.setTypeface(null, Typeface.NORMAL)
                }
                mBinding.inputPhoneEt.invalidate()
                confirmBtnStyle()
            }
        })
        mBinding.inputCodeEt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                codeEmpty = s.toString().trim().isEmpty()
                if (!codeEmpty){
                    mBinding.inputCodeEt.setTypeface(null, Typeface.BOLD)
                }else{
                    mBinding.inputCodeEt.setTypeface(null, Typeface.NORMAL)
                }
                mBinding.inputCodeEt.invalidate()
                confirmBtnStyle()
            }

        })
        mBinding.inputPswEt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trimming means "1234567 " (seven characters plus a space) still fails, while
                // eight non-space characters pass.
                pswSuccess = s.toString().trim().length in 8..20
                // Boldness follows the raw text, not the trimmed length, so a too-short password
                // is still shown bold.
                if (s.toString().isEmpty()){
                    mBinding.inputPswEt.setTypeface(null, Typeface.NORMAL)
                }else{
                    mBinding.inputPswEt.setTypeface(null, Typeface.BOLD)
                }
                mBinding.inputPswEt.invalidate()
                confirmBtnStyle()
            }
        })
    }

    private fun confirmBtnStyle() {
        // The button is enabled only when both the phone and code fields hold non-blank text and
        // the password length is valid; the phone format is not re-checked here.
        if (!phoneEmpty && !codeEmpty && pswSuccess) {
            mBinding.agree.isEnabled = true
            mBinding.agree.background = ContextCompat.getDrawable(requireContext(), R.drawable.round1_btn_agree_bg)
            mBinding.agree.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            mBinding.agree.isEnabled = false
            mBinding.agree.background = ContextCompat.getDrawable(requireContext(), R.drawable.round1_btn_disagree_bg)
            mBinding.agree.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8E8E98))
        }
        // This listener is registered again on every text change and replaces the earlier one; it
        // is set even while the button is disabled.
        mBinding.agree.setOnClickListener {
            showLoadingDialog()
            // The view model reads these fields when it builds the bind request, so they must be
            // assigned before getBindPhoneResult is called.
            mViewModel.sendPhone = mBinding.inputPhoneEt.text.toString()
            mViewModel.sendPsw = mBinding.inputPswEt.text.toString()
            mViewModel.sendCode = mBinding.inputCodeEt.text.toString()
            // On failure, the lambda swaps the password-format message for a friendlier one, shows
            // the message as a toast and returns true.
            mViewModel.getBindPhoneResult {
                if (it.errorMsg.contains("密码格式有误")){
                    it.errorMsg = "密码错误，请重新输入"
                }
                ToastUtil.showToast(requireContext(), it.errorMsg)
                true
            }
        }
    }
}
