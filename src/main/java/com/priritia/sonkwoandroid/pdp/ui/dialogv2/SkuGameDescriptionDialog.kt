/*
 * Builds a bottom sheet with a one-line title, a close button and a height-limited area that shows
 * an HTML notice in a HybridWebView. The whole view tree is built when the object is constructed,
 * inside the dialog field's initializer, which also fills the lateinit view fields. display() then
 * wraps the notice as HTML, reuses or creates the web view, loads it and shows the sheet through a
 * FragmentManager. Settings can be read and replaced through dialogConfig at any time after
 * construction.
 */
package com.priritia.sonkwoandroid.pdp.ui.dialogv2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.obnotro.base.ext.dp
import com.obnotro.base.router.bean.HybridWebRoutingParamBean
import com.obnotro.common.widget.dialog.base.BottomUIDialog
import com.obnotro.common.widget.dialog.base.UiDialogParams
import com.obnotro.common.widget.dsl.withConstraintSetDsl
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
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
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.library_common.R
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.common.kit.HtmlUtils

class SkuGameDescriptionDialog(private val ctx: Context) {
    companion object {
        private val TAG by lazy { "SkuGameDescriptionDialog" }
    }

    /**
     * fabricateContentView() runs here, during construction, so every lateinit view field is set
     * before any method can be called. The first two corner radii are 10dp and the last two are 0.
     */
    private val dialog: BottomUIDialog = fabricateContentView().let { contentView ->
        BottomUIDialog(contentView).apply {
            with(params) {
                cancelable = true
                cancelableOutside = true
                isMatchWidth = true
                backgroundDrawable = buildShapeRect(
                    R.color.bsc_color_white, cornersEachRadiusPx = floatArrayOf(10.dp, 10.dp, 0f, 0f)
                )
            }
        }
    }

    /**
     * Holds the same params object the dialog owns, so dialogConfig reads and writes the dialog's
     * live settings.
     */
    private val dialogParams: UiDialogParams = dialog.params

    // 80% of the screen height, or 500dp when the screen height is unknown
    private fun getRichAreaMaxHeightPx(): Int {
        return appScreenHeightPx.takeIf { it > 0 }?.times(0.8f)?.toInt() ?: 500.dp.toInt()
    }

    // 30% of the screen height, or 200dp when the screen height is unknown
    private fun getRichAreaMinHeightPx(): Int {
        return appScreenHeightPx.takeIf { it > 0 }?.times(0.3f)?.toInt() ?: 200.dp.toInt()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * The getter returns dialogParams.copy() rather than the live object, and the setter pushes a
     * whole set of values in through update().
     */
    var dialogConfig: UiDialogParams
        get() = dialogParams.copy()
        set(value) {
            dialogParams.update(value)
        }

    /**
     * If addHtmlBody2 returns null, the web area is left as it was, but the dialog is still shown.
     */
    fun display(notice: String, fragmentManager: FragmentManager, callback: HybridWebView.Callback) {
        HtmlUtils.addHtmlBody2(notice, 14.dp, "#585865")?.let { html ->
            if (!::webView.isInitialized) {
                webView = HybridWebView(ctx)
            }
            // Clearing the container first detaches the reused web view, so adding it back never
            // finds it still attached to a parent.
            descViewContainer.removeAllViews()
            descViewContainer.addView(
                webView, FrameParams(
                    matchWidth = true,
                    layoutGravity = Gravity.TOP
                )
            )
            webView.doInit(HybridWebRoutingParamBean.createByLoadHTMLString(html), callback)
            webView.display()
        }
        // TAG is the fragment tag for the show transaction.
        dialog.show(fragmentManager, TAG)
    }

    /**
     * These fields have no initializers because fabricateContentView() sets them while the dialog
     * field above is being built. An initializer here would run later and overwrite those views.
     */
    private lateinit var titleView: TextView
    private lateinit var closeBtn: View
    private lateinit var descViewContainer: ViewGroup
    private lateinit var webView: HybridWebView

    private fun fabricateContentView(): ConstraintLayout {
        return ConstraintLayout(ctx).apply root@{
            layoutParams = viewGroupParams(matchWidth = true)
            titleView = AppCompatTextView(ctx).apply {
                id = View.generateViewId()
                // 44dp matches the close button's height, so both sit in one header row.
                layoutParams = ConstraintParams(matchWidth = true, heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = "游戏简介"
                gravity = Gravity.CENTER_VERTICAL
            }

            closeBtn = AppCompatImageView(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt()
                )
                setImageDrawable(resources.getCompatDrawable(R.drawable.ic_negative_black))
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                // The listener only reaches dialog when it is clicked, by which time the dialog
                // field is set.
                setOnClickListener {
                    dialog.dismiss()
                }
            }

            descViewContainer = FrameLayout(ctx).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(
                    matchWidth = true,
                ).apply {
                    // For example, a 2000px screen gives a maximum of 1600px and a minimum of
                    // 600px for the notice area.
                    matchConstraintMaxHeight = getRichAreaMaxHeightPx()
                    matchConstraintMinHeight = getRichAreaMinHeightPx()
                }
            }


            addAll(titleView, closeBtn, descViewContainer)
            this@root.withConstraintSetDsl {
                titleView.top_to_top_of_parent()
                titleView.start_to_start_of_parent(15.dp.toInt())
                // The 60dp end margin keeps the title clear of the 44dp close button pinned to the
                // same edge.
                titleView.end_to_end_of_parent(60.dp.toInt())

                closeBtn.top_to_top_of_parent()
                closeBtn.end_to_end_of_parent()

                // The notice area starts below the 44dp header and sits 10dp in from each side.
                descViewContainer.top_to_bottom_of(titleView)
                descViewContainer.fill_horizontal_of_parent(10.dp.toInt())
            }
        }
    }


}
