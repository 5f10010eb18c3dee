package com.obnotro.base.router.bean

/**
 * <p/>
 *
 * RN页面的跳转用的参数类
 *
 * <p/>
 *
 */
data class RNRoutingParamBean
    /**
     * 主构造方法
     *
     * @param rnPageName RN页面名字
     * @param rnPageParams RN组件可识别的参数
     * @param rawDeeplink 页面本身的rawDeeplink
     * @param dataParams 依赖data字段中的参数id
     * @param needReceiveBackPressedEvent 是否需要接收系统返回键事件
     */
    constructor(
    val rnPageName: String,
    val rnPageParams: Map<String, *>? = null,
    val rawDeeplink: String? = null,
    val dataParams: HashMap<String, Any>? = null,

    /**
     * 是否需要接收系统返回键事件
     */
    val needReceiveBackPressedEvent: Boolean = false

): IRoutingBean {

    /**
     * 必须的参数字段可用
     */
    val requiredParamAvailable: Boolean
        get() = rnPageName.isNotEmpty()

    // Each factory fills only one of rnPageParams, rawDeeplink or dataParams and leaves the other
    // two null.
    companion object {

        /**
         * 通过简单的页面切换方式构建一个RNRoutingParamBean
         *
         * @param rnPageName RN页面名字
         * @param rnPageParams RN组件可识别的参数
         * @return 通过指定参数 Bean对象
         */
        fun createBySimpleToRNPage(
            rnPageName: String,
            rnPageParams: Map<String, *>?,
        ) : RNRoutingParamBean {
            // needReceiveBackPressedEvent keeps its default false here, so pages opened this way
            // do not receive back-press events.
            return RNRoutingParamBean(
                rnPageName = rnPageName,
                rnPageParams = rnPageParams
            )
        }

        /**
         * 通过deeplink方式构建一个RNRoutingParamBean
         *
         * @param rnPageName RN页面名字
         * @param rawDeeplink 通过rawDeeplink字段来将DeeplinkBean转化为RNRoutingParamBean
         * @param needReceiveBackPressedEvent 是否需要接收系统返回键事件
         * @return 通过指定参数 Bean对象
         */
        fun createByDeeplinkToRNPage(rnPageName: String,rawDeeplink: String, needReceiveBackPressedEvent : Boolean) : RNRoutingParamBean {
            // The bean keeps rawDeeplink as given; nothing here parses it into rnPageParams.
            return RNRoutingParamBean(
                rnPageName = rnPageName,
                rawDeeplink = rawDeeplink,
                needReceiveBackPressedEvent = needReceiveBackPressedEvent
            )
        }

        /**
         * 通过该API跳转到的页面对应的页面添加一个额外字段补充，专门和data字段一起使用
         * 用于RouterPathBean中的data字段中的参数id依赖查询时使用
         *
         * @param rnPageName RN页面名字
         * @param dataParams 存放依赖查询需要用到的
         * @param needReceiveBackPressedEvent 是否需要接收系统返回键事件
         * @return 通过指定参数 Bean对象
         */
        fun createByPageNameToRNPage(
            rnPageName: String,
            dataParams: HashMap<String, Any>?,
            needReceiveBackPressedEvent : Boolean
        ) : RNRoutingParamBean {
            // dataParams goes in as the same HashMap reference, so later changes by the caller
            // show up in the bean. requiredParamAvailable uses isNotEmpty, so a blank page name
            // such as " " still passes.
            return RNRoutingParamBean(
                rnPageName = rnPageName,
                dataParams = dataParams,
                needReceiveBackPressedEvent = needReceiveBackPressedEvent
            )
        }

    }

}
