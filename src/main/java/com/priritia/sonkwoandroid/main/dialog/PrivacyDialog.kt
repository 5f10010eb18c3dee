/*
 * Shows a privacy-consent dialog that can't be cancelled, whose text holds two tappable agreement
 * titles that open web pages, and reports the user's choice through an optional listener. Callers
 * create it with newInstance, attach a listener with setOnDialogClickListener, then show it.
 * onCreateView inflates the binding that onViewCreated and setPrivacy then use. Each button
 * dismisses the dialog before calling the listener, so with no listener set the dialog just
 * closes.
 */
package com.priritia.sonkwoandroid.main.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.obnotro.base.dialog.BaseDialog
import com.priritia.R
import com.priritia.databinding.DialogPrivacyShow2Binding
import com.priritia.utils.AppManager
import kotlin.jvm.JvmStatic

class PrivacyDialog : BaseDialog() {

    companion object {
        @JvmStatic
        fun newInstance(): PrivacyDialog {
            return PrivacyDialog()
        }
    }

    private var listener: OnDialogClickListener? = null

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogPrivacyShow2Binding

    interface OnDialogClickListener {
        fun onCancel()
        fun onConfirm()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_privacy_show2, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is sized from the activity's display, e.g. 1080x2400 pixels gives a dialog
        // 864 wide (1080*4/5) and 1200 tall; multiplying before dividing keeps integer precision.
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        dialog?.window?.attributes?.let {
            it.width = metrics.widthPixels * 4 / 5
            it.height = metrics.heightPixels / 2
            dialog?.window?.attributes = it
            // Clearing the window's default background leaves only the inflated layout drawn.
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        binding.run {
            setPrivacy(tvContent)
            btnDisagree.setOnClickListener {
                dismiss()
                listener?.onCancel()
            }
            btnAgree.setOnClickListener {
                dismiss()
                listener?.onConfirm()
            }
        }

        // Back presses and outside touches can't close it, so the user has to pick one of the two
        // buttons.
        dialog?.setCancelable(false)
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnDialogClickListener(listener: OnDialogClickListener): PrivacyDialog {
        this.listener = listener
        return this
    }

    /**
     * Builds the consent text and turns the two 《…》 titles into links.
     */
    private fun setPrivacy(contentTv: TextView) {
        val builder = SpannableStringBuilder()

        builder.append("欢迎使用示例平台！\n\n")
        builder.append("为了更好的为您提供服务，加强对您个人的信息保护，根据最新法律法规要求，我们更新了隐私政策，特向您说明我们在使用您手机授权及个人信息时的处理规则。\n\n")
        builder.append("1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n\n")
        builder.append("2.我们会采取业界先进的安全措施保护您的信息安全；\n\n")
        builder.append("3.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n\n")
        builder.append("4.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n\n")
        builder.append("我们非常重视您个人信息和隐私保护，为了更好得保障您的个人权益，在您使用我们的产品前，请阅读")

        // Span positions are found by searching for 《, so the paragraphs above must not contain
        // that bracket or the spans would land on the wrong text.
        builder.append("《示例平台用户协议》")
            .append("和")
            .append("《示例平台用户隐私协议》")
            .append("的所有条款，我们将严格按照政策内容使用和保护您的个人信息，为您提供很好的服务。\n")
            .append("您点击“同意”的行为即表示您已经阅读完毕并同意以上协议的全部内容。\n")
            .append("如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务！")

        // the first 《…》 links to the user agreement, the last one to the privacy policy
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.let { AppManager.openBrowser(it, "https://www.shop.example/agreement") }
            }

            // Keeps the default link styling from super, then replaces the colour with
            // color_FF6900 and drops the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_FF6900)
                ds.isUnderlineText = false
            }
        }, builder.toString().indexOf("《"),
            builder.toString().indexOf("《") + "《示例平台用户协议》".length,
            0)

        // The span starts at the last 《 and runs the 12 characters of the privacy title.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.let { AppManager.openBrowser(it, "https://www.shop.example/privacy") }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_FF6900)
                ds.isUnderlineText = false
            }
        }, builder.toString().lastIndexOf("《"),
            builder.toString().lastIndexOf("《") + "《示例平台用户隐私协议》".length,
            0)

        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        // The SPANNABLE buffer type keeps the spans on the text the view stores.
        contentTv.setText(builder, TextView.BufferType.SPANNABLE)
    }
}
