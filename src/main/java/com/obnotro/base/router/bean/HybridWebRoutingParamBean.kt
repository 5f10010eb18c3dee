/*
 * Holds the parameters for opening a hybrid web page, whose content is either a URL or a raw HTML
 * string. The parameters also carry the host and link types, a tab mode, header and progress-bar
 * switches and a page-scene code. Companion factories fill in preset combinations for four kinds
 * of page. exportSourceData derives the string that is actually handed on, tagging certain
 * help-site URLs. Both the bean and its nested UIConfig implement IRoutingBean, so they are
 * Serializable as a whole.
 */
package com.obnotro.base.router.bean

import com.obnotro.base.ext.appendQueryParam
import com.obnotro.base.ext.takeUrlHost
import com.obnotro.base.router.BrowserLinkType
import com.obnotro.base.router.ObnotroHostType

data class HybridWebRoutingParamBean(
    val sourceData: String,
    val dataSourceType: BrowserSourceDataType,
    var presetTitle: String? = null,

    val obnotroHostType: ObnotroHostType,
    val browserLinkType: BrowserLinkType,
    val singleTabMode: Boolean = false,
    val uiConfig: UIConfig = UIConfig(),

    val adaptTouchEventInHorizontalScroller: Boolean = false,
    val browseInPageScenes: BrowseInPageScenes = BrowseInPageScenes.OTHER

) : IRoutingBean {

    /**
     * Scene codes are carried as strings; OTHER is the constructor default, so only the simple-H5,
     * center-page and tab factories set a scene.
     */
    enum class BrowseInPageScenes(val scene: String) {
        HOME_INNER_TAB("1"),
        HOME_CENTER_PAGE("2"),
        SIMPLE_WEB_BROWSER_PAGE("3"),
        OTHER("")
    }

    /**
     * False for empty or whitespace-only sourceData; the URL or HTML format is not checked.
     */
    val requiredParamAvailable: Boolean
        get() = sourceData.isNotBlank()

    enum class BrowserSourceDataType {
        URL,
        HTML_DATA
    }

    /**
     * Every switch defaults to true, so omitted arguments keep that part of the page;
     * webViewBgColor stays null unless a colour is passed.
     */
    class UIConfig(
        val needHeaderBar: Boolean = true,
        val needProgressBar: Boolean = true,
        val needHeaderCloseBtn: Boolean = true,
        val needHeaderRefreshBtn: Boolean = true,
        val needHeaderMenuBtn: Boolean = true,
        val webViewBgColor: Int? = null
    ) : IRoutingBean

    val exportSourceData: String
        get() {
            // HTML_DATA content skips the host check and is returned unchanged by the final
            // return.
            if (dataSourceType == BrowserSourceDataType.URL) {
                // 获取当前 url 的 host
                val tag = sourceData.takeUrlHost
                // The test is whether a fixed help host string contains the extracted host as a
                // substring. For example, if takeUrlHost yields help.shop-hk.example, the URL is
                // passed on with return_app to true; a null host or any other host leaves
                // sourceData as is.
                if (tag != null && ("help.shop-cn.example".contains(tag) || "help.shop-hk.example".contains(
                        tag
                    ))
                ) {
                    return sourceData.appendQueryParam(listOf("return_app" to "true"))

                } else return sourceData
            }

            return sourceData
        }

    companion object {
        /**
         * Keeps the default UIConfig and singleTabMode false, so the full header and progress bar
         * show.
         */
        fun createBySimpleH5(
            linkUrl: String,
            title: String? = null,
            obnotroHostType: ObnotroHostType,
            browserLinkType: BrowserLinkType
        ): HybridWebRoutingParamBean {
            return HybridWebRoutingParamBean(
                sourceData = linkUrl,
                dataSourceType = BrowserSourceDataType.URL,
                presetTitle = title,
                obnotroHostType = obnotroHostType,
                browserLinkType = browserLinkType,
                browseInPageScenes = BrowseInPageScenes.SIMPLE_WEB_BROWSER_PAGE
            )
        }

        /**
         * Inline HTML hides the header and progress bar, uses singleTabMode, and leaves the scene
         * as OTHER.
         */
        fun createByLoadHTMLString(
            htmlData: String,
            title: String? = null,
            obnotroHostType: ObnotroHostType = ObnotroHostType.OBNOTRO_NATIVE,
            browserLinkType: BrowserLinkType = BrowserLinkType.INNER,
            bgColorInt: Int? = null
        ): HybridWebRoutingParamBean {
            return HybridWebRoutingParamBean(
                sourceData = htmlData,
                dataSourceType = BrowserSourceDataType.HTML_DATA,
                presetTitle = title,
                obnotroHostType = obnotroHostType,
                browserLinkType = browserLinkType,
                singleTabMode = true,
                uiConfig = UIConfig(
                    needHeaderBar = false,
                    needProgressBar = false,
                    webViewBgColor = bgColorInt
                )
            )
        }

        /**
         * The host and link types are fixed rather than taken from the caller; the header is
         * hidden and only the progress bar stays.
         */
        fun createByMainCenterH5(link: String): HybridWebRoutingParamBean {
            return HybridWebRoutingParamBean(
                sourceData = link,
                dataSourceType = BrowserSourceDataType.URL,
                obnotroHostType = ObnotroHostType.OBNOTRO_NATIVE,
                browserLinkType = BrowserLinkType.INNER,
                singleTabMode = true,
                uiConfig = UIConfig(
                    needHeaderBar = false,
                    needProgressBar = true
                ),
                browseInPageScenes = BrowseInPageScenes.HOME_CENTER_PAGE
            )
        }

        // 存在横向滑动 tabRow
        fun createByHomepageTabWebPage(
            link: String,
            obnotroHostType: ObnotroHostType,
            browserLinkType: BrowserLinkType
        ): HybridWebRoutingParamBean {
            // This is the only factory that turns on adaptTouchEventInHorizontalScroller.
            return HybridWebRoutingParamBean(
                sourceData = link,
                dataSourceType = BrowserSourceDataType.URL,
                obnotroHostType = obnotroHostType,
                browserLinkType = browserLinkType,
                singleTabMode = true,
                uiConfig = UIConfig(
                    needHeaderBar = false,
                    needProgressBar = true,
                ),
                adaptTouchEventInHorizontalScroller = true,
                browseInPageScenes = BrowseInPageScenes.HOME_INNER_TAB
            )
        }
    }
}
