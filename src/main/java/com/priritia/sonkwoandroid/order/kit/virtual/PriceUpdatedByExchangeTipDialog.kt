/*
 * Builds and shows a centered tip dialog saying an order amount changed because of an exchange
 * rate, with the old and new amounts and a choice to go on. The whole view tree is built in code
 * once, at construction, and the dialog wraps it. The views are kept in lateinit fields so that
 * show can fill in the text and bind clicks later. show copies any parameters set through
 * dialogConfig onto the dialog, fills the message, shows it under a fixed tag and wires the three
 * buttons.
 */
package com.priritia.sonkwoandroid.order.kit.virtual

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.*
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import java.math.BigDecimal

/**
 * 汇率更新订单金额提示 dialog
 */
class PriceUpdatedByExchangeTipDialog(private val ctx: Context) {
  companion object {
    private val TAG: String by lazy {
      "PriceUpdatedByExchangeTipDialog"
    }
  }
  /**
   * This runs during construction, so fabricateContentView assigns the lateinit view fields below
   * before any method can read them; those fields have no initializer, so declaring them later
   * does not reset them.
   */
  private val dialog = CenterUIDialog(fabricateContentView())
  /**
   * Defaults are cancelable and a white background whose 10dp corners match the rounded top of the
   * header bar.
   */
  private val dialogParams = dialog.params.apply {
    cancelable = true
    backgroundDrawable = buildShapeRect(
      solidColorId = R.color.bsc_color_white,
      cornersRadiusPx = 10.dp
    )
  }
  /**
   * Reading returns a copy, so edits to it do nothing until it is assigned back; assigning merges
   * the values into the stored parameters, which the next show applies.
   */
  var dialogConfig: UiDialogParams
    get() = dialogParams.copy()
    set(value) { dialogParams.update(value) }

  private lateinit var closeIconView: ImageView
  private lateinit var contentTextView: TextView
  private lateinit var negativeBtn: TextView
  private lateinit var positiveBtn: TextView

  /**
   * show the dialog
   * @param preAmount BigDecimal 之前金额
   * @param postAmount BigDecimal 更新后金额
   * @param fragmentManager FragmentManager
   * @param onNegativeClick ((View) -> Unit)?
   * @param onPositiveClick (View) -> Unit
   */
  fun show(
    preAmount: BigDecimal,
    postAmount: BigDecimal,
    fragmentManager: FragmentManager,
    onNegativeClick: ((View) -> Unit)? = null,
    onPositiveClick: ((View) -> Unit)
  ) {
    // The message is set before showing, so the dialog already carries the amounts when it
    // appears.
    inflateContent(preAmount, postAmount)
    dialog.params = dialogParams
    dialog.show(fragmentManager, TAG)
    // bind listeners
    positiveBtn.setOnClickListener {
      // Each button dismisses first and then runs its callback; a missing negative callback is
      // skipped, and the close icon only dismisses.
      dialog.dismiss()
      onPositiveClick(it)
    }
    negativeBtn.setOnClickListener {
      dialog.dismiss()
      onNegativeClick?.invoke(it)
    }
    closeIconView.setOnClickListener { dialog.dismiss() }
  }

  private fun inflateContent(preAmount: BigDecimal, postAmount: BigDecimal) {
    // Only a strict rise selects the confirm-to-continue wording: 100 to 120 gets it, while 100 to
    // 100 or 100 to 90 gets the hurry-up wording.
    val incrAmount = postAmount > preAmount
    // If building the spans throws, the message falls back to an empty string so that show still
    // goes ahead.
    contentTextView.text = try {
      SpanUtils().apply {
        append("因受到汇率影响，订单金额由 ").setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
        append("¥${preAmount.toPlainString().tryTo2Decimal()} ").setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
        append(" 变更为 ").setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
        append("¥${postAmount.toPlainString().tryTo2Decimal()} ").setForegroundColor(ctx.resources.getCompatColor(R.color.color_F5222D))
        // The if-else yields the span builder from whichever append ran, so one setForegroundColor
        // colors the chosen suffix.
        if (incrAmount) {
          append("，请确认是否继续下单")
        } else {
          append("，请抓紧时间下单，避免错过优惠")
        }.setForegroundColor(ctx.resources.getCompatColor(R.color.color_101012))
      }.create()
    } catch (e: Exception) {
      ""
    }
  }

