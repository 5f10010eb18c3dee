/*
 * Lets the user pick a mall filter price range by dragging a two-thumb seek bar or by typing start
 * and end prices, and keeps the two in step. inflate loads saved bounds from a
 * MallFilterGroupUIData into the bar and the inputs, then attaches the Callback that receives each
 * resulting (start, end) pair. Typed text goes through inputCallback, which clamps or rewrites it
 * and then either moves a thumb with notification or reports the pair directly. Thumb moves go
 * through the seek bar listener set up in init, which clamps to the PRICE_FILTER bounds, copies
 * the values into the inputs when bySelf is true, and forwards them to outerDelegate.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroVibrateUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SeekBarPressure
import com.priritia.sonkwoandroid.kit.view.InputViewCallback
import com.priritia.sonkwoandroid.kit.view.InputViewParams
import com.priritia.sonkwoandroid.kit.view.SimpleInputView
import com.priritia.sonkwoandroid.mall.MallParamsV3

/**
 * Views are built and constrained in init, so inflate must be called afterwards to fill in values
 * and attach a callback; until then no result is reported.
 */
class MallFilterPriceRangeView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context) {
    private lateinit var priceRangeView: SeekBarPressure
    private val customPriceTitleView: TextView
    private lateinit var priceStartView: SimpleInputView
    private lateinit var priceEndView: SimpleInputView
    /**
     * Null before the first inflate and while inflate restores state; the seek bar listener also
     * uses it to decide whether to vibrate.
     */
    private var outerDelegate: Callback? = null

    interface Callback {
        fun onPriceSeekBarResult(
            startPrice: Int,
            endPrice: Int,
        )
    }

    fun inflate(
        filterGroup: MallFilterGroupUIData,
        callback: Callback,
    ) {
        // Detach the callback while restoring state so nothing is reported back
        outerDelegate = null

        // Thumbs are set through the plain properties rather than the AndNotify setters, and with
        // outerDelegate null any listener call this causes is not forwarded.
        priceRangeView.currentLowResult = filterGroup.filterPriceMin
        priceRangeView.currentHeightResult = filterGroup.filterPriceMax

        // Both fields share the single inputCallback, which tells them apart by identity against
        // priceStartView and priceEndView.
        priceStartView.inflate(
            InputViewParams.createByMallPriceFilterInput(
                null,
                MallParamsV3.PRICE_FILTER_MIN.toString(),
                inputCallback,
            ).apply {
                customInputBg = 
                    bgWithCorner(
                        R.color.bsc_color_white,
                        4.dp
                    )
                
            }
        )
        priceEndView.inflate(
            InputViewParams.createByMallPriceFilterInput(
                null,
                MallParamsV3.PRICE_FILTER_MAX.toString(),
                inputCallback,
            ).apply {
                customInputBg = 
                    bgWithCorner(
                        R.color.bsc_color_white,
                        4.dp
                    )
                
            }
        )

        // A field is filled only when its saved value is narrower than the full range, so a saved
        // min equal to PRICE_FILTER_MIN leaves the start field untouched.
        filterGroup.filterPriceMin.takeIf { it > MallParamsV3.PRICE_FILTER_MIN }?.let {
            priceStartView.setInputText(
                it.toString()
            )
        }
        filterGroup.filterPriceMax.takeIf { it < MallParamsV3.PRICE_FILTER_MAX }?.let {
            priceEndView.setInputText(
                it.toString()
            )
        }

        // Attached last, so only changes made after restoring reach the caller.
        outerDelegate = callback
    }


