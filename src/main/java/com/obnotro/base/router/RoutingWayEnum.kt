package com.obnotro.base.router

/**
 * How a routing target is resolved; NONE means no page could be found to open.
 */
enum class RoutingWayEnum{
    /*
    * 通过 app 页面本地的路由地址进行跳转
    * */
    BY_APP_PAGE_LOCAL_PATH,
    /*
    * 通过页面的 pageName 进行跳转
    * */
    BY_PAGE_NAME,

    /*
    * 通过 deep-link 的方式进行跳转
    * */
    BY_DEEPLINK,

    /*
    * 无法判定要跳转到的page或者没路由要跳
    * */
    NONE
}
