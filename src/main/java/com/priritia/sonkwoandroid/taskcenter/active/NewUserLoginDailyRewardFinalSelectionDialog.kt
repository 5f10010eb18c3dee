/*
 * Builds a centered modal dialog in code where the user picks one reward from a list and confirms
 * the pick. Constructing the object creates the dialog, and that runs fabricateContentView, which
 * assigns every lateinit view before any public method can run. show() stores the reward and
 * callback, shows or hides the countdown and tip text, resets the selection, rebuilds one row per
 * reward item, and then sets the confirm button's enabled state. A row click marks only that item
 * selected, both in the data and in the views. Confirming dismisses the dialog and hands the
 * stored reward to the callback.
 */
package com.priritia.sonkwoandroid.taskcenter.active

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.obnotro.base.ext.displayImage_50
import com.obnotro.base.ext.dp
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.buildShapeRectSelector
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.kit.SkuCountDownKitView

/**
 * desc   : 新用户登录日常奖励 点击结果选中时的对话框
 */
class NewUserLoginDailyRewardFinalSelectionDialog(private val ctx: Context) {

    companion object {
        private val TAG: String by lazy { "NewUserLoginDailyRewardFinalSelectionDialog" }
        /**
         * Upper bound for the scroll view's height. Each row takes 62dp plus a 5dp top margin, so
         * 67dp. Three rows fill 201dp and four would need 268dp, so from the fourth row on the
         * list scrolls.
         */
        private val REWARD_LIST_AREA_MAX_HEIGHT : Int = 243.dp.toInt()
    }

    /**
     * 数据回调
     */
    interface Callback {

        /**
         * Called after the dialog is dismissed. It receives the same reward object whose items'
         * isSelected flags the row clicks changed.
         */
        fun onFinalRewardSelectionDialogConfirmBtnClicked(finalReward : NewUserLoginDailyRewardSectionUIData.FinalReward)

        /**
         * Read each time the countdown view asks for a lifecycle owner, through outerDelegate, so
         * it may be null.
         */
        val lifecycleOwnerIns: LifecycleOwner?
    }

    /**
     * Replaced on each show(). The confirm button and the countdown callback read it at click or
     * tick time, not at build time.
     */
    private var outerDelegate : Callback? = null

    /**
     * Reward currently bound to the dialog. The row click handler changes its items' isSelected,
     * and updateActionBtnStatus reads its toReceiveRewardItem.
     */
    private var finalRewardData : NewUserLoginDailyRewardSectionUIData.FinalReward? = null

    /**
     * Property initializers run in declaration order, so the content view and its lateinit views
     * exist as soon as construction finishes.
     */
    private val dialog : CenterUIDialog = CenterUIDialog(fabricateContentView())

    /**
     * 对话框参数
     */
    private val dialogParams : UiDialogParams = dialog.params.also {
        // Modifies the dialog's own params object: it can be cancelled and gets a white background
        // with 10dp corners.
        it.cancelable = true
        it.backgroundDrawable = bgWithCorner(R.color.bsc_color_white,10.dp)
    }

    /**
     * 设置对话框参数
     */
    fun setDialogConfig(value : UiDialogParams){
        // Changes go into the shared params object, which show() assigns back to the dialog before
        // showing it.
        dialogParams.update(value)
    }

    fun getDialogConfig() : UiDialogParams{
        // Returns a copy, so the caller's edits have no effect until they are passed to
        // setDialogConfig.
        return dialogParams.copy()
    }

    private lateinit var titleView : TextView
    private lateinit var closeIconView : ImageView
    private lateinit var countDownView : SkuCountDownKitView
    private lateinit var tipTextView : TextView
    private lateinit var rewardListArea : ViewGroup
    private lateinit var positiveBtn : TextView

