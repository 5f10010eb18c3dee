/*
 * Wallet activation screen: it shows the user's phone number, lets the user request an SMS code,
 * and submits the typed code and password through the view model. initView wires the inputs, and
 * createObserve reacts to the view model's results. Each code-send result starts a 60-second
 * countdown on the resend button. A successful activation posts a fragment result and leaves the
 * screen. The countdown subscription is shared by the send-code callback, countDownTimer and
 * onDestroyView, and each of them can end it.
 */
package com.priritia.sonkwoandroid.wallet.fragment

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.obnotro.base.ext.getPageContext
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.RouterFragment
import com.priritia.databinding.MyToActivateWalletFragmentBinding
import com.priritia.sonkwoandroid.utils.TextUtils
import com.priritia.sonkwoandroid.wallet.model.WalletActivateModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@Deprecated("使用ActivePhoneActivity")
class ToActivateWalletFragment :
    RouterFragment<WalletActivateModel, MyToActivateWalletFragmentBinding>(R.layout.my_to_activate_wallet_fragment) {

    /**
     * Holds the running countdown subscription. countDownTimer replaces it on each start, and it
     * is disposed from the send-code callback and from onDestroyView.
     */
    var mDisposable: Disposable? = null

    override fun initView() {
        val ctx = getPageContext() ?: return

        mBinding.titleBar.setCenterTitleText(getString(R.string.my_wallet))
        mBinding.titleBar.setLeftClickListener {
            requireActivity().onBackPressed()
        }
        // Applies the checkbox's current selected state to the password field before any click, so
        // the field starts out matching the toggle.
        TextUtils.setPswVisible(mBinding.visPswCheckbox.isSelected, mBinding.inputPswEt)
        mBinding.visPswCheckbox.setOnClickListener {
            mBinding.visPswCheckbox.isSelected = !mBinding.visPswCheckbox.isSelected
            TextUtils.setPswVisible(mBinding.visPswCheckbox.isSelected, mBinding.inputPswEt)
        }

        mBinding.phoneNum.text = MainActivity.userInfo?.phoneNum
        mBinding.getMsgCode.setOnClickListener {
            showLoadingDialog()
            // The lambda passed here disposes any running countdown when the view model invokes
            // it.
            mViewModel.getCodeLogin {
                mDisposable?.dispose()
                false
            }
        }
        mBinding.inputMsgEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Feeds confirmBtnStyle: any typed character enables the agree button, and
                // clearing the field disables it again.
                emptyMsg = s.toString().isNullOrEmpty()
                mBinding.inputMsgEt.setTypeface(null, if (emptyMsg) Typeface.NORMAL else Typeface.BOLD)
                mBinding.inputMsgEt.invalidate()
                confirmBtnStyle()
            }
        })
        mBinding.agree.setOnClickListener {
            // getActivateData works from these view model fields, so they must be set from the
            // inputs before it is called; the lambda shows the error message as a toast.
            mViewModel.sendCode = mBinding.inputMsgEt.text.toString()
            mViewModel.sendPsw = mBinding.inputPswEt.text.toString()
            mViewModel.getActivateData {
                ToastUtil.showToast(ctx, it.errorMsg)
                return@getActivateData true
            }
        }
    }

    /**
     * Starts true, matching an empty code field. confirmBtnStyle runs only from the text watcher,
     * so until the first edit the button's look comes from the layout.
     */
    private var emptyMsg = true
    private fun confirmBtnStyle() {
        mBinding.run {
            if (!emptyMsg) {
                agree.isEnabled = true
                agree.background = ContextCompat.getDrawable(requireContext(), R.drawable.round1_btn_agree_bg)
                agree.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                agree.isEnabled = false
                agree.background = ContextCompat.getDrawable(requireContext(), R.drawable.round1_btn_disagree_bg)
                agree.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8E8E98))
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        // The countdown starts on every emitted result, whether it is true or false; the success
        // toast shows only for true.
        mViewModel.getObnotroCodeResult.observe(viewLifecycleOwner, { it ->
            countDownTimer()
            if (it) {
                ToastUtil.showToast(getPageContext() ?: return@observe, getString(R.string.send_success))
            }
        })
        mViewModel.activeResult.observe(viewLifecycleOwner) {
            if (it) {
                // Callers listen with ACTIVATE_RESULT_KEY and read ACTIVATE_BUNDLE_KEY. The toast
                // is shown after the back press, through the page context, and is skipped if that
                // context is null.
                setFragmentResult(ACTIVATE_RESULT_KEY, bundleOf(ACTIVATE_BUNDLE_KEY to true))
                requireActivity().onBackPressed()
                ToastUtil.showToast(getPageContext() ?: return@observe, "激活成功")
            } else {
                ToastUtil.showToast(getPageContext() ?: return@observe, "激活失败")
            }
        }
    }

    private fun countDownTimer() {
        val context = getPageContext() ?: return
        // Emits 0 to 59, one per second, with the first at once. The label reads 60 - it, so it
        // counts 60 down to 1, and completion then restores the button. Work moves to the main
        // thread because the emissions touch views.
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                it?.run {
                    mBinding.getMsgCode.run {
                        isEnabled = false
                        text = "重新获取(${60 - it})"
                        setTextColor(ContextCompat.getColor(context, R.color.color_8E8E98))
                    }
                }
            }
            .doOnComplete {
                mBinding.getMsgCode.run {
                    isEnabled = true
                    text = getString(R.string.get_msg_code)
                    setTextColor(ContextCompat.getColor(context, R.color.color_101012))
                }
            }.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so it no longer writes to the binding after the view is gone.
        mDisposable?.dispose()
    }

    companion object {
        const val ACTIVATE_RESULT_KEY = "activate_result_key"
        const val ACTIVATE_BUNDLE_KEY = "activate_bundle_key"
    }
}
