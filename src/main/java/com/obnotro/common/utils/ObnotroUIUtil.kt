/*
 * Provides UI helpers built on the blankj utility library: cached status and navigation bar
 * heights, navigation bar colouring, visibility shortcuts, and showing or hiding the keyboard. The
 * getters and setters share the two height fields as a lazy cache in which 0 means unknown. Each
 * getter queries BarUtils again on every call until it gets a positive value, then keeps that
 * value. Exceptions from the library calls are swallowed and turn into 0 or into no action.
 */
package com.obnotro.common.utils

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.Utils
import com.obnotro.base.ext.getPageContext
import com.obnotro.common.widget.dsl.getCompatColor

object ObnotroUIUtil {

    /**
     * Cache shared by getStatusBarHeight and setStatusBarHeight. Because 0 means unknown, setting
     * 0 makes the next get query BarUtils again.
     */
    private var statusBarHeight: Int = 0
    private var naviBarHeight: Int = 0


    /**
     * Example: the cache holds 0 and BarUtils returns 63, so 63 is stored and returned. If
     * BarUtils returns 0 or throws, 0 is returned and nothing is cached.
     */
    fun getStatusBarHeight() = statusBarHeight.takeIf { it > 0 } ?: getStatusBarHeightRadically().takeIf { it > 0 }?.also {
        this.statusBarHeight = it
    } ?: 0

    fun getStatusBarHeightRadically(): Int {
        return try {
            BarUtils.getStatusBarHeight()
        } catch (e: Exception) {
            0
        }
    }

    fun getNaviBarHeight() = naviBarHeight.takeIf { it > 0 } ?: getNaviBarHeightRadically().takeIf { it > 0 }?.also {
        this.naviBarHeight = it
    } ?: 0

    fun getNaviBarHeightRadically(): Int {
        return try {
            BarUtils.getNavBarHeight()
        } catch (e: Exception) {
            0
        }
    }

    fun setNaviBarHeight(naviBarHeight: Int) {
        this.naviBarHeight = naviBarHeight
    }

    fun setStatusBarHeight(statusBarHeight: Int) {
        this.statusBarHeight = statusBarHeight
    }

    /**
     * 设置系统小白条颜色，优先用 color，其次 colorResId
     * @param activity
     * @param color Int color
     * @param colorResId 类似 R.color.blue，此时会转成上面的 color 参数
     */
    fun setSystemNaviBarColor(
        activity: Activity,
        @ColorInt color: Int? = null,
        @ColorRes colorResId: Int? = null
    ) {
        // Does nothing when getPageContext() yields null for this activity.
        activity.getPageContext() ?: return
        try {
            // color takes priority over colorResId. When both are null the if-chain yields null
            // and the elvis returns without changing the bar.
            val colorValue: Int = if (color != null) {
                color
            } else if (colorResId != null) {
                Utils.getApp().resources.getCompatColor(colorResId)
            } else {
                null
            } ?: return
            BarUtils.setNavBarColor(activity, colorValue)
        } catch (_: Exception) {

        }
    }

    // 把 View 设置为可见状态 直接在View中使用view.visible() 即可
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    // 把 View 设置为隐藏状态 直接在View中使用view.hide() 即可
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    // 把 View 设置为占位隐藏状态 直接在View中使用view.inVisible() 即可
    fun inVisible(view: View) {
        view.visibility = View.INVISIBLE
    }


    /**
     * 尝试隐藏键盘, 同步方法
     */
    fun tryHideKeyboard(view: View?, withClearFocus: Boolean = false) {
        try {
            if (view == null) return
            KeyboardUtils.hideSoftInput(view)
            if (withClearFocus) {
                view.clearFocus()
            }
        } catch (_: Exception) {

        }
    }

    /**
     * 尝试显示键盘, 同步方法
     */
    fun tryShowKeyboard(view: View?, withSelectionEnd: Boolean = false) {
        try {
            if (view == null) return
            KeyboardUtils.showSoftInput(view)
            // The cursor moves to the end of the text only for an EditText with withSelectionEnd
            // set. Other views only get the keyboard request.
            if (view is EditText && withSelectionEnd) {
                view.setSelection(view.text.length)
            }
        } catch (_: Exception) {

        }
    }

}
