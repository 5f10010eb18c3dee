/*
 * Builds a bottom-sheet dialog with a one-line title, a close button and a scrollable block of
 * plain text. The constructor builds the view tree once, wraps it in a BottomUIDialog and sets
 * that dialog's params: cancelable, cancelable by an outside touch, full width, and a white
 * background. Each display call sets the title, stores new height bounds for the text area and
 * applies them to the scroll container. It then sets the text and shows the dialog through the
 * given FragmentManager. The height bounds come from the caller or, by default, from fractions of
 * the screen height.
 */
package com.priritia.sonkwoandroid.kit.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.appScreenHeightPx
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.library_common.R

/**
 *@Description: 通用的，带标题、内容的底部弹窗容器
 */
class CommonPlainContentBottomDialog(
    private val ctx:Context
) {


    private val dialog: BottomUIDialog

    /**
     * The getter hands out dialogParams.copy() rather than the live object, while the setter
     * pushes values into the live params through update.
     */
    var dialogConfig:UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    /**
     * Set in init to the very instance returned by dialog.params, so changes made here reach the
     * dialog.
     */
    private val dialogParams:UiDialogParams
    /**
     * All four lateinit views are assigned inside fabricateContentView, which runs from init, so
     * they are set before any public method can run.
     */
    private lateinit var closeBtn:View
    private lateinit var titleView:TextView
    private lateinit var plainContentView: TextView
    private lateinit var plainContentWrapper:ViewGroup

    //最多设置两个元素，第一个为最小高度，第二个为最大高度
    private var customRichAreaHeight:Pair<Int,Int>? = null
    /**
     * Uses the second pair element unless it is -1; otherwise 80% of the screen height, or 500dp
     * when that height is not positive. Example: a 2000px screen with no custom max gives 1600px,
     * while a custom max of 900 gives 900.
     */
    private val richAreaMaxHeightPx:Int
        get(){
            val refItem = customRichAreaHeight
            if( refItem != null ){
                val customTargetHeight = refItem.second.takeIf { it != -1 }
                if(customTargetHeight != null ){
                    return customTargetHeight
                }
            }
            return  (appScreenHeightPx.takeIf { it > 0 }?.times(0.8f) ?: 500.dp).toInt()
        }

    /**
     * Mirrors the max getter with the first pair element and 30%: on a 2000px screen the default
     * is 600px, with 200dp as the fallback.
     */
    private val richAreaMinHeightPx:Int
        get(){
            val refItem = customRichAreaHeight
            if( refItem != null ){
                val customTargetHeight = refItem.first.takeIf { it != -1 }
                if(customTargetHeight != null ){
                    return customTargetHeight
                }
            }
            return  (appScreenHeightPx.takeIf { it > 0 }?.times(0.3f) ?: 200.dp).toInt()
        }



    /**
     * The content view is built first because that call assigns the lateinit views; dialog.params
     * is only available once the dialog exists.
     */
    init {
        dialog = BottomUIDialog(
            content = fabricateContentView()
        )
        dialogParams = dialog.params
        dialogParams.cancelable = true
        dialogParams.cancelableOutside = true
        dialogParams.isMatchWidth = true
        // The radius array holds 10dp for its first two entries and 0 for the last two.
        dialogParams.backgroundDrawable = (
            buildShapeRect(
                solidColorId = R.color.bsc_color_white,
                cornersEachRadiusPx = floatArrayOf(
                    10.dp,
                    10.dp,
                    0f,
                    0f
                )
            )
        )
    }

    fun dismiss(){
        dialog.dismiss()
    }

    /**
     * A value of -1 for either height keeps the screen-based default. Each call replaces the pair,
     * so custom heights from an earlier call never carry over.
     */
    fun display(
        title:String = "活动说明",
        plainText:String,
        customRichMinHeight:Int = -1,
        customRichMaxHeight:Int = -1,
        fragmentManager: FragmentManager
    ){
        titleView.text = title
        customRichAreaHeight = Pair(customRichMinHeight,customRichMaxHeight)
        // the content area was sized on creation; apply the requested heights now
        (plainContentWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.matchConstraintMaxHeight = richAreaMaxHeightPx
            params.matchConstraintMinHeight = richAreaMinHeightPx
            // Assigning the params back makes the view lay itself out again with the new limits.
            plainContentWrapper.layoutParams = params
        }
        plainContentView.text = plainText
        dialog.show(fragmentManager, TAG)
    }

    private fun fabricateContentView():ConstraintLayout {

        val rootView = ConstraintLayout(
            ctx
        ).apply {
            layoutParams = viewGroupParams(matchWidth = true)
        }

        // The first apply block sets CENTER gravity, but the second block overrides it with
        // CENTER_VERTICAL.
        titleView = AppCompatTextView(
            ctx
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true,
                heightPX = 44.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }.apply {
            gravity = Gravity.CENTER_VERTICAL
        }



        closeBtn = AppCompatImageView(
            ctx
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 44.dp.toInt(),
                heightPX = 44.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
            // The lambda reads dialog only when clicked, which is after init has assigned it.
            setOnClickListener {
               dialog.dismiss()
            }
        }

        // At construction customRichAreaHeight is still null, so these limits are the screen-based
        // defaults until display reapplies them.
        plainContentWrapper = ScrollView(
            ctx
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            ).apply {
                matchConstraintMaxHeight = richAreaMaxHeightPx
                matchConstraintMinHeight = richAreaMinHeightPx
            }
        }

        plainContentView = AppCompatTextView(
            ctx
        ).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(matchWidth = true)
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = ""
            updatePaddings(
                bottom = 15.dp.toInt()
            )
        }
        // The ScrollView holds this single TextView as its only child.
        plainContentWrapper.addView(plainContentView)



        rootView.addAll(titleView,closeBtn,plainContentWrapper)

        // The set is cloned after addAll so it knows every child, and applyTo writes the
        // constraints back.
        ConstraintSet().apply {
            clone(rootView)

            top_to_top_of_parent(titleView)
            start_to_start_of_parent(
                src = titleView,
                marginPX = 15.dp.toInt()
            )
            // The 60dp end margin clears the 44dp close button at the top end, leaving a 16dp gap.
            end_to_end_of_parent(
                src = titleView,
                marginPX = 60.dp.toInt()
            )

            top_to_top_of_parent(closeBtn)
            end_to_end_of_parent(closeBtn)

            // The text area sits below the title, with 15dp margins on each side.
            top_to_bottom_of(plainContentWrapper,titleView)
            fill_horizontal_of_parent(
                src = plainContentWrapper,
                marginPX = 15.dp.toInt()
            )

            applyTo(rootView)
        }

        return rootView
    }


    companion object{
        /**
         * Also used as the fragment tag in display.
         */
        private val TAG:String by lazy { "CommonPlainContentBottomDialog" }
    }
}
