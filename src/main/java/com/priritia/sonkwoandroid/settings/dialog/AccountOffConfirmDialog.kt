/*
 * Shows an account-deletion confirmation dialog where the user picks phone or email, requests a
 * verification code and submits it. The host supplies callbacks through setOnDialogClickListener.
 * onViewCreated wires the tabs, buttons and code field, and the host calls startCountDown after a
 * code is requested. Only a tab that is both visible and selected decides which callback fires,
 * and the typed code enables or disables the cancel button through setConfirmStatus. The Context
 * passed to newInstance is kept in the companion for the appeal link.
 */
package com.priritia.sonkwoandroid.settings.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.base.router.routing
import com.obnotro.common.dialog.CommonDialog
import com.obnotro.tracklib.Tracker
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.databinding.DialogAccountOffConfirmBinding
import com.priritia.sonkwoandroid.utils.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

class AccountOffConfirmDialog : CommonDialog() {

    /**
     * Callbacks for the host; onCancel receives the typed code and whether the phone tab was the
     * active one.
     */
    interface OnDialogClickListener {
        fun onFetchPhoneCode()
        fun onFetchEmailCode()
        fun onCancel(code: String, isPhone: Boolean)
    }

    private var listener: OnDialogClickListener? = null

    companion object {
        /**
         * Set by newInstance and shared by every instance; read only when the appeal link is
         * tapped.
         */
        private var mContext: Context? = null

        @JvmStatic
        fun newInstance(context: Context): AccountOffConfirmDialog {
            mContext = context
            return AccountOffConfirmDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metric = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metric)
        // The dialog width is four fifths of the screen width in integer math, so a 1080-pixel
        // screen gives 864.
        with = metric.widthPixels * 4 / 5
    }

    private lateinit var mBinding: DialogAccountOffConfirmBinding

    fun setOnDialogClickListener(listener: OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: DialogAccountOffConfirmBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_account_off_confirm, container, false)
        mBinding = binding
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tracker.postTrackTryDirectly("visitPage", mapOf("page_name" to "my_secr"))
        val binding: DialogAccountOffConfirmBinding = mBinding
        dialog?.setCanceledOnTouchOutside(false)
        binding.content.text =
            "我已经知晓点击确认注销后，我的账号（ID：${MainActivity.userInfo?.id.toString()})信息将永久删除，且无法恢复。"
        // The cancel button, which submits the code, starts disabled until text is entered.
        setConfirmStatus(false)
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any non-empty code enables it, and clearing the field disables it again.
                setConfirmStatus(!(p0.isNullOrEmpty()))
            }

            override fun afterTextChanged(p0: Editable?) {}

        })

        binding.getCode.setOnClickListener() {
            // Visibility is checked as well as selection because tvPhone stays selected even when
            // hidden for a user without a phone number; in that case only the email branch fires.
            if (binding.tvPhone.isVisible && binding.tvPhone.isSelected) {
                listener?.onFetchPhoneCode()
            }
            if (binding.tvEmail.isVisible && binding.tvEmail.isSelected) {
                listener?.onFetchEmailCode()
            }
        }

        binding.close.setOnClickListener {
            dismiss()
        }
        binding.cancel.setOnClickListener {
            // Sends the typed code with true for phone or false for email; if no tab is both
            // visible and selected, nothing is sent.
            if (binding.tvPhone.isVisible && binding.tvPhone.isSelected) {
                listener?.onCancel(binding.editCode.text.toString(), true)
            }
            if (binding.tvEmail.isVisible && binding.tvEmail.isSelected) {
                listener?.onCancel(binding.editCode.text.toString(), false)
            }
        }

        binding.confirm.setOnClickListener {
            dismiss()
        }

        binding.tvPhone.apply {
            isVisible = !MainActivity.userInfo?.phoneNum.isNullOrEmpty()
            // Phone is the default choice; its check icon shows only when the user has a phone
            // number.
            isSelected = true
            binding.ivPhone.isVisible = isVisible && isSelected
            setOnClickListener() {
                if (isSelected) {
                    return@setOnClickListener
                }
                // Tapping the unselected tab swaps both selections and icons, then clears the
                // code, which also disables submission.
                isSelected = !isSelected
                binding.ivPhone.isVisible = isSelected
                binding.tvEmail.isSelected = !binding.tvEmail.isSelected
                binding.ivEmail.isVisible = binding.tvEmail.isSelected
                binding.editCode.setText("")
                setConfirmStatus(false)
            }
        }
        binding.tvEmail.apply {
            isVisible = !MainActivity.userInfo?.emailNum.isNullOrEmpty()
            // Email starts selected only when the phone tab is hidden, so exactly one visible tab
            // is selected whenever any tab is shown.
            isSelected = !binding.tvPhone.isVisible
            binding.ivEmail.isVisible = isSelected
            setOnClickListener {
                if (isSelected) {
                    return@setOnClickListener
                }
                isSelected = !isSelected
                binding.ivEmail.isVisible = isSelected
                binding.tvPhone.isSelected = !binding.tvPhone.isSelected
                binding.ivPhone.isVisible = binding.tvPhone.isSelected
                binding.editCode.setText("")
                setConfirmStatus(false)
            }
        }

        binding.tvAppeal.setOnClickListener() {
            mContext?.let { it1 -> it1.routing("https://www.shop.example/appeal") }
        }
    }

    /**
     * Enables or disables the cancel button and switches its background drawable to match.
     */
    private fun setConfirmStatus(isEnable: Boolean) {
        mBinding.apply {
            cancel.apply {
                isEnabled = isEnable
                setBackgroundResource(
                    if (isEnable) R.drawable.react_round4_30313e else R.drawable.react_round4_c9c7cf
                )
            }
        }
    }

    fun startCountDown() {
        // Holds the countdown's coroutine scope once it has started
        val timeDownScope = Ref.ObjectRef<CoroutineScope>()
        // Passes 60 as the countdown time. Each tick shows the passed value on the get-code button
        // and keeps it disabled, and the end restores the label and re-enables the button.
        TextUtils.countDown(
            time = 60,
            start = { timeDownScope.element = it },
            end = {
                mBinding.getCode.apply {
                    text = "获取验证码"
                    isEnabled = true
                }
            },
            next = {
                mBinding.getCode.apply {
                    text = "重新发送 ($it)"
                    isEnabled = false
                }
            },
            fragment = Fragment()
        )
    }
}
