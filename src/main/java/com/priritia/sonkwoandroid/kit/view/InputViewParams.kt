/*
 * Holds the settings an input view reads when it is built: the input kind, the IME action, the
 * preset and hint text, the clear and password-visibility toggles, the length and line limits, a
 * prefix, an optional countdown button, the background and start icon, and a callback. The
 * companion factories bundle these settings for common screens: account or phone, email,
 * verification code, password, price filter, search and redeem code. Every factory except the
 * password one turns off the password visibility switch. The nested InputTimerBtn carries a
 * countdown button's three texts, its duration and its tick interval.
 */
package com.priritia.sonkwoandroid.kit.view

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.priritia.R

/**
 * The defaults give a single-line field with InputType.NORMAL, the NORMAL_DONE IME action, the
 * clear button on, the password switch on and lengthLimit null. Per its own doc, the password
 * switch only matters when a password InputType is also chosen. All properties are val except
 * customInputBg and inputStartIcon. Those two are var, so they can be replaced after construction
 * and before the view reads them.
 */
class InputViewParams(
    /**输入类型*/
    val inputType: InputType = InputType.NORMAL,
    /**输入框的输入法*/
    val inputIME: InputIME = InputIME.NORMAL_DONE,
    /**输入框预填充的字符串，设置null保持初始状态*/
    val presetText: CharSequence? = null,
    /**输入框的提示字符串*/
    val hintText: CharSequence? = null,
    /**输入框是否支持一件清除，设置true时存在输入字符串时显示一件清除图标*/
    val supportClearInput: Boolean = true,
    /**
     * 输入框是否支持密码可视/不可视切换，如果为true，则需设置密码类的InputType，
     * 否则不支持密码可视/不可视切换
     * */
    val supportPlaintPwdSwitch: Boolean = true,
    /**输入框的字数限制*/
    val lengthLimit: Int? = null,
    /**输入框支持的行数*/
    val linesLimit: Int = 1,
    /**输入框是否支持前缀提示*/
    val prefixTip: CharSequence? = null,
    /**输入框是否支持后面的计时器功能按钮*/
    val timerBtn: InputTimerBtn? = null,
    /**输入框的自定义Drawable背景，null时使用默认背景*/
    var customInputBg: Drawable? = null,
    /**输入框起始端ICON，null则表示不附加ICON*/
    var inputStartIcon: Drawable? = null,
    /**输入框的一些交互回调接口*/
    val callback: InputViewCallback? = null,
) {

    /**
     * This is computed on every read from timerBtn, so it can never disagree with it. For example,
     * createBySimpleVerifyCodeInput passes an InputTimerBtn, so this returns true, while the other
     * factories leave timerBtn null and get false.
     */
    val supportTimerBtn: Boolean get() = timerBtn != null

    /**
     * Factories differ in whether the callback is required. The verify-code, price-filter, search
     * and redeem factories take a non-null callback, while the others default it to null.
     * createBySimpleAccountInput picks its hint by supportEmail only when hintText is null, and it
     * sets a limit of 14 only for phone input. The verify-code timer uses the 60-second, 1-second
     * defaults, and its onDoingText has a %s placeholder. In createBySimpleSearchInput, the
     * default inputStartIcon reads the resources parameter, so resources must come first. The
     * search and redeem factories share the F7F7F7 background with a 6dp corner. Redeem also turns
     * off the clear button and sets a limit of 20.
     */
    companion object {

        /**
         * 快速构建简单的账户信息[supportEmail == true]或手机号[supportEmail == false]输入框的[InputViewParams]实例
         * @param supportEmail 是否支持邮箱输入
         * @param hintText 输入框的提示字符串
         * @param callback 输入框的监听回调
         * */
        fun createBySimpleAccountInput(
            supportEmail: Boolean = false,
            hintText: String? = null,
            callback: InputViewCallback? = null,
        ): InputViewParams = InputViewParams(
            inputType = if (supportEmail) InputType.ACCOUNT else InputType.PHONE_NUM,
            hintText = hintText ?: if (supportEmail) "请输入邮箱或手机号" else "请输入手机号",
            supportPlaintPwdSwitch = false,
            callback = callback,
            lengthLimit = if (supportEmail) null else 14
        )

        /**
         * 快速构建简单的邮箱信息输入框的[InputViewParams]实例
         * @param hintText 输入框的提示字符串
         * @param callback 输入框的监听回调
         * */
        fun createBySimpleEmailInput(
            hintText: String = "输入邮箱",
            callback: InputViewCallback? = null,
        ): InputViewParams = InputViewParams(
            inputType = InputType.ACCOUNT,
            hintText = hintText,
            supportPlaintPwdSwitch = false,
            callback = callback,
        )

        /**
         * 快速构建验证码输入框的[InputViewParams]实例
         * @param hintText 输入框的提示字符串
         * @param callback 输入框的监听回调
         * */
        fun createBySimpleVerifyCodeInput(
            hintText: String = "请输入验证码",
            callback: InputViewCallback,
        ): InputViewParams = InputViewParams(
            inputType = InputType.NUM,
            hintText = hintText,
            supportPlaintPwdSwitch = false,
            lengthLimit = 10,
            timerBtn = InputTimerBtn(
                onPreText = "获取验证码",
                onDoingText = "重新发送(%s)",
                onPostText = "获取验证码",
            ),
            callback = callback,
        )

        /**
         * 快速构建简单密码输入框的[InputViewParams]实例
         * @param hintText 输入框的提示字符串
         * @param callback 输入框的监听回调
         * */
        fun createBySimplePwdInput(
            hintText: String? = null,
            callback: InputViewCallback? = null,
        ): InputViewParams = InputViewParams(
            inputType = InputType.PWD_TEXT_NUM,
            hintText = hintText ?: "请输入密码",
            supportPlaintPwdSwitch = true,
            callback = callback,
        )

        /**
         * 快速构建商城游戏筛选金额输入框的[InputViewParams]实例
         * @param prefixTip 输入框的前缀字符串，默认为“¥”
         * @param hintText 输入框的提示字符串
         * @param callback 输入框的监听回调
         * */
        fun createByMallPriceFilterInput(
            prefixTip: String? = "¥",
            hintText: String = "请输入价格",
            callback: InputViewCallback,
        ): InputViewParams = InputViewParams(
            inputType = InputType.NUM,
            hintText = hintText,
            supportPlaintPwdSwitch = false,
            lengthLimit = 4,
            prefixTip = prefixTip,
            callback = callback,
        )

        /**
         * 快速构建简单搜索输入框的[InputViewParams]实例
         * @param hintText 输入框的提示字符串
         * @param callback 输入框的监听回调
         * */
        fun createBySimpleSearchInput(
            resources: Resources,
            hintText: String = "",
            supportClearInput: Boolean = true,
            inputStartIcon: Drawable? = resources.getCompatDrawable(R.drawable.search_gray),
            callback: InputViewCallback,
        ): InputViewParams = InputViewParams(
            inputType = InputType.NORMAL,
            inputIME = InputIME.SEARCH,
            hintText = hintText,
            supportClearInput = supportClearInput,
            supportPlaintPwdSwitch = false,
            customInputBg = bgWithCorner(R.color.color_F7F7F7, 6.dp),
            inputStartIcon = inputStartIcon,
            callback = callback,
        )

        /**
         * 简单兑换码输入框的[InputViewParams]实例
         * @param hintText 输入框的提示字符串
         * @param callback 输入框的监听回调
         * */
        fun createBySimpleRedeemCodeInput(
            hintText: String = "请输入兑换码",
            callback: InputViewCallback,
        ): InputViewParams = InputViewParams(
            inputType = InputType.NORMAL,
            inputIME = InputIME.NORMAL_DONE,
            hintText = hintText,
            supportClearInput = false,
            supportPlaintPwdSwitch = false,
            customInputBg = bgWithCorner(R.color.color_F7F7F7, 6.dp),
            lengthLimit = 20,
            callback = callback,
        )
    }

    /**
     * 按钮点击文案切换的定时任务器
     * */
    class InputTimerBtn(
        /**按钮点击前的文本*/
        val onPreText: CharSequence,
        /**按钮点击后计时中的文本*/
        val onDoingText: CharSequence,
        /**按钮计时结束后的文本*/
        val onPostText: CharSequence,
        /**计时时长（单位s）*/
        val timeLengthInSec: Int = 60,
        /**
         * 计时器刷新时间间隔频率（单位s）
         * 默认每隔1秒钟刷新一次计时器
         * */
        val timeIntervalInSec: Int = 1
    )
}
