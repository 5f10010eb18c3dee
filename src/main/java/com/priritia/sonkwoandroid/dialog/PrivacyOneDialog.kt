/*
 * Shows a bottom dialog that explains the platform's privacy terms and asks the user to agree or
 * disagree. onCreate sizes the dialog from the screen height. onCreateView inflates the
 * data-binding layout into mBinding. onViewCreated then sets the title, builds the clickable
 * agreement text and wires both buttons. Each button dismisses the dialog and then reports the
 * choice through the listener given to setOnDialogClickListener.
 */
package com.priritia.sonkwoandroid.dialog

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
import com.obnotro.common.dialog.BottomDialog
import com.priritia.R
import com.priritia.databinding.ObnotroPrivacyOneLayoutBinding
import com.priritia.utils.AppManager

class PrivacyOneDialog : BottomDialog() {

    private var listener: BaseDialog.OnDialogClickListener? = null
    private lateinit var mBinding: ObnotroPrivacyOneLayoutBinding
    /**
     * Returns this so the call can be chained after newInstance; if no listener is set, both
     * buttons only dismiss.
     */
    fun setOnDialogClickListener(listener: BaseDialog.OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Multiplying before dividing keeps integer precision, so a 1920-pixel screen gives 1280;
        // with a null activity the metrics stay zero and height is 0.
        val height = displayMetrics.heightPixels * 2 / 3
        high = height
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mBinding must be assigned here because onViewCreated, which runs afterwards, reads the
        // lateinit field.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.obnotro_privacy_one_layout, container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            privacyTitle.text = "星河平台用户隐私协议提示"
            setPrivacy(content)
            // dismiss runs before the callback, so the listener reacts to a dialog that is already
            // closing.
            agree.setOnClickListener {
                dismiss()
                listener?.onConfirm()
            }
            disagree.setOnClickListener {
                dismiss()
                listener?.onCancel()
            }
        }
        // With cancel turned off, back presses and outside taps do not close the dialog; only the
        // agree and disagree buttons do.
        setCancelable(false)
    }

    private fun setPrivacy(contentTv: TextView) {
        val spannable =
            SpannableStringBuilder("欢迎使用星河平台！\n\n为了更好的为您提供服务，加强对您个人的信息保护，根据最新法律法规要求，我们更新了隐私政策，特向您说明我们在使用您手机授权及个人信息时的处理规则。\n\n1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n\n2.我们会采取业界先进的安全措施保护您的信息安全；\n\n3.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n\n4.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n\n我们非常重视您个人信息和隐私保护，为了更好得保障您的个人权益，在您使用我们的产品前，请阅读")
        spannable.append("《星河平台用户协议》")
        spannable.append("和")
        spannable.append("《星河平台用户隐私协议》")
        spannable.append("的所有条款，我们将严格按照政策内容使用和保护您的个人信息，为您提供很好的服务。\n您点击“同意”的行为即表示您已经阅读完毕并同意以上协议的全部内容。\n如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务！")
        // Each span covers one bracketed agreement title, including the brackets
        val xy1Index = spannable.toString().indexOf("《")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // If the fragment has no context, for example after detaching, the tap does
                // nothing.
                this@PrivacyOneDialog.context?.let { AppManager.openBrowser(it, "https://www.shopfront.example/agreement") }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_3688EC)
                ds.isUnderlineText = false
            }
        }, xy1Index, xy1Index + 10, 0)

        // lastIndexOf finds the privacy title, whose 12 characters 《星河平台用户隐私协议》 set the span end.
        val xy2Index = spannable.toString().lastIndexOf("《")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                this@PrivacyOneDialog.context?.let { AppManager.openBrowser(it, "https://www.shopfront.example/privacy") }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_3688EC)
                ds.isUnderlineText = false
            }
        }, xy2Index, xy2Index + 12, 0)
        // LinkMovementMethod lets the TextView route taps to the ClickableSpans; without it their
        // onClick would never run.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.setText(spannable, TextView.BufferType.SPANNABLE)

    }

    companion object {
        @JvmStatic
        fun newInstance(): PrivacyOneDialog {
            return PrivacyOneDialog()
        }
    }
}
