/*
 * Subclasses CartGamePLPItemView without changing its behavior. All four overrides pass their
 * arguments straight to the superclass and return its result, so display and the three
 * extension-area builders act exactly as in the parent.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.priritia.sonkwoandroid.cart.CartGamePLPItemView
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SimpleCartGamePLPItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): CartGamePLPItemView(context, attrs, defStyleAttr) {
    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        super.display(data, callback)
    }

    /**
     * Returning super's view, which may be null, keeps whatever start-side area the parent builds;
     * the title-bottom and item-bottom builders below do the same.
     */
    override fun tryBuildItemStartSideExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return super.tryBuildItemStartSideExtArea(data, callback, lp)
    }

    override fun tryBuildTitleBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return super.tryBuildTitleBottomExtArea(data, callback, lp)
    }

    override fun tryBuildItemBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        return super.tryBuildItemBottomExtArea(data, callback, lp)
    }
}
