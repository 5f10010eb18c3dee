/*
 * Shows the sign-in reward as a dialog that states how many points were earned. A tap anywhere on
 * the root layout calls the confirm listener and then dismisses the dialog. The message is first
 * set as plain text and then replaced with a three-colour span.
 */
package com.priritia.sonkwoandroid.main.dialog

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.common.widget.dsl.getCompatColor
import com.priritia.R

/**
 *
 * @description 签到成功
 */
class SignInDialog(context: Context,point: Int) :
    BaseAlterDialog(context, R.layout.sign_in_dialog) {

    companion object {

        @JvmStatic
        fun newInstance(context: Context,addPoint: Int): SignInDialog {
            return SignInDialog(context,addPoint)
        }
    }

    init {

        val coin_tv= findViewById<TextView>(R.id.coin_tv)
        findViewById<ConstraintLayout>(R.id.layout).setOnClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }

        // This plain text is overwritten at once by the block below; the same string is used as
        // its fallback.
        coin_tv.text = "恭喜您获得 +$point 果豆"

        // For point = 5 this reads "恭喜您获得 +5 果豆", with " +5 " in color_101012 and the text on
        // either side of it in color_A06650. If building the span throws, the plain string is
        // shown instead.
        coin_tv.text = try {
            SpanUtils().append("恭喜您获得")
                .setForegroundColor(context.resources.getCompatColor(R.color.color_A06650))
                .append(" +$point ")
                .setForegroundColor(context.resources.getCompatColor(R.color.color_101012))
                .append("果豆")
                .setForegroundColor(context.resources.getCompatColor(R.color.color_A06650)).create()
        }catch (e:Exception){
            "恭喜您获得 +$point 果豆"
        }
    }


    /**
     * Returns the dialog itself so that calls can be chained.
     */
    fun setOnConfirmListener(listener: OnConfirmListener): BaseAlterDialog {
        confirmListener = listener
        return this
    }
}
