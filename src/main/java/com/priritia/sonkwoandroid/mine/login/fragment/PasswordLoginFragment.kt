package com.priritia.sonkwoandroid.mine.login.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.showLoadingDialog
import com.obnotro.base.utils.ToastUtil
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.base.BaseFragment
import com.priritia.databinding.LoginPswFragmentBinding
import com.priritia.sonkwoandroid.mine.login.model.LoginViewModel

/**
 * 密码登录界面, the second tab of LoginActivity beside CodeLoginFragment. Written from its callers:
 * newInstance() for a plain login, newInstance(step = true, map) when an unbound WeChat account is
 * to be bound, so a password login is followed by binding the account in map.
 */
class PasswordLoginFragment :
    BaseFragment<LoginViewModel, LoginPswFragmentBinding>(R.layout.login_psw_fragment),
    View.OnClickListener {

    private var step = false

    private var wechatResult: Map<String, Any> = mapOf()

    override fun initView() {
        // step is true only when the caller passes it. It decides whether a successful login goes
        // on to bind the account in map.
        step = arguments?.getBoolean(STEP, false) ?: false
        (arguments?.get(MAP) as? Map<*, *>)?.let { map ->
            wechatResult = map.entries.associate { it.key.toString() to (it.value ?: "") }
        }

        with(mBinding) {
            // Login stays disabled until the watcher sees both fields non-empty. The agreement box
            // starts unchecked each time the view is built.
            toLogin.isEnabled = false
            ivCheckPrivacy.isSelected = false
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Login needs an account (phone number or email) and a password.
                    toLogin.isEnabled =
                        !editAccount.text.isNullOrEmpty() && !editPsw.text.isNullOrEmpty()
                }
            }
            editAccount.addTextChangedListener(watcher)
            editPsw.addTextChangedListener(watcher)
            ivCheckPrivacy.setOnClickListener(this@PasswordLoginFragment)
            toLogin.setOnClickListener(this@PasswordLoginFragment)
        }
    }

    override fun onClick(v: View?) {
        with(mBinding) {
            when (v) {
                ivCheckPrivacy -> {
                    ivCheckPrivacy.isSelected = !ivCheckPrivacy.isSelected
                }

                toLogin -> {
                    // No request is sent and no loading dialog is shown until the agreement box is
                    // checked.
                    if (ivCheckPrivacy.isSelected) {
                        showLoadingDialog()
                        mViewModel.pswLogin(editAccount.text.toString(), editPsw.text.toString())
                    } else {
                        ToastUtil.showToast(requireContext(), "请先勾选协议")
                    }
                }

                else -> {}
            }
        }
    }

    override fun createObserve() {
        super.createObserve()
        mViewModel.getLoginResult.observe(viewLifecycleOwner) { result ->
            if (result == true) {
                hideLoading(1.0)
                if (step) {
                    mViewModel.bindAccount(wechatResult)
                } else {
                    ToastUtil.showToast(requireContext(), "登录成功")
                    MainActivity.launch(requireContext())
                }
            }
        }
        mViewModel.bindWechatResult.observe(viewLifecycleOwner) {
            hideLoading(1.0)
            // A non-empty string is the bind error shown to the user. Null or empty counts as
            // success. MainActivity is launched in both cases.
            if (it != null && it.isNotEmpty()) {
                ToastUtil.showToast(requireContext(), it)
            } else {
                ToastUtil.showToast(requireContext(), "绑定成功")
            }
            MainActivity.launch(requireContext())
        }
    }

    companion object {
        private const val STEP = "step"
        private const val MAP = "map"

        @JvmStatic
        fun newInstance(step: Boolean = false, map: Map<String, Any>? = null) =
            PasswordLoginFragment().apply {
                // The map is copied into a HashMap so it fits in the Bundle as a Serializable. A
                // null map stores null, which initView skips.
                arguments = bundleOf(STEP to step, MAP to map?.let { HashMap(it) })
            }
    }
}
