/*
 * Shows a shorter follow-up bottom dialog that repeats that agreement to the privacy policy is
 * required and offers the two agreement links again. It takes a third of the screen height,
 * inflates its own binding in onCreateView, and fills it in onViewCreated. Agree and disagree both
 * dismiss the dialog, then call onConfirm or onCancel on the optional listener.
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
import com.priritia.databinding.ObnotroPrivacyTwoLayoutBinding
import com.priritia.utils.AppManager

class PrivacyTwoDialog : BottomDialog() {

    private var listener: BaseDialog.OnDialogClickListener? = null
    private lateinit var mBinding: ObnotroPrivacyTwoLayoutBinding
    fun setOnDialogClickListener(listener: BaseDialog.OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Integer division gives 640 on a 1920-pixel screen, or 0 when activity is null and the
        // metrics stay unfilled.
        val height = displayMetrics.heightPixels / 3
        high = height
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before onViewCreated, which reads this lateinit binding.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.obnotro_privacy_two_layout, container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            privacyTitle2.text = "您需要同意本隐私协议政策，才能继续使用星河"
            setPrivacy(content2)
            agree2.setOnClickListener {
                // Closing comes first, then the listener is told; a null listener means the tap
                // only closes the dialog.
                dismiss()
                listener?.onConfirm()
            }
            disagree2.setOnClickListener {
                dismiss()
                listener?.onCancel()
            }
        }
        // Blocks back-press and outside-tap dismissal, leaving the two buttons as the only exits.
        setCancelable(false)
    }

    private fun setPrivacy(contentTv: TextView) {
        val spannable =
            SpannableStringBuilder("您可再次查看")
        spannable.append("《星河平台用户协议》")
        spannable.append("和")
        spannable.append("《星河平台用户隐私协议》")
        // Each span covers one bracketed agreement title, including the brackets
        val xy1Index = spannable.toString().indexOf("《")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                this@PrivacyTwoDialog.context?.let { AppManager.openBrowser(it, "https://www.shopfront.example/agreement") }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_3688EC)
                ds.isUnderlineText = false
            }
        }, xy1Index, xy1Index + 10, 0)

        // 和 occupies index 16, so the second 《 is at 17 and its 12-character span ends at 29, the
        // end of the text.
        val xy2Index = spannable.toString().lastIndexOf("《")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                this@PrivacyTwoDialog.context?.let { AppManager.openBrowser(it, "https://www.shopfront.example/privacy") }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_3688EC)
                ds.isUnderlineText = false
            }
        }, xy2Index, xy2Index + 12, 0)
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.setText(spannable, TextView.BufferType.SPANNABLE)

    }

    companion object {
        @JvmStatic
        fun newInstance(): PrivacyTwoDialog {
            return PrivacyTwoDialog()
        }
    }
}
