/*
 * Shows a screen-wide dialog where the user requests an SMS verification code for the stored phone
 * number, enters it and confirms it. Tapping the code button only notifies the OnGetCodeListener.
 * countDown is what disables the button and shows the remaining seconds, so it must be called
 * separately. The confirm button stays disabled until the input is exactly six characters long. It
 * then passes the raw text to the OnConfirmListener. Both listeners are set through chainable
 * setters, usually after newInstance.
 */
package com.priritia.sonkwoandroid.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.base.view.ClearEditText
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.sonkwoandroid.utils.TextUtils
import kotlinx.coroutines.CoroutineScope

class QuickPayDialog(context: Context) :
    BaseAlterDialog(context, R.layout.quick_pay_tip_dialog) {
    /**
     * Keeps the code button after init, so that countDown can change its label and selected state
     * later.
     */
    private val countText: TextView

    var listener:OnGetCodeListener?=null
    var conListener:OnConfirmListener?=null
    init {
        setDialogWidth_2(getScreenWidth(context))

        val title=findViewById<TextView>(R.id.tv_title)
        val confirm=findViewById<TextView>(R.id.tv_confirm)
        val num=findViewById<TextView>(R.id.tv_num)
        val countdown=findViewById<TextView>(R.id.get_code)
        countdown.text="获取验证码"
        // Here "selected" means the button accepts taps: the handler below returns early while it
        // is unselected, so repeated requests are blocked during a countdown.
        countdown.isSelected=true
        countdown.setOnClickListener {
            if (!countdown.isSelected) return@setOnClickListener
            listener?.getCode()
        }
        countText=countdown
        val code=findViewById<ClearEditText>(R.id.edit_code)

        var obnotroUser = MainActivity.getUserInfo()
        // If there is no user info, the safe call yields null and the template prints the text
        // "null" in its place.
        num.text = "手机验证：${obnotroUser?.phoneNum}"
        // The range 0 to 5 matches the five characters of the label prefix before the phone
        // number.
        TextUtils.setTextColor(
            num.text.toString(),
            num,
            "#8E8E98",
            0,
            5
        )
        title.setOnClickListener {
            dismiss()
        }

        // Only the text watcher below turns confirm on, and only for a six-character input.
        confirm.isEnabled=false
        confirm.setOnClickListener {
            // The dialog is not dismissed here, so closing it after a confirm is left to the
            // listener.
            conListener?.onConfirm(code.text.toString())
        }
        //输入
        var isEditCode = false
        code.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                if (charSequence!=null){
                    // Only the length is checked, not digits: "12345" or "1234567" disables
                    // confirm, while "123456" or "abcdef" enables it.
                    isEditCode=charSequence.toString().length==6
                }
                confirm.isEnabled=isEditCode
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })


    }

    /**
     * Runs a 60-step countdown on the code button; from its start the button is unselected and
     * then shows the remaining count, and at the end the label and selected state are restored.
     */
    fun countDown() {
        var timeDownScope: CoroutineScope? = null
        TextUtils.countDown(
            60,
            {
                timeDownScope = it
                countText.isSelected = false
            },
            {
                countText.text = "获取验证码"
                countText.isSelected = true

            },
            {
                countText.text = "重新发送 (${it})"
                countText.isSelected = false

            }, Fragment()
        )

    }



    interface OnGetCodeListener{
        fun getCode()
    }

    /**
     * Returns this so calls can be chained, e.g.
     * newInstance(ctx).setOnGetCodeListener(a).setOnConfirmListener(b).
     */
    fun setOnGetCodeListener(listener:OnGetCodeListener):QuickPayDialog{
        this.listener=listener
        return this
    }

    interface OnConfirmListener{
        fun onConfirm(code:String)
    }

    fun setOnConfirmListener(listener:OnConfirmListener):QuickPayDialog{
        this.conListener=listener
        return this
    }


    companion object{
        fun newInstance(context: Context):QuickPayDialog{
            return QuickPayDialog(context)
        }
    }
}
