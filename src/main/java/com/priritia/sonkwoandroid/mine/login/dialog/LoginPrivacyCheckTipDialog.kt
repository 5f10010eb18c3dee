/*
 * Builds a fixed-width card with a title, a body text and two buttons laid out by a ConstraintSet,
 * then hosts it in a CenterUIDialog shown through a FragmentManager. The companion function only
 * builds the view and returns null for an unsupported scene; show() wraps that view, supplies a
 * default cancel action that closes the dialog, and keeps the dialog in a field so dismiss() can
 * close it later. The scene value only gates whether anything is built; both accepted scenes
 * produce the same layout.
 */
package com.priritia.sonkwoandroid.mine.login.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dialog.base.CenterUIDialog
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withClickSpan
import com.priritia.R

class LoginPrivacyCheckTipDialog(private val ctx: Context) {

    companion object {

        /**
         * The only scene values the builder accepts; show() passes the caller's value straight
         * through.
         */
        const val SCENES_ONE_KEY_LOGIN = 0
        const val SCENES_ACCOUNT_LOGIN = 1

        private val TAG by lazy { "LoginPrivacyCheckTipDialog" }

        /**
         * 弹窗内容
         */
        fun fabricateTipContentView(scenes: Int, ctx: Context, title: String, content: CharSequence, onCancel: (view: View) -> Unit, onConfirm: (view: View) -> Unit): View? {
            // Any other scene value makes the builder return null, and show() then returns without
            // creating or showing a dialog.
            when (scenes) {
                SCENES_ONE_KEY_LOGIN,
                SCENES_ACCOUNT_LOGIN,
                    -> Unit
                else -> return null
            }

            val layout = ConstraintLayout(ctx)
            // The card is 275dp wide, and every horizontal margin below is measured inside that
            // width.
            layout.layoutParams = viewGroupParams(widthPX = 275.dp.toInt())
            layout.background = buildShapeRect(R.color.bsc_color_white, cornersRadiusPx = 10.dp)

            // title
            val titleView = AppCompatTextView(ctx).apply {
                // ConstraintSet constrains views by id, so each child needs a generated id before
                // the set is cloned and applied.
                id = View.generateViewId()
                layoutParams = ConstraintParams()
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = title
            }

            // content
            val contentView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                includeFontPadding = false
                gravity = Gravity.START
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                text = content
                withClickSpan()
            }

            val ctxBtn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(widthPX = 88.dp.toInt(), heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.color_585865))
                text = "再想想"
            }
            ctxBtn.background = buildShapeRect(
                R.color.bsc_color_white,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.color_E7E7E7
            )
            // The clicked view is passed to the callback, so the caller can act on the button
            // itself.
            ctxBtn.setOnClickListener { v ->
                onCancel.invoke(v)
            }

            val confirmBtn = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.bsc_color_white))
                text = "同意并登录"
            }
            confirmBtn.background = buildShapeRect(
                R.color.color_30313e,
                cornersRadiusPx = 4.dp
            )
            confirmBtn.setOnClickListener { v ->
                onConfirm.invoke(v)
            }

            // contentView has no parent yet, so rootView resolves to contentView itself.
            layout.addAll(titleView, contentView.rootView, ctxBtn, confirmBtn)

            val set = ConstraintSet()
            // clone copies the children's current layout params by id, so the sizes set above
            // survive and only the constraints below are added.
            set.clone(layout)
            set.top_to_top_of_parent(titleView, 25.dp.toInt())
            set.center_horizontal_of_parent(titleView)
            set.top_to_bottom_of(contentView, titleView, 15.dp.toInt())
            set.fill_horizontal_of_parent(contentView, 15.dp.toInt())
            // The cancel button sits 15dp under the content and is pinned 25dp above the bottom,
            // so the card's height follows the title, the content and this row.
            set.top_to_bottom_of(ctxBtn, contentView, 15.dp.toInt())
            set.start_to_start_of_parent(ctxBtn, 15.dp.toInt())
            set.bottom_to_bottom_of_parent(ctxBtn, 25.dp.toInt())
            set.top_to_top_of(confirmBtn, ctxBtn)
            // The confirm button shares the cancel button's top and runs from 10dp after it to
            // 15dp before the end, which leaves 275 - 15 - 88 - 10 - 15 = 147dp for it.
            set.start_to_end_of(confirmBtn, ctxBtn, 10.dp.toInt())
            set.end_to_end_of_parent(confirmBtn, 15.dp.toInt())
            set.applyTo(layout)
            return layout
        }

    }

    /**
     * Null until show() builds a view; it holds the most recent dialog, which dismiss() and the
     * default cancel action close.
     */
    private var dialog: CenterUIDialog? = null

    fun show(
        scenes: Int,
        fragmentManager: FragmentManager,
        title: String,
        content: CharSequence,
        onCancel: ((view: View) -> Unit)? = null,
        onConfirm: (view: View) -> Unit
    ) {
        val contentView = fabricateTipContentView(scenes, ctx, title, content, onCancel = {
            if (onCancel != null) {
                onCancel.invoke(it)
            } else {
                dialog?.dismissDialog()
            }
        }, onConfirm = onConfirm) ?: return
        dialog = CenterUIDialog(contentView)
        dialog?.params?.apply {
            // Lets the dialog be cancelled as well as closed with the cancel button.
            cancelable = true
            // Gives the dialog the same 10dp corner radius as the card's own background.
            backgroundDrawable = buildShapeRect(cornersRadiusPx = 10.dp)
        }
        // TAG is the tag the fragment is registered under in the fragment manager.
        dialog?.show(fragmentManager, TAG)
    }

    /**
     * Does nothing if show() never created a dialog, for example after an unsupported scene value.
     */
    fun dismiss() {
        dialog?.dismissDialog()
    }

}
