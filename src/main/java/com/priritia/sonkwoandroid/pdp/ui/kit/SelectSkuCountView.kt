/*
 * Shows a quantity picker row made of an optional stock-shortage label, a minus button, a tappable
 * count field and a plus button. display() stores the data, callback and tip mode, swaps the
 * button drawables, and pushes the starting count through setCountValue. The minus button, the
 * plus button and the input dialog also end in setCountValue, which clamps the value, writes it
 * into the count field, refreshes the button states and reports the result. The count lives only
 * in countView's text and is read back through getCountValue. Until display() runs, the bounds
 * fall back to 1 and 99 and no callback is set.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildImgEnableSelector
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData

/**
 * 数量加减按钮区域
 */
class SelectSkuCountView(context: Context) : LinearLayout(context) {

    /**
     * Host hooks: onCountResult receives each clamped count, and onCountLimitedTip receives which
     * caps were hit. A null from getFragmentManagerIns makes showInputDialog return without
     * showing the dialog.
     */
    interface Callback {

        /**
         * 当前选择数量调整完成后的最终结果
         */
        fun onCountResult(countValue: Int)

        fun getFragmentManagerIns(): FragmentManager?

        /**
         * 增减数量限制提示
         * [minSelectCountLimited]最少购买数量限制
         * [maxSelectCountLimited]最大选择数量限制
         * [maxInventoryCountLimited]最大库存量限制
         * [maxPurchasableCountLimited]最大可购买数量限制
         */
        fun onCountLimitedTip(
            minSelectCountLimited: Boolean,
            maxSelectCountLimited: Boolean,
            maxInventoryCountLimited: Boolean,
            maxPurchasableCountLimited: Boolean
        )

    }

    /**
     * Lets the host veto a single step: returning false stops minusCount or plusCount before
     * setCountValue runs. It is consulted only when the callback is this subtype, and only after
     * the limit-tip check has passed.
     */
    interface ActionCallback : Callback {
        /**
         * [currentCount] 当前选择的数量
         * @return true 允许动作处理 false拦截动作处理
         */
        fun onPreMinusCount(currentCount: Int): Boolean

        /**
         * [currentCount] 当前选择的数量
         * @return true 允许动作处理 false拦截动作处理
         */
        fun onPrePlusCount(currentCount: Int): Boolean

    }

