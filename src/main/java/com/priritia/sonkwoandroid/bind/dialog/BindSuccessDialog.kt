package com.priritia.sonkwoandroid.bind.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.obnotro.base.ext.dp
import com.obnotro.common.dialog.CommonDialog
import com.obnotro.common.widget.dsl.bgWithCorner
import com.priritia.R

/**
 * 绑定成功弹窗, written from its caller BindPlatformActivity: shown once the Steam refresh has been
 * asked for and no data came back in time. With isUpdate it also says that the data is still being
 * updated. Its button closes it.
 */
class BindSuccessDialog : CommonDialog() {

    companion object {
        private const val KEY_IS_UPDATE = "key_is_update"

        @JvmStatic
        fun newInstance(context: Context, isUpdate: Boolean): BindSuccessDialog {
            return BindSuccessDialog().apply {
                // The flag goes in the arguments, which the fragment keeps when it is recreated.
                arguments = bundleOf(KEY_IS_UPDATE to isUpdate)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity the metrics stay 0, so the width is 0 too.
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Four fifths of the screen width: a 1080 px wide screen gives 864.
        with = dm.widthPixels * 4 / 5
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // 20 dp converted to whole pixels for setPadding.
            val padding = 20.dp.toInt()
            setPadding(padding, padding, padding, padding)
            background = bgWithCorner(R.color.white, 10.dp)
            addView(TextView(context).apply { text = "绑定成功" })
            // A missing flag reads as false, so only the first line and the button show.
            if (arguments?.getBoolean(KEY_IS_UPDATE) == true) {
                addView(TextView(context).apply { text = "数据更新中，请稍后查看" })
            }
            addView(TextView(context).apply {
                text = "知道了"
                setOnClickListener { dismiss() }
            })
        }
    }
}
