/*
 * Shows an exchange-result dialog as a fragment, built from one ExchangeBean held in its
 * arguments. It fills in the title and the content text, coloring the amount and goods name when
 * both are present, and shows an optional success or failure image, a close icon and a confirm
 * button. The confirm button forwards clicks to the listener set through setOnDialogClickListener.
 * setBtnRefresh then locks that button behind a countdown, and setDisposeCountdown stops it; both
 * touch mBinding, so they belong after onCreateView.
 */
package com.priritia.sonkwoandroid.scoring.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.obnotro.base.dialog.BaseDialog
import com.obnotro.base.utils.loadNormal
import com.obnotro.common.dialog.CommonDialog
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.ScoringTextDialogBinding
import com.priritia.sonkwoandroid.scoring.bean.ExchangeBean
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ScoringTextDialog: CommonDialog() {
    companion object{
        @JvmStatic
        fun newInstance(data:ExchangeBean) : ScoringTextDialog{
            // Kept in this dialog's arguments, so a dialog the system restores reads its own bean.
            return ScoringTextDialog().apply { arguments = bundleOf("exData" to data) }
        }
    }

    /**
     * Read from the arguments on each access rather than cached, so it only holds a value when
     * newInstance supplied one.
     */
    private val exData: ExchangeBean get() = arguments?.getParcelable("exData")!!

    /**
     * Lets onViewCreated close the dialog before any exData read when the arguments carry no bean.
     */
    private fun hasExData(): Boolean = arguments?.getParcelable<ExchangeBean>("exData") != null

    private var listener : BaseDialog.OnDialogClickListener? = null
    /**
     * Returns the dialog itself so the call can be chained after newInstance; onConfirm only fires
     * if this ran before the button is tapped.
     */
    fun setOnDialogClickListener(listener: BaseDialog.OnDialogClickListener): BaseDialog {
        this.listener = listener
        return this
    }

    private lateinit var  mBinding : ScoringTextDialogBinding

    private var mDisposable : Disposable? = null

    /**
     * Seconds shown on the countdown; intervalRange emits mCountDown + 1 ticks, so the label runs
     * from this value down to 0.
     */
    private val mCountDown =  5L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Four fifths of the display width, for example 1080 px gives 864; with no activity the
        // metrics stay zero and so does the width.
        with = (displayMetrics.widthPixels * 4 / 5)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.scoring_text_dialog,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a bean every exData read below would fail, so the dialog closes and skips all
        // binding.
        if (!hasExData()) {
            dismiss()
            return
        }
        mBinding.closeImg.setOnClickListener {
            dismiss()
        }
        mBinding.agree.text = exData.btnContent
        mBinding.agree.setOnClickListener {
            listener?.onConfirm()
        }
        mBinding.title.text = exData.title
        // Colored spans are used only when both amount and goodsName are non-empty; otherwise the
        // content is shown as plain text.
        if (exData.amount.isNotEmpty()){
            if (exData.goodsName.isNotEmpty()){
                context?.let { context ->
                    val colorList = mutableListOf<Int>()
                    val startList = mutableListOf<Int>()
                    val endList = mutableListOf<Int>()
                    for (i in 0 until 2) {
                        colorList.add(ContextCompat.getColor(context, R.color.color_FAAD14))
                    }
                    // Highlight the amount and the goods name inside the content text
                    startList.add(4)
                    // The offsets assume four characters before the amount and four between amount
                    // and goods name; with amount "100" and a three-character goodsName the spans
                    // are 4 to 7 and 11 to 14.
                    endList.add(4 + exData.amount.length)
                    startList.add(8 + exData.amount.length)
                    endList.add(8 + exData.amount.length + exData.goodsName.length)
                    TextSpanUtils.setMoreTextColor(
                        mBinding.content,
                        exData.content,
                        colorList,
                        startList,
                        endList
                    )
                }
            }else{
                mBinding.content.text = exData.content
            }
        }else{
            mBinding.content.text = exData.content
        }

        context?.apply {
            // The image is loaded only when visImg is set, choosing the success or failure
            // drawable from exchangeSuccess.
            if (exData.visImg) {
                mBinding.img.visibility = View.VISIBLE
                mBinding.img.loadNormal(if (exData.exchangeSuccess) R.drawable.exchange_success_img else R.drawable.exchange_fail_img)
            } else {
                mBinding.img.visibility = View.GONE
            }
        }
    }

    fun setBtnRefresh(){
        // Emits 0 through mCountDown one second apart, the first at once, and switches to the main
        // thread so the button can be updated.
        mDisposable = Flowable.intervalRange(0,mCountDown + 1,0,1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                it?.apply {
                    // Each tick shows the remaining seconds, 5 at tick 0 down to 0 at the last,
                    // while the button stays greyed and disabled.
                    mBinding.agree.text = "${mCountDown - this }s后再次查询"
                    context?.apply {
                        mBinding.agree.background = ContextCompat.getDrawable(this,R.drawable.round1_btn_disagree_bg)
                        mBinding.agree.setTextColor(ContextCompat.getColor(this,R.color.color_8E8E98))
                    }
                    mBinding.agree.isEnabled = false
                }
            }
            .doOnComplete {
                // After the final tick the button gets back its enabled look and becomes clickable
                // again.
                mBinding.agree.text = "确认兑换"
                context?.apply {
                    mBinding.agree.background = ContextCompat.getDrawable(this,R.drawable.round1_btn_agree_bg)
                    mBinding.agree.setTextColor(ContextCompat.getColor(this,R.color.white))
                }
                mBinding.agree.isEnabled = true
            }
            .subscribe()
    }

    fun setDisposeCountdown(){
        // Stops a running countdown; does nothing if setBtnRefresh was never called.
        mDisposable?.dispose()
    }
}