    /**
     * Created before the init block runs, because property initializers and init execute in
     * declaration order, so it cannot assume the views are assigned.
     */
    private val inputCallback = object : InputViewCallback {
        override fun getLifecycleOwnerIns(): LifecycleOwner? = null

        override fun onInputChanged(
            trimmedStr: String,
            inputView: SimpleInputView,
        ) {
            // Returns early unless all three lateinit views have been assigned, so a change
            // reported before init completes is ignored.
            if (!::priceRangeView.isInitialized || !::priceStartView.isInitialized || !::priceEndView.isInitialized) {
                return
            }
            val number = trimmedStr.toIntOrNull()
            // Empty or non-integer text resets only the thumb of the edited field to its outer
            // bound; for example, clearing the end field moves the high thumb to PRICE_FILTER_MAX.
            if (number == null) {
                when (inputView) {
                    priceStartView -> {
                        priceRangeView.setCurrentLowResultAndNotify(MallParamsV3.PRICE_FILTER_MIN)
                    }

                    priceEndView -> {
                        priceRangeView.setCurrentHeightResultAndNotify(MallParamsV3.PRICE_FILTER_MAX)
                    }
                }
                return
            }

            // Strip leading zeros
            if (trimmedStr.length > 1 && trimmedStr.startsWith("0")) {
                // The rewritten text, for example "007" becoming "7", is not applied to the seek
                // bar in this pass.
                inputView.setInputText(number.toString())
                return
            }

            when (inputView) {
                priceStartView -> {
                    // A value below the lower bound, such as a parsed negative number, puts the
                    // start field back to PRICE_FILTER_MIN.
                    if (number < MallParamsV3.PRICE_FILTER_MIN) {
                        priceStartView.setInputText(MallParamsV3.PRICE_FILTER_MIN.toString())
                        return
                    }
                    // A start above the current high thumb is never pushed into the seek bar.
                    if (number > priceRangeView.currentHeightResult) {
                        // If the start is also above PRICE_FILTER_MAX, the start field is reset to
                        // PRICE_FILTER_MIN, not to the upper bound.
                        if (number > MallParamsV3.PRICE_FILTER_MAX) {
                            priceStartView.setInputText(MallParamsV3.PRICE_FILTER_MIN.toString())
                            return
                        }
                        // Otherwise the pair is reported as typed even though start exceeds end.
                        // With the high thumb at 300 and 400 typed as the start (within the
                        // bounds), the caller gets (400, 300) while the thumbs stay put.
                        outerDelegate?.onPriceSeekBarResult(
                            number,
                            priceRangeView.currentHeightResult,
                        )
                        return

                    }
                    // Skipping an equal value avoids notifying again when the field is rewritten
                    // with the value the bar already holds, as the seek bar listener does after a
                    // drag.
                    if (priceRangeView.currentLowResult != number) {
                        priceRangeView.setCurrentLowResultAndNotify(number)
                    }


                }

                priceEndView -> {
                    // Mirrors the start branch: an end below the current low thumb never moves the
                    // seek bar.
                    if (number < priceRangeView.currentLowResult) {
                        // If the end is also below PRICE_FILTER_MIN, the end field is reset to
                        // PRICE_FILTER_MAX.
                        if (number < MallParamsV3.PRICE_FILTER_MIN) {
                            priceEndView.setInputText(MallParamsV3.PRICE_FILTER_MAX.toString())
                            return
                        }
                        // Reports (low thumb, typed end) as is, so the caller may receive a start
                        // greater than the end.
                        outerDelegate?.onPriceSeekBarResult(
                            priceRangeView.currentLowResult,
                            number,
                        )
                        return
                    }

                    // Checked only after the low comparison, so an end above PRICE_FILTER_MAX is
                    // clamped in the field but does not reach the bar in this pass.
                    if (number > MallParamsV3.PRICE_FILTER_MAX) {
                        priceEndView.setInputText(MallParamsV3.PRICE_FILTER_MAX.toString())
                        return
                    }
                    if (priceRangeView.currentHeightResult != number) {
                        priceRangeView.setCurrentHeightResultAndNotify(number)
                    }
                }
            }
        }

    }

