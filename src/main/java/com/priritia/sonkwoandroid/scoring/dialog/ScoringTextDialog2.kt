/*
 * Shows the same exchange-result dialog as a plain alert dialog, setting up every view in the
 * constructor. The bean lives in a companion field, so newInstance must store it before the
 * constructor reads it. Each dialog built later reads whatever bean was stored last. The confirm
 * button forwards to the listener. setBtnRefresh and setDisposeCountdown start and stop a
 * countdown that locks the button.
 */
package com.priritia.sonkwoandroid.scoring.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obnotro.base.dialog.BaseAlterDialog
import com.obnotro.base.utils.getScreenWidth
import com.obnotro.base.utils.loadNormal
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.sonkwoandroid.scoring.bean.ExchangeBean
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ScoringTextDialog2(context: Context): BaseAlterDialog(context,R.layout.scoring_text_dialog) {
    companion object{
        /**
         * Shared by all instances; the init block reads it, so constructing the dialog before
         * newInstance has set it fails.
         */
        private lateinit var exData:ExchangeBean
        @JvmStatic
        fun newInstance(ctx: Context, data:ExchangeBean) : ScoringTextDialog2{
            this.exData = data
            return ScoringTextDialog2(ctx)
        }
    }
    private var listener : BaseAlterDialog.OnConfirmListener? = null
    /**
     * Returns the dialog for chaining; the listener is only read when the confirm button is
     * tapped, so setting it after construction still takes effect.
     */
    fun setOnDialogClickListener(listener: BaseAlterDialog.OnConfirmListener): BaseAlterDialog {
        this.listener = listener
        return this
    }

    private var mDisposable : Disposable? = null

    private val mCountDown =  5L
    private lateinit var agree:TextView

    init {
        val displayMetrics = getScreenWidth(context)
        // The dialog width is four fifths of the screen width; a 1080 px screen gives 864.
        setDialogWidth_2(displayMetrics * 4 / 5)

        findViewById<ImageView>(R.id.close_img).setOnClickListener {
            mDismiss()
        }
        agree = findViewById(R.id.agree)
        // The button text comes from the bean until setBtnRefresh replaces it with the countdown
        // label.
        agree.text = exData.btnContent
        agree.setOnClickListener {
            listener?.onConfirm()
        }

        findViewById<TextView>(R.id.title).text = exData.title
        val content = findViewById<TextView>(R.id.content)
        // Spans are applied only when both amount and goodsName are non-empty; otherwise the
        // content is set as plain text.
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
                    // The spans assume four characters before the amount and four between it and
                    // the goods name; for amount "50" and goodsName "Key" the spans are 4 to 6 and
                    // 10 to 13.
                    endList.add(4 + exData.amount.length)
                    startList.add(8 + exData.amount.length)
                    endList.add(8 + exData.amount.length + exData.goodsName.length)
                    TextSpanUtils.setMoreTextColor(
                        content,
                        exData.content,
                        colorList,
                        startList,
                        endList
                    )
                }
            }else{
                content.text = exData.content
            }
        }else{
            content.text = exData.content
        }
        val img=findViewById<ImageView>(R.id.img)
        context?.apply {
            // The image appears only when visImg is true, picking the success or failure drawable
            // by exchangeSuccess.
            if (exData.visImg) {
                img.visibility = View.VISIBLE
                img.loadNormal(if (exData.exchangeSuccess) R.drawable.exchange_success_img else R.drawable.exchange_fail_img)
            } else {
                img.visibility = View.GONE
            }
        }
    }
    fun setBtnRefresh(){
        // Ticks 0 to mCountDown a second apart starting at once, observed on the main thread
        // because each tick changes the button.
        mDisposable = Flowable.intervalRange(0,mCountDown + 1,0,1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                it?.apply {
                    agree.text = "${mCountDown - this }s后再次查询"
                    // The button's own context is used for the greyed drawable and text color.
                    agree.context?.apply {
                        agree.background = ContextCompat.getDrawable(this,R.drawable.round1_btn_disagree_bg)
                        agree.setTextColor(ContextCompat.getColor(this,R.color.color_8E8E98))
                    }
                    agree.isEnabled = false
                }
            }
            .doOnComplete {
                // After the last tick the button gets back its enabled background, white text and
                // clickability.
                agree.text = "确认兑换"
                agree.context?.apply {
                    agree.background = ContextCompat.getDrawable(this,R.drawable.round1_btn_agree_bg)
                    agree.setTextColor(ContextCompat.getColor(this,R.color.white))
                }
                agree.isEnabled = true
            }
            .subscribe()
    }

    fun setDisposeCountdown(){
        // Stops the countdown if setBtnRefresh started one; otherwise nothing happens.
        mDisposable?.dispose()
    }
}
