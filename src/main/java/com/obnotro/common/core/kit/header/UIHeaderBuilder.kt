/*
 * Wraps one UIHeaderView and forwards setup calls to it: hiding the header or its areas, setting
 * its background and filling named widget slots. The shortcuts supply a slot, show type and
 * drawable or title for the caller, and every slot method goes through showWidget with its own
 * WidgetName.
 */
package com.obnotro.common.core.kit.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

class UIHeaderBuilder(private val rawHeader: UIHeaderView) {

    /**
     * Both getters read from the wrapped view on each access, so ctx is always the header view's
     * own context.
     */
    val uiHeaderIns: UIHeaderView get() = rawHeader
    val ctx: Context get() = uiHeaderIns.context

    fun noneUIHeader(){
        // GONE hides the whole header and frees its layout space.
        uiHeaderIns.visibility = View.GONE
    }

    fun noneStatusBarArea(){
        uiHeaderIns.setStatusBarAreaVisible(false)
    }

    fun noneWidgetArea(){
        uiHeaderIns.setWidgetAreaVisible(false)
    }

    fun headerBackground(color: Int? = null, colorResId: Int? = null, drawable: Drawable? = null){
        // All three arguments are forwarded unchanged; setHeaderBackground decides which one
        // applies when several are given.
        uiHeaderIns.setHeaderBackground(color, colorResId, drawable)
    }

    fun headerBackgroundTransparent(){
        // Only alpha changes, so the header keeps its layout space.
        uiHeaderIns.setHeaderBackgroundAlpha(0f)
    }

    //常用的简化方法
    fun leftBackBlack(){
        left_1_Widget(HeaderWidgetView.ShowType.IMAGE, com.obnotro.library_common.R.drawable.bsc_ic_back_black_18)
    }

    fun leftBackWhite(){
        left_1_Widget(HeaderWidgetView.ShowType.IMAGE, com.obnotro.library_common.R.drawable.bsc_ic_back_white_18)
    }

    fun centerTitle(title: CharSequence?){
        centerTitleWidget(HeaderWidgetView.ShowType.TEXT, title)
    }

    // ==========================================各位置的Widget设置
    fun left_1_Widget(showType: HeaderWidgetView.ShowType, data: Any?){
        // The shortcuts above pass a drawable resource id as data for IMAGE and a CharSequence for
        // TEXT.
        uiHeaderIns.showWidget(UIHeaderView.WidgetName.LEFT_1, showType,
            data
        )
    }
    fun left_2_Widget(showType: HeaderWidgetView.ShowType, data: Any?){
        uiHeaderIns.showWidget(UIHeaderView.WidgetName.LEFT_2, showType,
            data
        )
    }
    fun centerTitleWidget(showType: HeaderWidgetView.ShowType, data: Any?){
        uiHeaderIns.showWidget(UIHeaderView.WidgetName.CENTER_TITLE, showType,
            data
        )
    }
    fun right_1_Widget(showType: HeaderWidgetView.ShowType, data: Any?){
        uiHeaderIns.showWidget(UIHeaderView.WidgetName.RIGHT_1, showType,
            data
        )
    }
    fun right_2_Widget(showType: HeaderWidgetView.ShowType, data: Any?){
        uiHeaderIns.showWidget(UIHeaderView.WidgetName.RIGHT_2, showType,
            data
        )
    }
}