    init {
        // Two-thumb bar spanning PRICE_FILTER_MIN to PRICE_FILTER_MAX in PRICE_FILTER_STEP
        // increments, reporting low and high progress together.
        priceRangeView = SeekBarPressure(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)

            setMinValue(MallParamsV3.PRICE_FILTER_MIN)
            setMaxValue(MallParamsV3.PRICE_FILTER_MAX)
            setStepValue(MallParamsV3.PRICE_FILTER_STEP)

            setOnSeekBarChangeListener(object : SeekBarPressure.OnSeekBarChangeListener {
                override fun onProgressBefore() {
                }

                override fun onProgressAfter() {
                }

                override fun onProgressChanged(
                    seekBar: SeekBarPressure,
                    progressLow: Int,
                    progressHigh: Int,
                    bySelf: Boolean,
                ) {
                    // Vibrates only once a callback is attached, so restoring state during inflate
                    // stays silent.
                    if (outerDelegate != null) {
                        ObnotroVibrateUtil.tryVibrate()
                    }
                    // Progress outside the bounds is clamped; a low below PRICE_FILTER_MIN is
                    // reported as PRICE_FILTER_MIN, and a high above PRICE_FILTER_MAX as
                    // PRICE_FILTER_MAX.
                    val finalLow =
                        progressLow.takeIf { it >= MallParamsV3.PRICE_FILTER_MIN }
                            ?: MallParamsV3.PRICE_FILTER_MIN
                    val finalHigh =
                        progressHigh.takeIf { it <= MallParamsV3.PRICE_FILTER_MAX }
                            ?: MallParamsV3.PRICE_FILTER_MAX
                    // Inputs are overwritten only when bySelf is true and both fields exist; if
                    // that text comes back through inputCallback, its inequality checks leave
                    // thumbs that already match alone.
                    if (bySelf && ::priceStartView.isInitialized && ::priceEndView.isInitialized) {
                        priceStartView.setInputText(finalLow.toString())
                        priceEndView.setInputText(finalHigh.toString())
                    }
                    // Sent on every progress change, whatever bySelf is, provided a delegate is
                    // attached.
                    outerDelegate?.onPriceSeekBarResult(finalLow, finalHigh)
                }
            })
        }

        // Label that sits above the two price fields.
        customPriceTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            val title = "自定义价格"
            setIncludeFontPadding(false)
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            setText(title)
        }

        priceStartView = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                true,
                false,
                0,
                30.dp.toInt(),
            )
        }
        val dashColor = resources.getCompatColor(R.color.color_E7E7E7)
        val dashView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                false,
                false,
                10.dp.toInt(),
                2.dp.toInt(),
            )
            background = ColorDrawable(dashColor)
        }
        priceEndView = SimpleInputView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                true,
                false,
                0,
                30.dp.toInt(),
            )
        }

        // Children are added before the ConstraintSet clones this layout, so applyTo can find each
        // one by its generated id.
        addAll(
            *arrayOf(
                priceRangeView, customPriceTitleView,
                priceStartView, dashView, priceEndView,
            )
        )
        ConstraintSet().apply {
            clone(this@MallFilterPriceRangeView)

            top_to_top_of_parent(priceRangeView)
            fill_horizontal_of_parent(priceRangeView)

            top_to_bottom_of(customPriceTitleView, priceRangeView, 5.dp.toInt())
            start_to_start_of_parent(customPriceTitleView)

            // The dash anchors the input row. It sits 25dp below the title and is centred
            // horizontally, and both fields centre vertically on it, each between a parent edge
            // and the dash with a 5dp gap.
            top_to_bottom_of(dashView, customPriceTitleView, 25.dp.toInt())
            center_horizontal_of_parent(dashView)

            center_vertical_of(priceStartView, dashView)
            start_to_start_of_parent(priceStartView)
            end_to_start_of(priceStartView, dashView, 5.dp.toInt())

            center_vertical_of(priceEndView, dashView)
            end_to_end_of_parent(priceEndView)
            start_to_end_of(priceEndView, dashView, 5.dp.toInt())

            applyTo(this@MallFilterPriceRangeView)
        }
    }
}
