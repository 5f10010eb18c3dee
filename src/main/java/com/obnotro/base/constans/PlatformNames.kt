package com.obnotro.base.constans

/**
 * Lowercase keys compared against platform names; obnotro alone is a display label rather than a
 * lowercase key.
 */
object PlatformNames {
    const val obnotro:String = "杉果"
    const val bundle:String = "bundle"
    const val wechat:String = "wechat"
    const val steam:String = "steam"
    const val epic:String = "epic"
    const val bnet:String = "bnet"
    const val uplay:String = "uplay"
    const val cube:String = "cube"
    const val rockstar:String = "rockstar"
    const val wanmei:String = "wanmei"
}
