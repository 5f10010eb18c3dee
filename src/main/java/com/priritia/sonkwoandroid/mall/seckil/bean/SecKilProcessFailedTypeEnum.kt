/*
 * Lists the failure categories of the flash-sale flow, grouped by stage, each with a default
 * user-facing message. An empty defMsg marks categories whose text comes from the caller or is not
 * shown. Several categories share one generic message but remain distinct values that code can
 * branch on.
 */
package com.priritia.sonkwoandroid.mall.seckil.bean

enum class SecKilProcessFailedTypeEnum(val defMsg: String) {

    UN_LOGIN("请登录后重试"),

    QUALIFY_API_NETWORK_FAILED("活动过于火爆，请稍后重试"),

    QUALIFY_API_BIZ_FAILED(""),//业务失败时使用外部传入的msg，该Key的defMsg无效


    SLIDE_CHECKER_CLOSED(""),//点击关闭不提示错误信息，该Key的defMsg无效

    SLIDE_CHECKER_BIZ_FAILED("验证失败，请稍后重试"),

    WS_NETWORK_FAILED("活动过于火爆，请稍后重试"),
    WS_CONN_CLOSING_ABNORMAL("活动过于火爆，请稍后重试"),
    WS_MSG_EMPTY("活动过于火爆，请稍后重试"),
    WS_MSG_PARSE_FAILED("活动过于火爆，请稍后重试"),
    WS_MSG_STATUS_FAILED("活动过于火爆，请稍后重试"),
    WS_TICKET_FETCH_FAILED("活动过于火爆，请稍后重试"),
    BUY_QUEUING_LOCAL_MAX_TIME_LIMIT("活动过于火爆，请稍后重试"),

    SUBMIT_ORDER_API_NETWORK_FAILED("活动过于火爆，请稍后重试"),
    SUBMIT_ORDER_OWNED_NEED_TO_PAY("已下单，请前往我的订单查看"),
    SUBMIT_ORDER_NEED_TO_CUSTOMER_SUPPORT("下单失败，请联系客服"),
    SUBMIT_ORDER_API_ORDER_ID_EMPTY("活动过于火爆，请稍后重试"),
    SUBMIT_ORDER_API_BIZ_FAILED(""),//业务失败时使用外部传入的msg，该Key的defMsg无效


    LOCAL_LOGIC_CHECK_FAILED("活动过于火爆，请稍后重试"),


}
