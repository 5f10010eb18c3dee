/*
 * Holds the look of the status bar, navigation bar and header as one immutable value, with preset
 * builders for common page kinds. Colours can be given as a resource id or a colour int, and the
 * header background as a colour resource or a drawable. The status bar height default calls
 * ObnotroUIUtil.getStatusBarHeight() again on every construction, and copy() can adjust any
 * preset.
 */
package com.obnotro.common.core.kit.header

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.obnotro.common.utils.ObnotroUIUtil

/*
    管理状态栏与导航栏和HeaderView的UI配置
 */
data class SystemBarUIConfig(
    val enableExtendStatusBar: Boolean = true,
    val statusBarColorResId: Int? = null,
    val statusBarColorInt: Int? = null,
    val useDarkStatusBarText: Boolean = true,
    val statusBarHeight: Int = ObnotroUIUtil.getStatusBarHeight(),
    val headerBgColorResId: Int? = null,
    val headerBarBgDrawable: Drawable? = null,
    val naviBarColorResId: Int? = null,
    val naviBarColorInt: Int? = null,
    val useDarkNaviBarIcon: Boolean = true
) {
    /**
     * Each factory sets only the fields its page needs; every other field keeps the data class
     * default, such as status bar height from ObnotroUIUtil.
     */
    companion object {
        /*
            模板A：header背景白色，键盘模式下状态栏白色
         */
        fun createBySimpleWhiteStatusBar(withKeyboard: Boolean): SystemBarUIConfig {
            // With a keyboard, the status bar is not extended and gets a white colour resource.
            // Without one, it is extended and its colour stays null: withKeyboard = false gives
            // enableExtendStatusBar = true and statusBarColorResId = null.
            val config = SystemBarUIConfig(headerBgColorResId = com.obnotro.library_common.R.color.bsc_color_white,
                        enableExtendStatusBar = !withKeyboard,
                        statusBarColorResId = if (withKeyboard) com.obnotro.library_common.R.color.bsc_color_white else null,
                        useDarkStatusBarText = true
                        )
            return config
        }


        /*
            模板B：Fragment页面，header背景白色
         */
        fun createByFragmentSimpleWhite(): SystemBarUIConfig{
            // The explicit nulls match the defaults, so only the white header background differs
            // from a default instance.
            return SystemBarUIConfig(
                enableExtendStatusBar = true,
                statusBarColorInt = null,
                statusBarColorResId = null,
                headerBgColorResId = com.obnotro.library_common.R.color.bsc_color_white,
                headerBarBgDrawable = null,
                naviBarColorInt = null,
                naviBarColorResId = null
            )
        }

        /*
            模板C：详情页，状态栏黑色，header背景白色
         */
        fun createByPdpGameTemplate(): SystemBarUIConfig{
            // Identical to the fragment preset except for the black status bar colour resource.
            return SystemBarUIConfig(
                enableExtendStatusBar = true,
                statusBarColorInt = null,
                statusBarColorResId = com.obnotro.library_common.R.color.black,
                headerBgColorResId = com.obnotro.library_common.R.color.bsc_color_white,
                headerBarBgDrawable = null,
                naviBarColorInt = null,
                naviBarColorResId = null
            )
        }

        fun createByDialogPageWhiteStatusBar(withKeyboard: Boolean) : SystemBarUIConfig{
            // Like the simple white preset, but the keyboard case uses a transparent status bar
            // resource and no header colour is set.
            val config = SystemBarUIConfig(
                        enableExtendStatusBar = !withKeyboard,
                        statusBarColorResId = if (withKeyboard)  com.obnotro.library_common.R.color.transparent else null,
                        useDarkStatusBarText = true,
                        headerBgColorResId = null,
                        )
            return config
        }

        fun createCSChatMessagePage(context: Context): SystemBarUIConfig {
            // The drawable is resolved from the given context when the preset is built; the result
            // is nullable, and null leaves headerBarBgDrawable null.
            val headerDrawable = AppCompatResources.getDrawable(context, com.obnotro.library_common.R.drawable.cs_chat_header_bg)
            return SystemBarUIConfig(
                enableExtendStatusBar = true,
                headerBarBgDrawable = headerDrawable,
                useDarkStatusBarText = true
            )
        }
    }
}
