/*
 * Builds a centered dialog that shows a register reward image with a round close button below it,
 * and reports taps and dismissals to a caller. Init builds the content view first and then wraps
 * it in the dialog. show() stores the reward data and callback, sizes the image area from the
 * data's ratio capped by screen height, loads the image and shows the dialog. The data and
 * callback are set only in show(), so events before the first show() reach no callback.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.IUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogListener
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.appScreenHeightPx
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.RegisterRewardUIData
import kotlinx.coroutines.CoroutineScope

internal class RegisterRewardReceivedDialog(private val ctx: Context) {
  
  private val dialogParams: UiDialogParams
  private val dialog: CenterUIDialog
  /**
   * These three lateinit views are assigned inside fabricateContentView(), which runs as the first
   * step of init, so they are ready before any other member uses them.
   */
  private lateinit var imgWrapperView: AspectRatioLayout
  private lateinit var imageShowView: ImageView
  private lateinit var closeBtn: View
  
  /**
   * Both stay null until show() runs; each later show() replaces them.
   */
  private var rewardData: RegisterRewardUIData? = null
  private var outerDelegate: Callback? = null
  
  init {
    // The click listeners built here reference dialog, which is assigned by this very line; that
    // is fine because they only run after the dialog is shown.
    dialog = CenterUIDialog(fabricateContentView())
    dialogParams = dialog.params
    dialogParams.apply {
      isCancelable = true
      isCancelableOutside = false
      dialogListener = (object : UiDialogListener {
        override fun onDialogShow(dialog: IUIDialog) {
        }
  
        // Forwards every dismissal the dialog reports, whether from the close button, an image tap
        // or cancelling.
        override fun onDialogDismiss(dialog: IUIDialog) {
          outerDelegate?.onRegisterRewardReceivedDialogDismissed()
        }
      })
    }
  }
  
  /**
   * For example, a 2000 px screen height gives 1500 px; if the height reads 0 or less, the cap
   * falls back to 500 dp converted to pixels.
   */
  private fun getAreaMaxHeightPx(): Int {
    var areaMaxH = (appScreenHeightPx * 0.75f).toInt()
    if (areaMaxH <= 0) areaMaxH = 500.dp.toInt()
    return areaMaxH
  }
  
  /**
   * Reading returns a copy, so changing it does not touch the dialog; assigning pushes the given
   * values into the live params via update().
   */
  var dialogConfig: UiDialogParams
    get() = dialogParams.copy()
    set(config) = dialogParams.update(config)
  
  fun show(registerReward: RegisterRewardUIData, fragmentManager: FragmentManager, callback: Callback) {
    this.rewardData = registerReward
    this.outerDelegate = callback
  
    // When the data has no ratio, 1f is used; the height cap keeps tall images within three
    // quarters of the screen.
    imgWrapperView.setAspectRatio(
      registerReward.dialogImgRatio ?: 1f, getAreaMaxHeightPx()
    )
    imageShowView.displayImage(registerReward.dialogImageUrl, null, 0, null, null, null)
    dialog.show(fragmentManager, TAG)
  }
  
  private fun fabricateContentView() = ConstraintLayout(ctx).apply root@{
    layoutParams = viewGroupParams(false, false, 270.dp.toInt())
    
    imgWrapperView = AspectRatioLayout(context).apply {
      id = View.generateViewId()
      layoutParams = ConstraintParams(true).apply {
        // The vertical chain of the image and the close button is formed by the ConstraintSet
        // below; packed style keeps the two together rather than spreading them apart.
        verticalChainStyle = ConstraintSet.CHAIN_PACKED
      }
      setOnClickListener {
        // Dismisses first, then reports the click only if rewardData is set; with no data the
        // click returns early after dismissing.
        dialog.dismiss()
        outerDelegate?.onRegisterRewardReceivedDialogClicked(rewardData ?: return@setOnClickListener)
      }
    }
    
    imageShowView = AppCompatImageView(context).apply {
      id = View.generateViewId()
      layoutParams = RelativeParams(true, true)
      scaleType = ImageView.ScaleType.FIT_CENTER
      setImageDrawable(null)
    }
  
    closeBtn = AppCompatImageView(ctx).apply {
      id = View.generateViewId()
      layoutParams = ConstraintParams(false, false, 50.dp.toInt(), 50.dp.toInt())
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_circle_hollow_40))
      setOnClickListener { dialog.dismiss() }
    }
    
    imgWrapperView.addView(imageShowView)
    addAll(imgWrapperView, closeBtn)
    
    // The image is tied to the parent's top and to the button's top, and the button sits 30 dp
    // below the image and is tied to the parent's bottom, giving a two-view vertical chain.
    ConstraintSet().apply {
      clone(this@root)
      top_to_top_of_parent(imgWrapperView)
      bottom_to_top_of(imgWrapperView, closeBtn)
    
      fill_horizontal_of_parent(imgWrapperView)
      
      top_to_bottom_of(closeBtn, imgWrapperView, 30.dp.toInt())
      bottom_to_bottom_of_parent(closeBtn)
    
      center_horizontal_of_parent(closeBtn)
      applyTo(this@root)
    }
  }
  
  fun dismiss() {
    dialog.dismiss()
  }
  
  interface Callback {
    /* Quote Desc: outer can launch coroutines */
    fun getCoroutineScopeIns(): CoroutineScope
    
    fun onRegisterRewardReceivedDialogDismissed()
    
    fun onRegisterRewardReceivedDialogClicked(data: RegisterRewardUIData)
  }
  
  companion object {
    /**
     * Used as the fragment tag in show(); resolved once, on first use.
     */
    private val TAG by lazy { RegisterRewardReceivedDialog::class.java.simpleName }
  }
}
