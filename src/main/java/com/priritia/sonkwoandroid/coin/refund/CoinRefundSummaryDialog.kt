/*
 * Builds and runs a bottom-sheet dialog that sums up a coin refund: a title, the refund amount, an
 * amount card, an optional transfer-account card, tip lines and a confirm button. The whole view
 * tree is built in code once, when the `dialog` field is initialised. `show()` stores the summary
 * and the callback, fills every view from that summary through `inflateDialog()`, and then
 * displays the sheet through a `FragmentManager`. The `isRefunded`, `isRefunding` and
 * `refundableByTransfer` flags decide the texts, whether the transfer card and confirm button are
 * visible, and whether the button is enabled. Button clicks go out through `Callback`.
 */
package com.priritia.sonkwoandroid.coin.refund

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.*
import com.obnotro.base.work.UserManager
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.obnotro.library_common.R as BscCommonR
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PriceView

class CoinRefundSummaryDialog(private val ctx: Context) {
    interface Callback {
        fun onCoinRefundSummaryDialogConfirmBtnClicked(summary: CoinRefundSummaryUIData)

        /**
         * 未绑定三方账号 - 去绑定按钮被点击
         */
        fun onCoinRefundSummaryDialogBindAccountBtnClicked()

        /**
         * 已绑定三方账号 - 解绑按钮被点击
         */
        fun onCoinRefundSummaryDialogUnbindAccountBtnClicked()
    }