    fun show(
        fragmentManager: FragmentManager,
        section : NewUserLoginDailyRewardSectionUIData,
        finalReward : NewUserLoginDailyRewardSectionUIData.FinalReward,
        callback : Callback
    ){
        this.finalRewardData = finalReward
        this.outerDelegate = callback

        // 绑定数据到视图

        // 仅在截止时间未到时显示倒计时
        val endTimeInMs = section.validEndTimeInMs
        // The countdown is shown only when the end time is later than the device clock. An end
        // time already in the past hides it straight away.
        if(endTimeInMs > getDeviceTimeMs()){
            ObnotroUIUtil.visible(countDownView)
            countDownView.display(
                endTimeInMs,
                "",
                callback = object : SkuCountDownKitView.Callback {
                    override fun onCountDownFinish() {
                        // Once the countdown reaches zero the view hides itself. The tip's
                        // goneTopMargin then keeps the 10dp gap below the title.
                        ObnotroUIUtil.hide(countDownView)
                    }

                    override val lifecycleOwnerIns: LifecycleOwner?
                        get() = this@NewUserLoginDailyRewardFinalSelectionDialog.outerDelegate?.lifecycleOwnerIns
                }
            )
        } else {
            ObnotroUIUtil.hide(countDownView)
        }

        // A null or blank text hides the tip view. The list then falls back to its 10dp
        // goneTopMargin.
        finalReward.selectToReceiveDialogText?.takeIf { it.isNotBlank() }
            ?.let {
                ObnotroUIUtil.visible(tipTextView)
                tipTextView.text = it
            }
            ?: run {
                ObnotroUIUtil.hide(tipTextView)
            }

        // Must run before the rows are built, because each row copies its item's isSelected when
        // it is created.
        finalReward.initRewardSelection()
        // Clears and rebuilds the rows on each show(), so showing the dialog again does not
        // duplicate them.
        inflateRewardListArea(finalReward.rewardList)

        updateActionBtnStatus()

        // 设置对话框参数
        dialog.params = dialogParams

        // Do Show.
        dialog.show(fragmentManager, TAG)
    }

    /**
     * 关闭当前弹窗
     */
    fun dismissDialog(){
        dialog.dismiss()
    }

    private fun updateActionBtnStatus(){
        // The button is enabled only while the reward reports a non-null toReceiveRewardItem. The
        // check runs again after each row click.
        positiveBtn.isEnabled = finalRewardData?.toReceiveRewardItem != null
    }

    private fun inflateRewardListArea(list: List<NewUserLoginDailyRewardSectionUIData.RewardItem>){
        // Drops the rows from any earlier show() before adding the new ones.
        rewardListArea.removeAllViews()

        list.forEach {
            val item = buildRewardItemView(it)
            // Each row is a fixed 62dp high with a 5dp top margin.
            rewardListArea.addView(item, LinearParams(matchWidth = true, heightPX = 62.dp.toInt()).apply {
                topMargin = 5.dp.toInt()
            })
        }

    }

    /**
     * 构建单个可选奖励的视图
     */
    private fun buildRewardItemView(item : NewUserLoginDailyRewardSectionUIData.RewardItem) : View{
        val rootFrame = FrameLayout(ctx).apply {
            id = View.generateViewId()
            // A 4dp rounded clip with a light grey fill frames the cover image.
            withCornerByClip(cornersRadiusPx = 4.dp, useColorId = R.color.color_F7F7F7)
        }

        val cover = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageDrawable(null)
            displayImage_50(item.unReceiveImage)
        }

        // Overlay added after the cover, so it draws on top. Its selector shows a 2.5dp coloured
        // stroke only in the selected state and stays transparent otherwise.
        val border = FrameLayout(ctx).apply {
            id = View.generateViewId()
            layoutParams = FrameParams(true, true)
            buildShapeRectSelector(solidColorOffId = R.color.transparent, solidColorOnId = R.color.transparent,
                cornersRadiusPx = 4.dp, strokeWidthPx = 2.5f.dp.toInt(),
                strokeColorOn = R.color.color_FFBA83, strokeColorOff = R.color.transparent)?.let {
                background = it
            }
        }

        rootFrame.addAll(cover,border)

        // The initial highlight comes from the data, so a preselected item shows its border when
        // the dialog opens.
        rootFrame.isSelected = item.isSelected

        // Keeps a single selection. It clears isSelected on every data item and every row view,
        // then sets it on the clicked pair. If the bound reward or its list is null, the click
        // does nothing.
        rootFrame.setOnClickListener{ clicked ->
            if(::rewardListArea.isInitialized){
                finalRewardData?.rewardList?.let {
                    it.forEach {
                        it.isSelected = false
                    }
                    rewardListArea.let {
                        for(i in 0 until it.childCount){
                            val childAt = it.getChildAt(i)
                            childAt.isSelected = false
                        }
                    }
                    item.isSelected = true
                    clicked.isSelected = true
                    updateActionBtnStatus()
                }
            }
        }

