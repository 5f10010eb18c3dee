/*
 * Shows a network-failure state through the base view's icon, description and action buttons.
 * handleUIStateView sets visibility from the params and fills in content only when the view is
 * visible. It sets clickability from requestClickFocus whether or not the view is shown. inflate
 * resolves resource ids ahead of direct values and keeps only the allowed button types.
 */
package com.obnotro.common.core.kit.state

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.obnotro.common.widget.dsl.getCompatDrawable

class NetworkFailedStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseUIStateView(context, attrs, defStyleAttr) {

    override fun handleUIStateView(params: IUIStateView.Params) {
        this.visibility = if (params.visible) View.VISIBLE else View.GONE
        if (this.visibility == View.VISIBLE) {
            inflate(
                tipIconResId = params.stateIconResId,
                tipIconDrawable = params.stateIconDrawable,
                tipTextId = params.stateDescId,
                tipText = params.stateDesc,
                actionBtn = params.actionBtn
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
        actionBtn: List<IUIStateView.ActionBtn>? = null
    ) {
        // The resource id wins over the direct drawable or text; when both are null, the icon or
        // description is set to null.
        stateIcon =
            tipIconResId?.run { resources.getCompatDrawable(this) } ?: tipIconDrawable
        stateDesc =
            tipTextId?.run { resources.getString(this) } ?: tipText
        // Only retry and mall-page buttons survive: for example, [FAILED_TO_RETRY, any other type]
        // becomes [FAILED_TO_RETRY], and a null list stays null.
        val filterBtns = actionBtn?.filter {
            when (it.actionType) {
                IUIStateView.ActionBtnType.FAILED_TO_RETRY,
                IUIStateView.ActionBtnType.TO_MALL_PAGE -> true
                else -> false
            }
        }
        setActionBtns(filterBtns)
    }

}