    /**
     * This initializer calls `fabricateContentView()`, which assigns the `lateinit` view fields
     * declared further down. That is valid because `lateinit` properties have no initializer of
     * their own, so nothing resets them later.
     */
    private val dialog = BottomUIDialog(fabricateContentView())
    /**
     * These are the dialog's own params, configured in place. The sheet closes on back or an
     * outside tap, spans the full width, and has 10dp rounded top corners on a light grey fill.
     */
    private val dialogParams = dialog.params.apply {
        cancelable = true
        cancelableOutside = true
        isMatchWidth = true

        backgroundDrawable = buildShapeRect(
            R.color.color_F5F5F5,
            cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f),
        )
    }

    /**
     * The getter hands out a copy, so edits to it only take effect when assigned back. The setter
     * merges the assigned values into the live params, and `show()` applies them.
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    val isShowing: Boolean get() = dialog.isShowing()

    //region Construct Views
    private lateinit var closeBtn: View
    private lateinit var titleView: TextView

    private lateinit var actualRefundAmountShowView: PriceView

    private lateinit var actualRefundAmountTitleView: TextView

    private lateinit var amountInfoCard: CoinRefundSummaryAmountInfoCard

    /** 转账到三方支付账号 */
    private lateinit var transferInfoCard: CoinRefundSummaryTransferInfoCard

    /**
     * This vertical container is emptied and refilled with one text line per tip on every
     * `inflateDialog()`.
     */
    private lateinit var tipInfoArea: ViewGroup

    private lateinit var confirmBtn: View

    /**
     * Every child gets a generated id because `ConstraintSet` keys its constraints by view id.
     * `clone` copies the current layout params, the constraints are added on top, and `applyTo`
     * writes them back.
     */
    private fun fabricateContentView(): ConstraintLayout {
        val layout = ConstraintLayout(ctx)
        layout.layoutParams = viewGroupParams(true)

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(BscCommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(BscCommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        closeBtn = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative))

            setOnClickListener {
                dismiss()
            }
        }

        actualRefundAmountShowView = PriceView(ctx, PriceView.Style.SALE_ORANGE_28).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        actualRefundAmountTitleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(BscCommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(BscCommonR.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        amountInfoCard = CoinRefundSummaryAmountInfoCard(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
        }

        transferInfoCard = CoinRefundSummaryTransferInfoCard(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            // The transfer card starts hidden. Only `checkTransferCardShow()` makes it visible.
            ObnotroUIUtil.hide(this)
        }

        tipInfoArea = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            // Gone margins apply when the anchor view is GONE. When the confirm button is gone
            // (refunding or refunded), the tip area keeps 20dp below it instead of 15dp.
            layoutParams = ConstraintParams(true).apply {
                goneTopMargin = 10.dp.toInt()
                goneBottomMargin = 20.dp.toInt()
            }
        }

        // The selector can be null, and the button's default background is only replaced when it
        // is not.
        val confirmBackground: Drawable? = buildShapeRectEnableSelector(
            solidColorEnable = R.color.color_ED7C48,
            cornersRadiusPx = 6.dp
        )
        confirmBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 50.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            updatePaddings(0, 0)
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_6XL))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            isAllCaps = false
            text = "确认退款"

            if (confirmBackground != null) {
                background = confirmBackground
            }

            // The button starts disabled and hidden. `checkConfirmBtnShow()` sets its final
            // visibility and enabled state.
            isEnabled = false
            ObnotroUIUtil.hide(this)
        }

        layout.addAll(
            titleView, closeBtn,
            actualRefundAmountShowView, actualRefundAmountTitleView,
            amountInfoCard,
            transferInfoCard, tipInfoArea, confirmBtn
        )

        val set = ConstraintSet()
        set.clone(layout)

        set.top_to_top_of_parent(titleView)
        set.fill_horizontal_of_parent(titleView)

        // The close button sits at the top end, inside the 44dp title row, so the two overlap.
        set.top_to_top_of_parent(closeBtn)
        set.end_to_end_of_parent(closeBtn)

        set.top_to_bottom_of(actualRefundAmountShowView, titleView)
        set.center_horizontal_of_parent(actualRefundAmountShowView)

        set.top_to_bottom_of(actualRefundAmountTitleView, actualRefundAmountShowView, 3.dp.toInt())
        set.center_horizontal_of_parent(actualRefundAmountTitleView)

        set.top_to_bottom_of(amountInfoCard, actualRefundAmountTitleView, 10.dp.toInt())
        set.fill_horizontal_of_parent(amountInfoCard, 15.dp.toInt())

        set.top_to_bottom_of(transferInfoCard, amountInfoCard, 10.dp.toInt())
        set.fill_horizontal_of_parent(transferInfoCard, 15.dp.toInt())

        // The tip area is pinned both below the transfer card and above the confirm button, so it
        // fills the gap between them.
        set.top_to_bottom_of(tipInfoArea, transferInfoCard, 10.dp.toInt())
        set.bottom_to_top_of(tipInfoArea, confirmBtn, 15.dp.toInt())
        set.fill_horizontal_of_parent(tipInfoArea, 15.dp.toInt())

        set.bottom_to_bottom_of_parent(confirmBtn, 20.dp.toInt())
        set.fill_horizontal_of_parent(confirmBtn, 15.dp.toInt())

        set.applyTo(layout)
        return layout
    }

    /**
     * This stays null until `show()`, so card and button clicks before then are ignored.
     */
    private var outerDelegate: Callback? = null

    private var summaryInfo: CoinRefundSummaryUIData? = null

    val refundSummary: CoinRefundSummaryUIData? get() = summaryInfo

    /**
     * The summary and callback must be stored before `inflateDialog()`, because every fill step
     * reads them. The params are reassigned so that changes made through `dialogConfig` apply to
     * this showing.
     */
    fun show(refundSummary: CoinRefundSummaryUIData, fm: FragmentManager, callback: Callback) {
        summaryInfo = refundSummary
        outerDelegate = callback

        inflateDialog()

        dialog.params = dialogParams
        dialog.show(fm, TAG)
    }

    /**
     * Re-reads the logged-in user into the transfer card without re-filling the rest of the
     * dialog. Any exception thrown along the way is swallowed.
     */
    fun refreshTransferInfoCard() {
        try {
            checkTransferCardShow()
        } catch (e: Exception) {
        }
    }

    fun dismiss() {
        dialog.dismissDialog()
    }

    /**
     * The confirm button is settled last. Any enabled value set through the card callback during
     * the earlier steps is overwritten here.
     */
    private fun inflateDialog() {
        val summaryInfo = summaryInfo ?: return

        checkTitleShow()

        actualRefundAmountShowView.setDataAndType(summaryInfo.actualRefundAmount)

        amountInfoCard.inflate(summaryInfo)

        checkTransferCardShow()

        inflateTipInfoArea(summaryInfo.getCoinRefundTipInfoList())

        checkConfirmBtnShow()
    }

    /**
     * `isRefunded` is checked before `isRefunding`, so a summary with both flags shows the "refund
     * succeeded" title. The amount caption reads "refund amount" once a refund has started or
     * finished, and "refundable amount" otherwise.
     */
    private fun checkTitleShow() {
        val summaryInfo = summaryInfo ?: return

        titleView.text = when {
            summaryInfo.isRefunded -> "退款成功"
            summaryInfo.isRefunding -> "退款中"
            else -> "退款"
        }
        actualRefundAmountTitleView.text = if (summaryInfo.isRefunding || summaryInfo.isRefunded) {
            "退款金额"
        } else {
            "可退款金额"
        }
    }

    /** 主动转账到三方账号 */
    private fun checkTransferCardShow() {
        // The card is shown only for a refund that has not started and can be paid by transfer. In
        // every other case it is given a null user and callback and hidden.
        val summaryInfo = summaryInfo ?: return
        if (summaryInfo.isRefunded
            || summaryInfo.isRefunding
            || !summaryInfo.refundableByTransfer
        ) {
            transferInfoCard.inflate(null, null)
            ObnotroUIUtil.hide(transferInfoCard)
            return
        }

        ObnotroUIUtil.visible(transferInfoCard)
        transferInfoCard.inflate(
            UserManager.getLoginUser(),
            object : CoinRefundSummaryTransferInfoCard.Callback {
                override fun onBindBtnClicked() {
                    outerDelegate?.onCoinRefundSummaryDialogBindAccountBtnClicked()
                }

                override fun onUnbindBtnClicked() {
                    outerDelegate?.onCoinRefundSummaryDialogUnbindAccountBtnClicked()
                }

                // For a transfer refund, the confirm button's enabled state follows this check
                // state.
                override fun onCheckedChanged(nowSelected: Boolean) {
                    confirmBtn.isEnabled = nowSelected
                }
            }
        )
    }

    /**
     * A null list leaves the area empty. Each tip is prefixed with "*". The first line has no top
     * margin and later lines get 8dp, so three tips get 0, 8 and 8dp.
     */
    private fun inflateTipInfoArea(tipList: List<String>?) {
        tipInfoArea.removeAllViews()

        tipList?.forEachIndexed { index, tipInfo ->
            val params = LinearParams(true)
            params.topMargin = if (index == 0) 0 else 8.dp.toInt()

            val view = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = params
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(BscCommonR.dimen.bsc_content_XL))
                setTextColor(resources.getCompatColor(R.color.color_585865))
                text = "*$tipInfo"
            }

            tipInfoArea.addView(view)
        }
    }

    /**
     * The button is visible only while the refund has neither started nor finished. Otherwise it
     * is GONE and its listener is removed.
     */
    private fun checkConfirmBtnShow() {
        val summaryInfo = summaryInfo ?: return

        val canShow = !summaryInfo.isRefunded && !summaryInfo.isRefunding
        confirmBtn.visibility = if (canShow) View.VISIBLE else View.GONE
        if (canShow) {
            confirmBtn.setOnClickListener {
                val delegate = outerDelegate ?: return@setOnClickListener
                // The summary is read from the field at click time rather than captured, so a
                // later `show()` with a new summary sends the new one.
                val currentSummary = this@CoinRefundSummaryDialog.summaryInfo ?: return@setOnClickListener

                delegate.onCoinRefundSummaryDialogConfirmBtnClicked(currentSummary)
            }

            // A transfer refund starts disabled until the transfer card reports a check. Any other
            // refund is enabled at once.
            if (summaryInfo.refundableByTransfer) {
                // 需要主动转账，默认禁用
                confirmBtn.isEnabled = false
            } else {
                confirmBtn.isEnabled = true
            }
        } else {
            confirmBtn.setOnClickListener(null)
        }
    }
    //endregion

    companion object {
        /**
         * Used as the fragment tag when showing the dialog.
         */
        private val TAG by lazy { "CoinRefundSummaryDialog" }
    }
}
