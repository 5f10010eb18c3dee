package com.priritia.rnmodule

/**
 * RN 页面需要的沉浸式参数
 * @property rnPageNo String 页面的唯一标识符，-1 为所有 RN 页面有效
 * @property needImmersionBar Boolean 是否需要沉浸式状态栏
 * @property withKeyboard Boolean 是否需要处理键盘弹出时的行为
 * @property isLightStatusBar Boolean 是否为深色文字状态栏（如果为 true，则状态栏文字为深色，背景为亮色;反之则反之）
 * @property systemStatusBarColorStr String? 状态栏颜色
 * @property systemNaviBarColorStr String? 底部导航颜色
 */
class RnImmersionBarParams(
        val rnPageNo: String,
        val needImmersionBar: Boolean,
        val withKeyboard: Boolean,
        val isLightStatusBar: Boolean = true,
        val systemStatusBarColorStr: String? = null,
        val systemNaviBarColorStr: String? = null,
) {

    /**
     * 检查给定的 pageNo 是否匹配
     * @param givenNo String 给定的 pageNo
     * @return Boolean 如果给定的 pageNo 与当前的 pageNo 相同或当前的 pageNo 为 -1，则返回 true；
     * 当前的 pageNo 为空白或不匹配时返回 false
     */
    fun checkPageNo(givenNo: String): Boolean {
        return when {
            // A blank rnPageNo is checked before the "-1" wildcard, so it never matches any page,
            // even when givenNo is also blank.
            rnPageNo.isBlank() -> false
            // "-1" applies these params to every RN page, whatever givenNo is.
            rnPageNo == "-1" -> true
            rnPageNo == givenNo -> true
            else -> false
        }
    }


}
