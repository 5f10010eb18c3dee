/*
 * Shows a bottom-sheet payment-method picker: a title, close button, countdown label, info card,
 * method list, bottom bar and a state container, all built in code and positioned with one
 * ConstraintSet. A Callback must be set through initCallback before inflate, because inflate hands
 * it to the child cards and asks it for a LifecycleOwner. For orders that are not coin purchases,
 * inflate stores the expiry timestamp and registers a lifecycle observer. The observer restarts a
 * one-second countdown on resume and cancels it on pause, and the delegate hears onCountDownFinish
 * when time runs out. The check-state methods walk the method list's LinearLayout rows to update
 * items.
 */
package com.priritia.sonkwoandroid.payment.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.*
import com.obnotro.base.utils.*
import com.obnotro.common.utils.DateUtil
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.payment.IPaymentMethod
import com.priritia.sonkwoandroid.payment.PaymentBizData
import com.priritia.sonkwoandroid.payment.kit.PaymentBottomBar

/**
 * 浮窗样式支付方式选择UI
 * **/
class PopupPaymentUI2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context,attrs,defStyleAttr){

    /**
     * startTimer empties this list before adding, so after any startTimer call it holds at most
     * one running timer.
     */
    private val timerList: ArrayList<CountDownTimer> by lazy { arrayListOf() }
    //支付结束的毫秒时间戳
    private var endTimeMs : Long? = null

    /**
     * Pausing cancels timers but keeps endTimeMs, so onResume can recompute the remaining time
     * from the device clock and catch up; for example, an end 60,000 ms ahead of now restarts a
     * 60,000 ms timer.
     */
    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if(endTimeMs != null){
                startTimer(endTimeMs!!-getDeviceTimeMs())
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            clearAllTimer()
        }