    /**
     * Starts empty. display() shows it with the shortage text only when showInventoryShortage is
     * set, and disableTipShow can hide it again.
     */
    private val inventoryTipView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams().apply { marginStart = 5.dp.toInt() }
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_585865))
        text = ""
    }

    /**
     * Uses an enable-state drawable by default; display() replaces it on every call depending on
     * allowClickToTipIfLimited.
     */
    private val minusBtn: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(widthPX = 22.dp.toInt(), heightPX = 22.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(
            buildImgEnableSelector(
                imageIdOn = R.drawable.ic_sku_count_minus_on,
                imageIdOff = R.drawable.ic_sku_count_minus_off,
            )
        )
        setOnClickListener {
            //减号
            minusCount()
        }
    }

    private val plusBtn: ImageView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(widthPX = 22.dp.toInt(), heightPX = 22.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(
            buildImgEnableSelector(
                imageIdOn = R.drawable.ic_sku_count_plus_on,
                imageIdOff = R.drawable.ic_sku_count_plus_off,
            )
        )
        setOnClickListener {
            //加号
            plusCount()
        }
    }

    /**
     * Its text is the only store of the current count. Gravity is set twice and CENTER wins. A tap
     * opens the input dialog, unless refreshCountBtnStatus has disabled the field.
     */
    private val countView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(widthPX = 34.dp.toInt(), heightPX = 22.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textLinesLimit(1)
        text = ""
        updatePaddings(3.dp.toInt())
        gravity = Gravity.CENTER
        background = buildShapeRect(R.color.color_F7F7F7, cornersRadiusPx = 4.dp)
        setOnClickListener {
            //弹出输入
            showInputDialog()
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Children are laid out left to right: tip label, minus, count, plus.
        addAll(
            inventoryTipView,
            minusBtn, countView, plusBtn
        )
    }

    private var data: SkuCountUIData? = null
    private var outerDelegate: Callback? = null
    /**
     * When true, limit state is shown through isSelected instead of isEnabled, so both buttons
     * stay clickable and their handlers can report a tip.
     */
    private var allowClickToTipIfLimited = false//达到限制时按钮仍可点击，点击后做提示
    /**
     * Created on the first tap in showInputDialog and reused afterwards.
     */
    private lateinit var inputDialog: InputCountDialog

    private val minCount get() = data?.minSelectCount ?: 1

    private val maxCount get() = data?.getMaxCount() ?: 99

    fun setCountValue(inputValue: Int) {
        var value = inputValue
        // A cap below 1, for example 0, forces the field to "1" with no clamping, no tip and no
        // onCountResult. The refresh then turns both buttons off, because 1 > 1 and 1 < 0 are both
        // false.
        if (maxCount < 1) {
            countView.text = "1"
            refreshCountBtnStatus()
            return
        }
        when {
            // Example: with minSelectCount 2 and input 0, only the min flag is reported and the
            // value becomes 2.
            value < minCount -> {
                //最少购买数量限制
                outerDelegate?.onCountLimitedTip(
                    minSelectCountLimited = true,
                    maxSelectCountLimited = false,
                    maxInventoryCountLimited = false,
                    maxPurchasableCountLimited = false
                )
                value = minCount
            }

            // Each max flag compares the value with its own cap, and a null cap compares the value
            // with itself, giving false. Example: maxSelectCount 5, inventory 3 (maxCount 3) and
            // input 4 report only the inventory flag, then the value becomes 3.
            value > maxCount -> {
                //大于最大选择数 或者 大于最大库存数 或者 大于剩余可购买数
                outerDelegate?.apply {
                    onCountLimitedTip(
                        minSelectCountLimited = false,
                        maxSelectCountLimited = (value > (data?.maxSelectCount ?: value)),
                        maxInventoryCountLimited = (value > (data?.inventoryCount ?: value)),
                        maxPurchasableCountLimited = (value > (data?.getUserRemainingPurchasableCountIfValid()
                            ?: value)),
                    )
                }
                value = maxCount
            }
        }

        countView.text = "$value"

        refreshCountBtnStatus()
        // Reports the number re-read from the field, which equals value after it was written.
        outerDelegate?.onCountResult(getCountValue())
    }

    fun getCountValue(): Int {
        // Empty or non-numeric text, such as the initial "", counts as minCount.
        return countView.text?.toString()?.trim()?.toIntOrNull() ?: minCount
    }

    /**
     * Returns null unless the callback implements ActionCallback.
     */
    private fun getActionOuterDelegate() =
        outerDelegate.takeIf { it is ActionCallback } as? ActionCallback

    /**
     * The data, callback and tip mode must be assigned before setCountValue, because clamping,
     * tips and button refresh all read them. Calling display() can therefore fire
     * onCountLimitedTip and onCountResult right away.
     */
    fun display(
        data: SkuCountUIData,
        disableTipShow: Boolean = false,
        allowClickToTipIfLimited: Boolean = false,
        callback: Callback
    ) {
        this.data = data
        this.outerDelegate = callback
        this.allowClickToTipIfLimited = allowClickToTipIfLimited

        minusBtn.setImageDrawable(
            if (allowClickToTipIfLimited) {
                // In tip mode the drawable comes from buildImgSelector, matching
                // refreshCountBtnStatus, which then toggles isSelected rather than isEnabled.
                buildImgSelector(
                    R.drawable.ic_sku_count_minus_on,
                    null,
                    R.drawable.ic_sku_count_minus_off,
                    null,
                    false,
                )
            } else {
                buildImgEnableSelector(
                    imageIdOn = R.drawable.ic_sku_count_minus_on,
                    imageIdOff = R.drawable.ic_sku_count_minus_off,
                )
            }
        )
        plusBtn.setImageDrawable(
            if (allowClickToTipIfLimited) {
                buildImgSelector(
                    R.drawable.ic_sku_count_plus_on,
                    null,
                    R.drawable.ic_sku_count_plus_off,
                    null,
                    false,
                )
            } else {
                buildImgEnableSelector(
                    imageIdOn = R.drawable.ic_sku_count_plus_on,
                    imageIdOff = R.drawable.ic_sku_count_plus_off,
                )
            }
        )
        setCountValue(data.nowSelectCount)

        inventoryTipView.apply {
            isVisible = data.showInventoryShortage
            text = if (data.showInventoryShortage) {
                "库存紧张"
            } else {
                ""
            }
        }

        // Overrides the visibility set just above, even when a shortage is flagged.
        if (disableTipShow) {
            ObnotroUIUtil.hide(inventoryTipView)
        }
    }

    fun minusCount() {
        // In tip mode, a tap at or below the minimum reports only the min flag and skips both the
        // veto and the decrement.
        if (allowClickToTipIfLimited && getCountValue() <= minCount) {
            outerDelegate?.onCountLimitedTip(true, false, false, false)
            return
        }
        if (getActionOuterDelegate()?.onPreMinusCount(getCountValue()) == false) return
        // Stepping below the minimum cannot happen here, because setCountValue clamps the result.
        setCountValue(getCountValue() - 1)
    }

    fun plusCount() {
        // These flags use equality, not the greater-than used in setCountValue, so a flag is true
        // only when the count sits exactly on that cap. Example: count 3, inventory 3,
        // maxSelectCount 5 reports only the inventory flag.
        if (allowClickToTipIfLimited && getCountValue() >= maxCount) {
            outerDelegate?.onCountLimitedTip(
                minSelectCountLimited = false,
                maxSelectCountLimited = (data?.let { getCountValue() == it.maxSelectCount } ?: false),
                maxInventoryCountLimited = (data?.let { getCountValue() == it.inventoryCount }
                    ?: false),
                maxPurchasableCountLimited = (data?.let {
                    getCountValue() == it.getUserRemainingPurchasableCountIfValid()
                } ?: false),
            )
            return
        }
        if (getActionOuterDelegate()?.onPrePlusCount(getCountValue()) == false) return
        setCountValue(getCountValue() + 1)
    }

    /**
     * Example: min 1, max 5, count 1 turns minus off and plus on, and keeps the field active. The
     * field goes inactive only when both buttons are off, for example when min equals max.
     */
    private fun refreshCountBtnStatus() {
        val minusHasCount = getCountValue() > minCount
        if (allowClickToTipIfLimited) {
            minusBtn.isSelected = minusHasCount
        } else {
            minusBtn.isEnabled = minusHasCount
        }

        val plusCanCount = getCountValue() < maxCount
        if (allowClickToTipIfLimited) {
            plusBtn.isSelected = plusCanCount
        } else {
            plusBtn.isEnabled = plusCanCount
        }
        countView.isEnabled = if (allowClickToTipIfLimited) {
            minusBtn.isSelected || plusBtn.isSelected
        } else {
            minusBtn.isEnabled || plusBtn.isEnabled
        }
    }

    private fun showInputDialog() {
        if (!::inputDialog.isInitialized) {
            InputCountDialog.run {
                inputDialog = InputCountDialog(context ?: return)
            }
        }
        // The current count is preset in the dialog.
        inputDialog.show(
            presetContent = getCountValue().toString(),
            fragmentManager = outerDelegate?.getFragmentManagerIns() ?: return,
            onPositive = { count, _ ->
                count.toIntOrNull()?.run {
                    // Non-numeric input is ignored. A numeric entry goes through the same clamping
                    // and tips as the buttons.
                    setCountValue(this)
                }
            },
        )
    }

}
