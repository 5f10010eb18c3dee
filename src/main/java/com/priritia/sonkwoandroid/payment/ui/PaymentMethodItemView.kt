/*
 * Builds, entirely in code, one selectable row of a payment method list: an icon, a title, a check
 * mark on the right and, for OBNOTRO_PAY, a balance line, an action button and a tappable area
 * beside its title. The constructor creates every child, adds them and positions them with one
 * ConstraintSet. display then fills in text and visibility from a PaymentItemUIData and wires
 * click listeners to the Callback. Selection lives in the check view's isSelected plus
 * selectPayType, which display sets, and clearCheckState lets the owner clear rows whose type
 * differs from the new choice, so display must run first.
 */
package com.priritia.sonkwoandroid.payment.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.constans.PaymentMethodEnum
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.R
import com.priritia.sonkwoandroid.payment.bean.PaymentItemUIData
import com.obnotro.library_common.R as CommonR

/**
 * One row in the payment method list. The row layout is fixed once, at construction, by
 * isObnotroPayActive, and display() only toggles visibility and text on the views built here.
 */
class PaymentMethodItemView @JvmOverloads constructor(
    context: Context,
    val isObnotroPayActive:Boolean?= false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val paymentIcon: ImageView = AppCompatImageView(context).apply {
        // Each child gets a generated id because the ConstraintSet in init refers to views only by
        // id.
        id = View.generateViewId()
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
        layoutParams = ConstraintParams(widthPX = 40.dp.toInt(), heightPX = 40.dp.toInt())
    }

    private val check: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 15.dp.toInt(), heightPX = 15.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(null)
        // The check mark has no image of its own; what it shows comes from this background, built
        // from the on and off images and switched through check.isSelected.
        background = buildImgSelector(
            R.mipmap.ic_cart_select_on,
            null,
            R.mipmap.ic_cart_select_off,
            null,
            false
        )
    }

    private val title: TextView = AppCompatTextView(context).apply {
        val tip = ""
        id = View.generateViewId()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        text = tip
        //宽高使用默认值
        layoutParams = ConstraintParams()
    }

    private val obnotroPayTitle: TextView = AppCompatTextView(context).apply {
        val tip = "杉果钱包支付"
        id = View.generateViewId()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        text = tip
        ObnotroUIUtil.hide(this)

        //宽高使用默认值直接适应
        layoutParams = ConstraintParams()
    }

    private val activeBtn: TextView = AppCompatTextView(context).apply {
        val tip = ""
        id = View.generateViewId()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.white))
        text = tip
        // This second gravity assignment replaces the Gravity.START set above, so the button text
        // is centered.
        gravity =( Gravity.CENTER)
        background = bgWithCorner(R.color.color_ED7C48, 4.dp)
        ObnotroUIUtil.hide(this)

        layoutParams = ConstraintParams(widthPX = 56.dp.toInt(), heightPX = 24.dp.toInt())
    }

    private val balance: TextView = AppCompatTextView(context).apply {
        val tip = ""
        id = View.generateViewId()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_999999))
        text = tip
        ObnotroUIUtil.hide(this)

        //宽高使用默认值
        layoutParams = ConstraintParams()
    }

    private val recommendTip: TextView = AppCompatTextView(context).apply {
        val tip = ""
        id = View.generateViewId()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        textLinesLimit(1)
        text = tip
        // Held to one line and cut with an ellipsis, so a long tip stays in the space that init
        // constrains between title and check.
        ellipsize = TextUtils.TruncateAt.END
        layoutParams = ConstraintParams(true)
    }

    /**
     * lateinit: set only by display, so clearCheckState or a check tap before the first display
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var selectPayType: PaymentMethodEnum

    /**
     * Uses LinearParams, not ConstraintParams, because buyCoin's parent is obnotroTitleExtendArea,
     * a LinearLayout.
     */
    private val buyCoin: TextView = AppCompatTextView(context).apply {
        val tip = "购买果币"
        id = View.generateViewId()
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_ED7C48))
        text = tip
        //宽高使用默认值
        layoutParams = LinearParams()
        updateMargins(null, null, 5.dp.toInt())
    }

    /**
     * Groups the "|" divider and buyCoin so the whole area is one click target, which display
     * points at callback.toWalletPage.
     */
    private val obnotroTitleExtendArea: ViewGroup = LinearLayout(context).apply {
        id = View.generateViewId()
        //宽高使用默认值
        layoutParams = ConstraintParams()
        val divider = AppCompatTextView(context).apply {
            val tip = "|"
            id = View.generateViewId()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_C9C7CF))
            text = tip
            //宽高使用默认值
            layoutParams = LinearParams()
        }
        gravity = Gravity.CENTER_VERTICAL

        addAll(divider, buyCoin)

        ObnotroUIUtil.hide(this)
    }


    init {

        // Children must be added before the ConstraintSet clones this layout, since it can only
        // constrain views that are already children.
        addAll(paymentIcon, check, title , obnotroPayTitle ,obnotroTitleExtendArea, activeBtn, balance, recommendTip)

        ConstraintSet().apply {
            // clone copies the current children's layout params, so the sizes set on each view
            // above survive applyTo.
            clone(this@PaymentMethodItemView)
            start_to_start_of_parent(paymentIcon, 10.dp.toInt())
            center_vertical_of_parent(paymentIcon)
            start_to_end_of(title, paymentIcon, 5.dp.toInt())
            top_to_top_of(title, paymentIcon)
            bottom_to_bottom_of(title, paymentIcon)

            start_to_end_of(obnotroPayTitle, paymentIcon, 5.dp.toInt())
            // When active, obnotroPayTitle sits 8dp from the top with balance 2dp below it and the
            // extension area 3dp to its right; otherwise it is centered alone, and balance and
            // obnotroTitleExtendArea get no constraints here.
            if(isObnotroPayActive == true){
                top_to_top_of_parent(obnotroPayTitle, 8.dp.toInt())

                start_to_start_of(balance, obnotroPayTitle)
                top_to_bottom_of(balance, obnotroPayTitle, 2.dp.toInt())

                top_to_top_of(obnotroTitleExtendArea, obnotroPayTitle)
                bottom_to_bottom_of(obnotroTitleExtendArea, obnotroPayTitle)
                start_to_end_of(obnotroTitleExtendArea, obnotroPayTitle, 3.dp.toInt())
            }else{
                center_vertical_of_parent(obnotroPayTitle)
            }

            // check and activeBtn share the same right-edge anchor; on OBNOTRO_PAY rows display
            // hides check whenever it shows activeBtn.
            end_to_end_of_parent(check, 10.dp.toInt())
            center_vertical_of_parent(check)

            end_to_end_of_parent(activeBtn, 10.dp.toInt())
            center_vertical_of_parent(activeBtn)

            // The recommend tip is chained to title, not to obnotroPayTitle, so it lines up only
            // with rows that show title.
            start_to_end_of(recommendTip, title, 5.dp.toInt())
            end_to_start_of(recommendTip, check, 10.dp.toInt())
            center_vertical_of_parent(recommendTip)
            // Nothing above changes the layout until applyTo writes the collected constraints back
            // to this view.
            applyTo(this@PaymentMethodItemView)
        }
    }

    /**
     * Only clears: a row whose type matches nowSelect keeps whatever state it has, and no path
     * here sets isSelected to true.
     */
    fun clearCheckState(nowSelect: PaymentMethodEnum) {
        if (nowSelect != selectPayType) {
            check.isSelected = false
        }
    }

    fun display(data : PaymentItemUIData , callback: Callback) {
        // Records the type first, so the check click listener and clearCheckState compare against
        // this row's current data.
        paymentIcon.displayImage(null, data.type.resId)
        selectPayType = data.type
        // The wallet row shows obnotroPayTitle in place of title; exactly one of the two is
        // visible.
        title.isVisible = data.type != PaymentMethodEnum.OBNOTRO_PAY

        // For points, e.g. displayTitle "X" with pointsBalance 120 gives "X（当前果豆：120）"; other
        // types show displayTitle alone.
        title.text = if (data.type == PaymentMethodEnum.POINTS_PAY) {
            "${data.type.displayTitle}（当前果豆：${data.pointsPayData?.pointsBalance}）"
        } else {
            data.type.displayTitle
        }

        obnotroPayTitle.isVisible = data.type == PaymentMethodEnum.OBNOTRO_PAY
        // The tip is hidden on OBNOTRO_PAY and POINTS_PAY rows, but its text is set either way.
        recommendTip.isVisible = data.type != PaymentMethodEnum.OBNOTRO_PAY && data.type != PaymentMethodEnum.POINTS_PAY
        recommendTip.text = data.recommendTip

        if(data.type == PaymentMethodEnum.OBNOTRO_PAY){
            // With no obnotroPayData, display returns here, so check, activeBtn, balance, the
            // selection step and the check click listener below are all left as they were.
            val obnotroPayData = data.obnotroPayData ?: return
            // Three cases: wallet not active gives button "激活使用"; active but short of balance
            // gives "去购买"; otherwise the check shows. In the first two the check is hidden, so the
            // row cannot be picked.
            check.isVisible = when{
                obnotroPayData.isActiveWallet == false->{
                    activeBtn.text = "激活使用"
                    activeBtn.isVisible = true
                    false
                }
                obnotroPayData.isActiveWallet == true && !data.isBalanceEnough()->{
                    activeBtn.text = "去购买"
                    activeBtn.isVisible  = true
                    false
                }
                else->{
                    true
                }
            }

            activeBtn.setOnClickListener {
                callback.toWalletPage()
            }

            // Balance shows only for an active wallet, but its text is built in every case.
            balance.isVisible = obnotroPayData.isActiveWallet
            // E.g. balance 30 with difference 20 gives "钱包余额：￥30还需要购买￥20"; when the balance is
            // enough, only the first part appears.
            balance.text = if(data.isBalanceEnough()){
                "钱包余额：￥${obnotroPayData.userWalletBalance}"
            }else{
                "钱包余额：￥${obnotroPayData.userWalletBalance}还需要购买￥${data.balanceDifference}"
            }

            // The buy area beside the title appears only when the wallet is active and the balance
            // covers the order, the same case in which the check is shown.
            obnotroTitleExtendArea.isVisible = obnotroPayData.isActiveWallet && data.isBalanceEnough()
            obnotroTitleExtendArea.setOnClickListener {
                callback.toWalletPage()
            }
        }else{
            // Every other method is always selectable and never shows the action button.
            check.isVisible = true
            activeBtn.isVisible = false
        }

        // POINTS_PAY is selected on every display, and any row flagged isRecommend is too; both
        // report the choice at once through callback.check, so the owner learns the default
        // without a tap.
        if(data.type == PaymentMethodEnum.POINTS_PAY){
            check.isSelected = true
            callback.check(data.type)
        }else if (data.isRecommend) {
            check.isSelected = true
            callback.check(data.type)
        }

        // Tapping an already selected check does nothing. A tap only selects, so deselecting
        // happens solely through clearCheckState.
        check.setOnClickListener {
            if (!check.isSelected) {
                check.isSelected = !check.isSelected
                callback.check(selectPayType)
            }
        }

    }



    /**
     * toWalletPage is fired by activeBtn and the title extension area; check reports the type
     * whenever a row becomes selected.
     */
    interface Callback{
        fun toWalletPage()
        fun check(type:PaymentMethodEnum)
    }
}
