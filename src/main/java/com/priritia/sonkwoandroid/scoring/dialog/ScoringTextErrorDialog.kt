package com.priritia.sonkwoandroid.scoring.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.obnotro.common.dialog.CommonDialog
import com.priritia.R
import com.priritia.databinding.ScoringTextErrorDialogBinding
import com.priritia.sonkwoandroid.scoring.bean.ExchangeBean

/**
 * Tells the user a points exchange failed: the goods name as the title and the error text under
 * it; the close icon and the button both close it.
 */
class ScoringTextErrorDialog : CommonDialog() {
    companion object {
        @JvmStatic
        fun newInstance(data: ExchangeBean): ScoringTextErrorDialog {
            // The data is kept on this instance, not in the arguments. With none set, the title
            // and content show empty strings.
            return ScoringTextErrorDialog().apply { exData = data }
        }
    }

    private var exData: ExchangeBean? = null

    private lateinit var mBinding: ScoringTextErrorDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Same sizing as the list dialog: four fifths of the display width, e.g. 1080 px gives
        // 864.
        with = (displayMetrics.widthPixels * 4 / 5)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.scoring_text_error_dialog, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeImg.setOnClickListener { dismiss() }
        mBinding.agree.setOnClickListener { dismiss() }
        // A null bean or field shows as an empty string.
        mBinding.title.text = exData?.goodsName ?: ""
        mBinding.content.text = exData?.errorTips ?: ""
    }
}
