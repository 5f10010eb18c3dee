/*
 * Applies IUIStateView.Params to the base state view for the empty state. handleUIStateView sets
 * visibility, fills in content through inflate only when the view is shown, and then sets
 * clickability from requestClickFocus. inflate prefers resource ids over direct values and keeps
 * only the action buttons that suit an empty state.
 */
package com.obnotro.common.core.kit.state

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.view.isVisible

import com.obnotro.common.widget.dsl.getCompatDrawable

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseUIStateView(context, attrs, defStyleAttr) {

    override fun handleUIStateView(params: IUIStateView.Params) {
        // With Params(visible = false) the view becomes GONE and inflate is skipped, so the old
        // icon, text and buttons stay in place until the next call that shows the view.
        isVisible = params.visible
        if (isVisible) {
            inflate(
                params.stateIconResId,
                params.stateIconDrawable,
                params.stateDescId,
                params.stateDesc,
                params.actionBtn
            )
        }

        try {
            isClickable = params.requestClickFocus
        } catch (e: Exception) {
        }
    }

    fun inflate(
        tipIconResId: Int? = null,
        tipIconDrawable: Drawable? = null,
        tipTextId: Int? = null,
        tipText: CharSequence? = null,
        actionBtn: List<IUIStateView.ActionBtn>? = null,
    ) {
        // A resource id wins over a direct value. If both an id and a drawable are given, the
        // drawable is ignored, and if both are null the icon is cleared. The text follows the same
        // rule.
        stateIcon = if (tipIconResId != null) resources.getCompatDrawable(tipIconResId) else tipIconDrawable
        stateDesc = if (tipTextId != null) resources.getString(tipTextId) else tipText
        // Only the actions that make sense for an empty state are shown
        setActionBtns(actionBtn?.filter {
            // This when covers every enum constant, so adding a new ActionBtnType will not compile
            // until it is sorted here. For example, the network-failure preset's FAILED_TO_RETRY
            // button is removed, which leaves the container hidden.
            when (it.actionType) {
                IUIStateView.ActionBtnType.EMPTY_TO_RETRY,
                IUIStateView.ActionBtnType.TO_MALL_PAGE,
                -> true

                IUIStateView.ActionBtnType.FAILED_TO_RETRY -> false
            }
        })
    }
}
