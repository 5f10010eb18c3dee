/*
 * Defines the contract for state overlays and the data they receive. Params describes one show or
 * hide request, and its companion factories build the hide, loading, empty and network-failure
 * presets. ActionBtn pairs a button type, a label and a click handler, and it builds its own
 * button view. Implementers receive a Params in handleUIStateView.
 */
package com.obnotro.common.core.kit.state

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R

interface IUIStateView {
    /**
     * Every field is optional. The defaults describe a hidden view that does not take clicks.
     */
    class Params(
        val visible: Boolean = false,
        val stateIconResId: Int? = null,
        val stateIconDrawable: Drawable? = null,
        val stateDescId: Int? = null,
        val stateDesc: CharSequence? = null,
        val requestClickFocus: Boolean = false,
        val actionBtn: List<ActionBtn>? = null,
    ) {
        companion object {
            fun createByHideStateView() = Params(visible = false)
            /**
             * The loading preset has no buttons and sets requestClickFocus, so the overlay blocks
             * touches while it is shown.
             */
            fun createByShowDefLoading() = Params(
                visible = true,
                stateIconResId = R.drawable.picture_icon_progress,
                stateDescId = R.string.loading,
                requestClickFocus = true,
            )

            /**
             * The caller's lambda becomes the EMPTY_TO_RETRY button's onClick. requestClickFocus
             * stays false here.
             */
            fun createByShowDefEmpty(onEmptyRetry: (ActionBtnType, View)->Unit) = Params(
                visible = true,
                stateIconResId = R.drawable.ui_state_empty_img,
                stateDescId = R.string.list_is_empty,
                actionBtn = listOf(
                    ActionBtn(
                        actionType = ActionBtnType.EMPTY_TO_RETRY,
                        onClick = onEmptyRetry
                    )
                )
            )

            /**
             * When this preset goes through EmptyStateView, its FAILED_TO_RETRY button is filtered
             * out and no button appears.
             */
            fun createByShowDefNetworkFailed(onFailedRetry: (ActionBtnType, View)->Unit) = Params(
                visible = true,
                stateIconResId = R.drawable.ui_state_failed_img,
                stateDescId = R.string.network_error,
                actionBtn = listOf(
                    ActionBtn(
                        actionType = ActionBtnType.FAILED_TO_RETRY,
                        onClick = onFailedRetry
                    )
                )
            )
        }
    }

    /**
     * text is the default label that ActionBtn uses for btnText.
     */
    enum class ActionBtnType(val text: String) {
        EMPTY_TO_RETRY("点击刷新"),
        FAILED_TO_RETRY("重新加载"),
        TO_MALL_PAGE("去逛逛"),
    }

    /**
     * onClick receives the button type and the button view that was clicked.
     */
    class ActionBtn(
        val actionType: ActionBtnType,
        val btnText: String = actionType.text,
        val onClick: (ActionBtnType, View)->Unit,
    ) {
        /**
         * Each call creates a new 176×44 dp button limited to one line with all-caps turned off.
         * Because buildShapeRect may return null, the default button background is kept in that
         * case.
         */
        fun buildActionBtnView(ctx: Context): View {
            return AppCompatButton(ctx).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(widthPX = 176.dp.toInt(), heightPX = 44.dp.toInt())
                includeFontPadding = false
                gravity = Gravity.CENTER
                updatePaddings(0, 0)
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
                setTextColor(resources.getCompatColor(R.color.white))
                textBold()
                textLinesLimit(1)
                isAllCaps = false
                text = btnText
                buildShapeRect(
                    R.color.color_30313e,
                    cornersRadiusPx = 4.dp
                )?.let { background = it }
            }
        }
    }

    fun handleUIStateView(params: Params)
}
