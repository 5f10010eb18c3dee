/*
 * Runs a login screen that uses a phone number and an SMS code. Two text watchers keep validity
 * flags, and setLoginState enables the login button only when a code request has succeeded, the
 * phone has 11 characters and the code has 6. The get-code button asks WalletActivateModel to send
 * a code, and a successful reply starts a 60-step countdown that blocks resending. A successful
 * login from mViewModel opens MainActivity. If the screen was opened with the WeChat flag, it
 * first binds the account using the fields copied from the arguments.
 */
package com.priritia.sonkwoandroid.mine.login.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.LoginEditFragmentBinding
import com.priritia.sonkwoandroid.mine.login.model.LoginViewModel
import com.priritia.sonkwoandroid.utils.TextUtils
import com.priritia.sonkwoandroid.wallet.model.WalletActivateModel
import kotlinx.coroutines.CoroutineScope

/**
 * 验证码登录界面
 */
class CodeLoginFragment :
    BaseFragment<LoginViewModel, LoginEditFragmentBinding>(R.layout.login_edit_fragment),
    View.OnClickListener {

    /**
     * A second view model, separate from mViewModel, used only to request the code; its
     * getCodeResult and errorResponse are observed in createObserve.
     */
    private val model: WalletActivateModel by viewModels()

    // 是否获取验证码
    private var isGetCode = false

    // 是否是正确的手机号
    private var isRightPhone = false

    // 是否是正确的验证码
    private var isRightCode = false

    // 是否在倒计时
    private var isCountDown = false

    /**
     * Holds at most the four keys copied in initView, each value converted to a string, and is
     * passed unchanged to bindAccount.
     */
    private var wechatResult: MutableMap<String, Any> = mutableMapOf()

    private var fromWechat = false

    override fun initView() {
        // newInstance always stores a map under this key, possibly empty, so any absent key below
        // is simply skipped.
        val result = arguments?.get(WECHAT_RESULT) as MutableMap<*, *>
        if (result.containsKey("sign")) {
            wechatResult["sign"] = result["sign"].toString()
        }
        if (result.containsKey("timestamp")) {
            wechatResult["timestamp"] = result["timestamp"].toString()
        }
        if (result.containsKey("kind")) {
            wechatResult["kind"] = result["kind"].toString()
        }
        if (result.containsKey("openid")) {
            wechatResult["openid"] = result["openid"].toString()
        }

        fromWechat = arguments?.getBoolean(IS_FROM_WECHAT, false) ?: false

        with(mBinding) {
            toLogin.isEnabled = false
            getCode.text = "获取验证码"
            getCode.isSelected = false
            ivCheckPrivacy.isSelected = false
            // Builds the two styled spans: each key is a one-entry map of two ints, and the same
            // map objects key both the colour table and the URL table handed to
            // TextUtils.setPrivacy.
            tvCheckPrivacy.let { textview ->
                val map: MutableMap<Map<Int, Int>, Int> = mutableMapOf()
                val clause: MutableMap<Int, Int> = hashMapOf()
                val privacy: MutableMap<Int, Int> = hashMapOf()
                clause[7] = 17
                privacy[18] = 26
                map[clause] = R.color.color_3688EC
                map[privacy] = R.color.color_3688EC
                val url: MutableMap<Map<Int, Int>, String> = mutableMapOf()
                url[clause] = "https://www.store.example/mobile/agreement"
                url[privacy] = "https://www.store.example/mobile/privacy"
                textview.text = TextUtils.setPrivacy(
                    textview, requireContext(), textview.text.toString(), map, url
                )
            }
            editCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Only the length is checked here, so exactly six characters of any kind count
                    // as valid; "12345" keeps the button disabled.
                    isRightCode = s.isNotEmpty() && s.length == 6
                    setLoginState()
                }
            })
            editPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // While a countdown runs, any edit marks the phone as not valid and leaves the
                    // button highlight alone. Otherwise only a length of 11 is checked here; the
                    // full format is checked by TextUtils.isPhone on click.
                    if (s.isNotEmpty() && !isCountDown) {
                        isRightPhone = s.length == 11
                        getCode.isSelected = s.length == 11
                    } else {
                        isRightPhone = false
                    }
                    setLoginState()
                }
            })
        }
        setListener()
    }

    private fun setListener() {
        with(mBinding) {
            ivCheckPrivacy.setOnClickListener(this@CodeLoginFragment)
            toLogin.setOnClickListener(this@CodeLoginFragment)
            getCode.setOnClickListener(this@CodeLoginFragment)
        }
    }

    private fun setLoginState() {
        mBinding.toLogin.isEnabled = isRightCode && isRightPhone && isGetCode
    }

    override fun onClick(v: View?) {
        with(mBinding) {
            when (v) {
                ivCheckPrivacy -> {
                    ivCheckPrivacy.isSelected = !ivCheckPrivacy.isSelected
                }

                toLogin -> {
                    // The checkbox's selected state is the consent flag. The loading dialog shown
                    // here is hidden by the getLoginResult observer.
                    if (TextUtils.isPhone(editPhone.text.toString()) && ivCheckPrivacy.isSelected) {
                        showLoadingDialog()
                        mViewModel.getCodeLogin(
                            editPhone.text.toString(),
                            editCode.text.toString()
                        )
                    } else if (!TextUtils.isPhone(editPhone.text.toString())) {
                        ToastUtil.showToast(requireContext(), "请输入正确的手机号")
                    } else if (!ivCheckPrivacy.isSelected) {
                        ToastUtil.showToast(requireContext(), "请先勾选协议")
                    }
                }

                getCode -> {
                    // Taps during a countdown are ignored, so a second code request cannot be
                    // sent.
                    if (isCountDown) return
                    if (TextUtils.isPhone(editPhone.text.toString())) {
                        model.getCodeLogin(editPhone.text.toString())
                    } else {
                        ToastUtil.showToast(requireContext(), "请输入正确的手机号")
                    }
                }

                else -> {}
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        // Only a true reply sets isGetCode and starts the countdown; a false reply just shows a
        // toast.
        model.getCodeResult.observe(viewLifecycleOwner) {
            if (it) {
                isGetCode = true
                ToastUtil.showToast(requireContext(), "获取验证码成功")
                startCountDown()
            } else {
                ToastUtil.showToast(requireContext(), "获取验证码失败，请稍后重试")
            }
        }
        model.errorResponse.observe(viewLifecycleOwner) {
            ToastUtil.showToast(requireContext(), it.errorMsg)
        }
        // Only a true result is acted on here.
        mViewModel.getLoginResult.observe(viewLifecycleOwner) { result ->
            if (result == true) {
                hideLoading(1.0)
                if (fromWechat) {
                    // The loading state carries over into binding; the bindWechatResult observer
                    // then opens MainActivity.
                    mViewModel.bindAccount(wechatResult)
                } else {
                    ToastUtil.showToast(requireContext(), "登录成功")
                    MainActivity.launch(requireContext())
                }
            }
        }
        mViewModel.bindWechatResult.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            // A non-empty string is shown as the message, and a null or empty one counts as
            // success; in both cases MainActivity opens.
            if (it != null && it.isNotEmpty()) {
                ToastUtil.showToast(requireContext(), it)
            } else {
                ToastUtil.showToast(requireContext(), "绑定成功")
            }
            MainActivity.launch(requireContext())
        }
    }

    private fun startCountDown() {
        var coroutineScope: CoroutineScope? = null
        // countDown gets 60 and three callbacks. The first receives the coroutine scope. The
        // second runs at the end, restores the label and highlights the button only if the phone
        // is valid again. The third runs per tick, shows the passed value and sets isCountDown.
        TextUtils.countDown(
            60,
            {
                coroutineScope = it
            },
            {
                isCountDown = false
                mBinding.getCode.text = "获取验证码"
                mBinding.getCode.isSelected = TextUtils.isPhone(mBinding.editPhone.text.toString())
            },
            {
                isCountDown = true
                mBinding.getCode.text = "重新发送 ($it)"
                mBinding.getCode.isSelected = false
            },
            this
        )
    }

    private fun reset() {
        // Clears only the code field and leaves the phone number and the flags unchanged.
        mBinding.editCode.text?.clear()
    }

    companion object {
        private const val IS_FROM_WECHAT = "is_from_wechat"
        private const val WECHAT_RESULT = "wechat_result"
        @JvmStatic
        fun newInstance(isFromWechat: Boolean = false, data: MutableMap<String, Any> = mutableMapOf()) =
            CodeLoginFragment().apply {
                // Both values go into the arguments Bundle that initView reads back: the Boolean
                // as is, and the map under WECHAT_RESULT.
                arguments = bundleOf(IS_FROM_WECHAT to isFromWechat, WECHAT_RESULT to data)
            }
    }
}