  private fun fabricateContentView(): ConstraintLayout {
    val root = ConstraintLayout(ctx)
    root.layoutParams = viewGroupParams(true)
    // The header is 44dp tall, with a gradient that is rounded only on its two top corners.
    val topBar = FrameLayout(ctx).apply {
      id = View.generateViewId()
      layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
      background = buildShapeRectGradient(
        startColorId = R.color.color_FFECE0,
        endColorId = R.color.bsc_color_white,
        cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f),
        orientation = GradientDrawable.Orientation.TOP_BOTTOM,
      )
    }
    closeIconView = AppCompatImageView(ctx).apply {
      id = View.generateViewId()
      layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
    }
    // The message box sits under the close icon with 15dp side margins and is at least 70dp tall.
    contentTextView = AppCompatTextView(ctx).apply {
      id = View.generateViewId()
      layoutParams = ConstraintParams(true).apply {
        matchConstraintMinHeight = 70.dp.toInt()
      }
      includeFontPadding = false
      textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
      setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
      this.text = ""
      gravity = Gravity.CENTER_VERTICAL or Gravity.START
      updatePaddings(10.dp.toInt(), 10.dp.toInt())
      background = buildShapeRect(
        solidColorId = R.color.color_F7F7F7,
        cornersRadiusPx = 4.dp,
        strokeWidthPx = 0.8f.dp.toInt(),
        strokeColorId = R.color.color_E7E7E7,
      )
    }
    // footer buttons
    positiveBtn = AppCompatTextView(ctx).apply {
      id = View.generateViewId()
      layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
      includeFontPadding = false
      textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
      setTextColor(resources.getCompatColor(R.color.bsc_color_white))
      text = "继续下单"
      gravity = Gravity.CENTER
      background = bgWithCorner(cornersRadiusPx = 4.dp)
      textBold()
    }
    negativeBtn = AppCompatTextView(ctx).apply {
      id = View.generateViewId()
      layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt()).apply {
        horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
      }
      includeFontPadding = false
      textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
      setTextColor(resources.getCompatColor(R.color.bsc_color_white))
      text = "再想想"
      gravity = Gravity.CENTER
      background = bgWithCorner(R.color.color_C9C7CF, 4.dp)
      textBold()
    }
    // The views must be children before clone, since clone copies the constraints of the root's
    // current children; applyTo then writes the edited set back.
    root.addAll(topBar, closeIconView, contentTextView, negativeBtn, positiveBtn)
    ConstraintSet().apply {
      clone(root)
      top_to_top_of_parent(topBar)
      fill_horizontal_of_parent(topBar)

      top_to_top_of_parent(closeIconView)
      end_to_end_of_parent(closeIconView)

      top_to_bottom_of(contentTextView, closeIconView)
      fill_horizontal_of_parent(contentTextView, 15.dp.toInt())

      // The buttons form a spread horizontal chain 15dp from the sides and bottom, with a 5dp
      // margin on each side of the gap, so they split the width; the positive button aligns its
      // top to the negative one.
      top_to_bottom_of(negativeBtn, contentTextView, 15.dp.toInt())
      bottom_to_bottom_of_parent(negativeBtn, 15.dp.toInt())
      start_to_start_of_parent(negativeBtn, 15.dp.toInt())
      end_to_start_of(negativeBtn, positiveBtn, 5.dp.toInt())
      top_to_top_of(positiveBtn, negativeBtn)
      start_to_end_of(positiveBtn, negativeBtn, 5.dp.toInt())
      end_to_end_of_parent(positiveBtn, 15.dp.toInt())
      applyTo(root)
    }
    return root
  }

}