        return rootFrame
    }

    private fun fabricateContentView() : ConstraintLayout {
        val defRoot = ConstraintLayout(ctx).apply {
            // The whole content is 295dp wide, and the constraints below give it its height.
            layoutParams = viewGroupParams(widthPX = 295.dp.toInt())
        }

        titleView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "惊喜大奖"
        }.also {
            // Gradient from peach at the top to white, rounded only on the top two corners so it
            // matches the dialog's 10dp corners.
            it.background = buildShapeRectGradient(startColorId = R.color.color_FFECE0, endColorId = R.color.bsc_color_white,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM, cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f))
        }

        closeIconView = AppCompatImageView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))

            setOnClickListener {
                // Closes the dialog without notifying the callback.
                dialog.dismiss()
            }
        }

        countDownView = SkuCountDownKitView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            withStyle(
                hmsBgColorInt = resources.getCompatColor(R.color.bsc_color_white),
                countTextColorInt = resources.getCompatColor(R.color.color_E75459),
                countTextSizePx = 11.dp.toInt(),
                columnTextColorInt = resources.getCompatColor(R.color.color_E75459)
            )
            
        }.also {
            // Starts hidden, and show() decides whether it appears.
            ObnotroUIUtil.hide(it)
        }

        tipTextView = AppCompatTextView(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).apply {
                // Applies when the countdown is gone, so the tip keeps the same 10dp gap it has
                // below a visible countdown.
                goneTopMargin = 10.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = ""
        }

        val sv = ScrollView(defRoot.context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true).apply {
                // Applies when the tip text is gone, so the list keeps a 10dp gap from the view
                // above.
                goneTopMargin = 10.dp.toInt()
                matchConstraintMaxHeight = REWARD_LIST_AREA_MAX_HEIGHT
            }
        }

        rewardListArea = LinearLayout(ctx).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = viewGroupParams(matchWidth = true)
        }

        positiveBtn = AppCompatButton(ctx).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true,
                heightPX = 44.dp.toInt())
        }.also {
            it.includeFontPadding = false
            it.gravity = Gravity.CENTER
            it.updatePaddings(0, 0)
            it.textSizePx(it.resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            it.setTextColor(it.resources.getCompatColor(R.color.bsc_color_white))
            it.textBold()
            it.textLinesLimit(1)
            it.isAllCaps = false
            it.text = "确认领取"
            buildShapeRectEnableSelector(cornersRadiusPx = 6.dp)?.let { drawable ->
                it.background = drawable
            }
            // Disabled until a reward with a toReceiveRewardItem is bound.
            it.isEnabled = false
            it.setOnClickListener {
                // The dialog is dismissed before the callback runs. If no reward is stored, the
                // callback is skipped.
                dismissDialog()
                outerDelegate?.let {
                    val data = finalRewardData ?: return@setOnClickListener
                    it.onFinalRewardSelectionDialogConfirmBtnClicked(data)
                }
            }

        }

        // The vertical row list sits inside the height-capped scroll view.
        sv.addView(rewardListArea)

        defRoot.addAll(titleView, closeIconView, countDownView, tipTextView, sv, positiveBtn)

        // Vertical order from the top is title, countdown, tip, list and button, with the close
        // icon placed over the title's right end. The button's 15dp links to the list above and to
        // the parent's bottom close the chain that sets the dialog's height.
        ConstraintSet().run {
            clone(defRoot)

            top_to_top_of_parent(titleView)
            fill_horizontal_of_parent(titleView)

            top_to_top_of_parent(closeIconView)
            end_to_end_of_parent(closeIconView)

            top_to_bottom_of(countDownView, titleView)
            center_horizontal_of_parent(countDownView)

            top_to_bottom_of(tipTextView, countDownView, 10.dp.toInt())
            fill_horizontal_of_parent(tipTextView, 15.dp.toInt())

            top_to_bottom_of(sv, tipTextView)
            fill_horizontal_of_parent(sv, 15.dp.toInt())

            top_to_bottom_of(positiveBtn, sv, 15.dp.toInt())
            bottom_to_bottom_of_parent(positiveBtn, 15.dp.toInt())
            fill_horizontal_of_parent(positiveBtn, 15.dp.toInt())

            applyTo(defRoot)
        }

        return defRoot
    }
}