        // Destroy drops both the timestamp and the timers, so nothing ticks after the host is
        // gone.
        override fun onDestroy(owner: LifecycleOwner) {
            clear()
        }
    }

    internal val remainingPaymentTime: TextView
    private val basicInfoCard: BasicPaymentInfoLayout
    private val choosePayments : PaymentContainerCard2
    private val uiStateViewContainer : FrameLayout
    private val bottomBar : PaymentBottomBar


    init {
        // Only the two top corners are rounded, at 10dp each; the bottom edge stays square.
        background = buildShapeRect(R.color.color_F5F5F5, cornersEachRadiusPx = floatArrayOf(10.dp,10.dp,0.dp,0.dp))
        //顶部
        val paymentTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "请选择支付方式"
        }
        //关闭按钮
        val closeButton = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(com.obnotro.library_common.R.drawable.ic_negative_black))
            setOnClickListener {
                outerDelegate?.onPageCloseBtnClicked()
            }
        }
        //倒计时
        remainingPaymentTime = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_F5222D))
            text = ""
            // This later assignment replaces the START set above, so the label text is centered.
            gravity = Gravity.CENTER

            // Any exception from the padding, clock icon or gradient setup is swallowed, so the
            // label is still created, just without that decoration.
            try {
                updatePaddings(5.dp.toInt(), 2.dp.toInt())
                setDrawableStart(resources.getCompatDrawable(R.drawable.ic_clock_solid_36), 3.dp.toInt())
                background = buildShapeRectGradient(R.color.color_F5222D_trans_10, R.color.transparent, cornersRadiusPx = 4.dp)
            } catch (e: Exception) {
            }
            // The label stays hidden until the first timer tick makes it visible.
            ObnotroUIUtil.hide(this)
        }

        //基本信息
        basicInfoCard = BasicPaymentInfoLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }
        //选择支付方式
        choosePayments = PaymentContainerCard2(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }
        //ui状态容器
        uiStateViewContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true).apply { matchConstraintMinHeight = 200.dp.toInt() }
        }
        //底部栏
        bottomBar = PaymentBottomBar(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        //添加所有子View到布局中
        addAll(paymentTitle,closeButton,remainingPaymentTime,basicInfoCard,choosePayments,bottomBar,uiStateViewContainer)

        //设置约束
        ConstraintSet().let { constraintSet ->
            //clone ConstraintSet
            constraintSet.clone(this)
            constraintSet.apply {
                //支付标题
                top_to_top_of(paymentTitle, closeButton)
                // The title spans the full width and shares its top edge with the 44dp close
                // button, so the button overlays the title's end.
                fill_horizontal_of_parent(paymentTitle)
                //关闭按钮
                top_to_top_of(closeButton, paymentTitle)
                end_to_end_of_parent(closeButton)
                //基本支付信息 - TotalPayPriceText
                top_to_bottom_of(basicInfoCard, paymentTitle, 15.dp.toInt())
                fill_horizontal_of_parent(basicInfoCard, 15.dp.toInt())
                //支付方式
                top_to_bottom_of(choosePayments, basicInfoCard)
                fill_horizontal_of_parent(choosePayments)
                //底部支付
                top_to_bottom_of(bottomBar, choosePayments, 8.dp.toInt())
                fill_horizontal_of_parent(bottomBar)
                //ui容器
                top_to_bottom_of(uiStateViewContainer, paymentTitle)
                bottom_to_bottom_of_parent(uiStateViewContainer)
                fill_horizontal_of_parent(uiStateViewContainer)
                //倒计时
                top_to_top_of_parent(remainingPaymentTime, 35.dp.toInt())
                center_horizontal_of_parent(remainingPaymentTime)
            }

            //应用约束
            constraintSet.applyTo(this)
        }
    }


    /**
     * Only two levels are searched: direct LinearLayout children of choosePayments and their own
     * children. Both item types have clearCheckState(type) applied, and any other views are
     * skipped.
     */
    fun clearCheckStatus(type : IPaymentMethod){
        choosePayments.children.forEach { nextSubContainer ->
            (nextSubContainer as? LinearLayout)?.children?.let {
                it.forEach {nextChild->
                    (nextChild as? PaymentMethodItemView2)?.apply {
                        clearCheckState(type)
                    }
                    (nextChild as? ObnotroPayTypeItemViewChild)?.apply {
                        clearCheckState(type)
                    }
                }
            }
        }
    }

    /**
     * Only PaymentMethodItemView2 rows receive the change; ObnotroPayTypeItemViewChild rows are
     * left as they are.
     */
    fun modifyCheckObnotroPay(isSelected: Boolean, type : IPaymentMethod){
        choosePayments.children.forEach { nextSubContainer ->
            (nextSubContainer as? LinearLayout)?.children?.let {
                it.forEach {nextChild->
                    (nextChild as? PaymentMethodItemView2)?.apply {
                        modifyItemCheck(isSelected,type)
                    }
                }
            }
        }
    }

    /**
     * 请确保 参与inflate的view不再其他Layout中有父容器
     * **/

     fun inflateUiStateView(uiStateView: View){
        // A view that already has a parent is ignored completely, including the min-height reset
        // below, and a failing addView is swallowed.
        if(uiStateView.parent == null){
            try {
                uiStateViewContainer.addView(uiStateView, FrameParams(true, true))
            } catch (e: Exception) {
            }
            (uiStateViewContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let { containerLP ->
                val h= 200.dp.toInt()
                // The params are reassigned only when the minimum height differs from 200dp, which
                // avoids a needless relayout.
                if(containerLP.matchConstraintMinHeight!=h){
                    containerLP.matchConstraintMinHeight = h
                    uiStateViewContainer.layoutParams=containerLP
                }
            }
        }
    }

    /**
     * If outerDelegate is still null, no observer is registered and the method list and bottom bar
     * are not filled, so the countdown never starts.
     */
    fun inflate(data: PaymentBizData){
        (data.buyObnotroCoin).let { buyingCoins ->
            if(!buyingCoins){
                // The expiry is treated as an absolute millisecond time and is later compared
                // against getDeviceTimeMs.
                endTimeMs = data.orderExpireTimePoint
                //获取LifecycleOwner以订阅 生命周期
                (outerDelegate?.getLifecycleOwnerIns())?.let {lifecycleOwner->
                    lifecycleOwner.lifecycle?.run {
                        // Removing and then re-adding makes the lifecycle replay events up to its
                        // current state. A host that is already resumed therefore calls onResume
                        // at once, which starts the timer with the new endTimeMs.
                        removeObserver(uiHostLifecycleObserver)
                        addObserver(uiHostLifecycleObserver)
                    }
                }
            }
        }
        basicInfoCard.inflate(data)
        //支付方式容器
        outerDelegate?.let {
            choosePayments.inflate(data, it)
            bottomBar.inflate(data,it)
        }
    }

    /**
     * A remaining time of zero or less starts no timer and is handled as finished. For example, an
     * expiry 5 s in the past gives -5000, which clears state and calls onCountDownFinish right
     * away.
     */
    private fun startTimer(millisUntilEnd: Long) {
        clearAllTimer()
        val finalWaitEndTime = if(millisUntilEnd <= 0) null else millisUntilEnd
        if (finalWaitEndTime != null){
            timerList.add(createTimer(finalWaitEndTime))
        }else{
            //剩余时间已耗尽, 直接按倒计时结束处理
            clear()
            outerDelegate?.onCountDownFinish()
        }
    }

    /**
     * Cancel failures are ignored and the list is emptied regardless.
     */
    private fun clearAllTimer(){
        timerList.forEach {
            try {
                it.cancel()
            } catch (e: Exception) {
            }
        }
        timerList.clear()
    }

    /**
     *
     * 清除当前的所有状态
     * **/
    internal fun clear(){
        endTimeMs = null
        clearAllTimer()
    }

    private fun createTimer(millsUntilEnd: Long): CountDownTimer{
        // The timer ticks every 1000 ms and is started before it is returned.
        return object : CountDownTimer(millsUntilEnd, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The result is forced non-null. Only positions 2 and 3 are shown, as minutes and
                // seconds, with values under 10 zero-padded, so 7 becomes "07". A missing position
                // becomes an empty string.
                val timeParts = DateUtil.tryMillisToDHMS(millisUntilFinished)!!
                val (_, _, minuteText, secondText) = (0..3).map { index ->
                    timeParts.getOrNull(index)?.let {  time ->
                        if(time<10){
                            "0$time"
                        }else{
                            "$time"
                        }
                    }?:""
                }
                ObnotroUIUtil.visible(remainingPaymentTime)
                //满足 mm:ss 格式
                remainingPaymentTime.text = "支付剩余$minuteText:$secondText"
            }

            /**
             * clear() here also cancels and drops this timer before the delegate is notified.
             */
            override fun onFinish() {
                clear()
                outerDelegate?.onCountDownFinish()
            }
        }.start()
    }

    /**
     * 供外部设置回调
     * **/
    internal var outerDelegate:Callback? = null
    /**
     * Extending both child callbacks lets one object be passed to the method list and the bottom
     * bar alike.
     */
    interface Callback : PaymentBottomBar.Callback , PaymentContainerCard2.Callback{
        fun onCountDownFinish()

        fun onPageCloseBtnClicked()
    }

    /**
     * This must be called before inflate, because inflate reads the delegate.
     */
    fun initCallback(callback: Callback){
        outerDelegate = callback
    }

    /**
     * This gives the remaining milliseconds, floored at 0. An end 30,000 ms ahead gives 30000; a
     * passed or cleared end gives 0.
     */
    val countDownTime: Long get() = endTimeMs?.let { it - getDeviceTimeMs() }?.takeIf { it > 0 } ?: 0
}
