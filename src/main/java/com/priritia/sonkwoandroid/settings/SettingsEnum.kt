/*
 * Lists the settings screen entries in declaration order, each pairing a displayed title with a
 * listItemType, which is 0 for every constant here.
 */
package com.priritia.sonkwoandroid.settings

enum class SettingsEnum(val title:String,val listItemType:Int) {
    //设置项列表
    BASE_INFO("基本信息",0),
    ADDRESS("收货地址",0),
    ACCOUNT_SAFE("账号安全",0),
    PRIVATE_SETTINGS("隐私设置",0),
    PUSH_SETTINGS("通知设置",0),
    WATER_MARKS("上传图片添加水印",0),
    CACHE_CLEAR("清除缓存",0),
    FEED_BACKS("建议与反馈",0),
    ABOUT_US("关于我们",0),

    //账号安全相关设置项
    CHANGE_PASSWORD("修改密码",0),
    BIND_EMAIL("邮箱绑定",0),
    BIND_PHONE("手机绑定",0),
    BIND_WECHAT("微信绑定",0),
    BIND_QQ("QQ绑定",0),

    FOLLOW_WECHAT_OFFICIAL("关注微信公众号",0),
    BIND_ALI_PAY("支付宝绑定",0),
    IDENTIFY("实名认证",0),
    /**
     * This title holds a full explanatory sentence rather than a short label.
     */
    QUICK_PAY("果币免密支付，开启时100元以下订单免验证码",0),
    ACCOUNT_OFF("账号注销",0)


}
