/*
 * Screen-wide alert dialog telling the user that the named data has not been selected; the close
 * icon and the confirm text both just dismiss it.
 */
package com.priritia.sonkwoandroid.myconfig.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.utils.getScreenWidth
import com.priritia.R

class ConfigNotFinishDialog(context: Context, val text: String) : BaseAlterDialog(context, R.layout.dialog_config_not_finish) {
    init {
        setDialogWidth_2(getScreenWidth(context))
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.confirm).setOnClickListener { dismiss() }
        // The passed text is inserted into a fixed tip message.
        findViewById<TextView>(R.id.tip).text = "您的${text}数据未选择。请选择"
    }
    companion object{
        /**
         * Thin factory; the type argument becomes the dialog's text.
         */
        fun newInstance(context: Context, type: String): ConfigNotFinishDialog {
            return ConfigNotFinishDialog(context, type)
        }
    }
}
