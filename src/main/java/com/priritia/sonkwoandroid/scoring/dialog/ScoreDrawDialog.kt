/*
 * Shows a notice after a draw, sized to four fifths of the screen width, where the close icon and
 * the agree button both dismiss it. The body text depends on a count passed to newInstance. That
 * count is kept in the companion object, not in the dialog's arguments. So every instance shares
 * it, and any instance shows the value from the latest newInstance call when its view is built.
 */
package com.priritia.sonkwoandroid.scoring.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.common.dialog.CommonDialog
import com.priritia.R
import com.priritia.databinding.ScoreDrawDialogBinding
import kotlin.jvm.JvmStatic

class ScoreDrawDialog : CommonDialog() {
    private var listener: OnDialogClickListener? = null

    fun setOnDialogClickListener(listener: OnDialogClickListener): BaseDialog = apply {
        this.listener = listener
    }
    companion object{

        // Draw count shown in the dialog; -1 means the user has only joined the draw
        private var exData = 0
        @JvmStatic
        fun newInstance(data:Int) = ScoreDrawDialog().apply {
            // Writes the shared companion field, not a field of the new instance, so creating a
            // second dialog changes what the first one would show if its view were rebuilt.
            exData = data
        }
    }

    private lateinit var mBinding : ScoreDrawDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val widthPixels = dm.widthPixels //屏幕宽度
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 4320 / 5
        // = 864. If activity is null the metrics stay zero and the width becomes 0.
        with = (widthPixels * 4 / 5)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.score_draw_dialog,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeImg.setOnClickListener { dismiss() }
        // With -1 the dialog shows a joined-only message and hides the second line. Any other
        // value, including the default 0, is shown as a draw count, so 3 produces a message saying
        // the user has drawn 3 times.
        if (exData == -1){
            mBinding.text1.text = "恭喜，参与成功，抽奖结果将在活动结束后通过果小蜜消息发送～"
            mBinding.title.text = "提示"
            mBinding.text2.visibility = View.GONE
        }else{
            mBinding.text2.visibility = View.VISIBLE
            mBinding.text1.text = "恭喜，您已抽奖${exData}次，抽奖结果将在活动结束后通过果小蜜消息发送～"
            mBinding.title.text = "果娘友情提示"
        }
        mBinding.agree.setOnClickListener {
            dismiss()
        }
    }

    interface OnDialogClickListener {
        fun onConfirm()
    }



}
