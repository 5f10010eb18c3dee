/*
 * Describes why a flash-sale purchase attempt failed, as a category from
 * SecKilProcessFailedTypeEnum plus the message to show. The companion factories cover the stages
 * of the flow: login, qualification API, slide checker, WebSocket queue and order submission. Each
 * factory checks its boolean flags in a fixed priority order, and the first true flag wins. When
 * no flag is set, each factory falls back to a default category, which is the network-failure
 * category for most stages and SLIDE_CHECKER_CLOSED for the slide checker.
 */
package com.priritia.sonkwoandroid.mall.seckil.bean

/**
 * errorMsg defaults to the category's defMsg, so leaving it out for SLIDE_CHECKER_CLOSED yields an
 * empty message.
 */
class SecKilProcessFailedInfoBean(
    val errorType: SecKilProcessFailedTypeEnum,
    val errorMsg : String = errorType.defMsg,
) {

    /**
     * Optional override for the displayed text; until a non-null value is assigned, reading it
     * returns errorMsg, so callers can swap the text without losing errorMsg.
     */
    var displayErrMsg: String? = null
        get() = field ?: errorMsg

    companion object {

        fun createByUnLogin(): SecKilProcessFailedInfoBean {
            return SecKilProcessFailedInfoBean(SecKilProcessFailedTypeEnum.UN_LOGIN)
        }

        fun createByQualifyFailed(
            networkFailed: Boolean = false,
            bizFailed: Boolean = false,
            msg: String? = null,
        ): SecKilProcessFailedInfoBean {
            // Example: bizFailed = true with msg = null gives QUALIFY_API_BIZ_FAILED, but the
            // message falls back to QUALIFY_API_NETWORK_FAILED's defMsg because the biz category's
            // own defMsg is empty.
            return SecKilProcessFailedInfoBean(
                if (networkFailed) {
                    SecKilProcessFailedTypeEnum.QUALIFY_API_NETWORK_FAILED
                } else if (bizFailed) {
                    SecKilProcessFailedTypeEnum.QUALIFY_API_BIZ_FAILED
                } else {
                    SecKilProcessFailedTypeEnum.QUALIFY_API_NETWORK_FAILED
                },
                msg ?: SecKilProcessFailedTypeEnum.QUALIFY_API_NETWORK_FAILED.defMsg
            )
        }

        fun createBySlideCheckerFailed(
            closed: Boolean = false,
            bizFailed: Boolean = false,
        ): SecKilProcessFailedInfoBean {
            // There is no message parameter, so the text is always the chosen category's defMsg;
            // closed takes precedence when both flags are true.
            return SecKilProcessFailedInfoBean(
                if (closed) {
                    SecKilProcessFailedTypeEnum.SLIDE_CHECKER_CLOSED
                } else if (bizFailed) {
                    SecKilProcessFailedTypeEnum.SLIDE_CHECKER_BIZ_FAILED
                } else {
                    SecKilProcessFailedTypeEnum.SLIDE_CHECKER_CLOSED
                }
            )
        }

        fun createByWSFailed(
            networkFailed: Boolean = false,
            connClosingAbnormal: Boolean = false,
            msgEmpty: Boolean = false,
            msgParsedFailed: Boolean = false,
            msgStatusFailed: Boolean = false,
            ticketFetchedFailed: Boolean = false,
            buyQueuingLocalMaxTimeLimit: Boolean = false,
            msg: String? = null,
        ): SecKilProcessFailedInfoBean {
            // Flags are checked top to bottom, so msgEmpty and msgParsedFailed both true yields
            // WS_MSG_EMPTY; buyQueuingLocalMaxTimeLimit is also built here.
            return SecKilProcessFailedInfoBean(
                if (networkFailed) {
                    SecKilProcessFailedTypeEnum.WS_NETWORK_FAILED
                } else if (connClosingAbnormal) {
                    SecKilProcessFailedTypeEnum.WS_CONN_CLOSING_ABNORMAL
                } else if (msgEmpty) {
                    SecKilProcessFailedTypeEnum.WS_MSG_EMPTY
                } else if (msgParsedFailed) {
                    SecKilProcessFailedTypeEnum.WS_MSG_PARSE_FAILED
                } else if (msgStatusFailed) {
                    SecKilProcessFailedTypeEnum.WS_MSG_STATUS_FAILED
                } else if (ticketFetchedFailed) {
                    SecKilProcessFailedTypeEnum.WS_TICKET_FETCH_FAILED
                } else if (buyQueuingLocalMaxTimeLimit) {
                    SecKilProcessFailedTypeEnum.BUY_QUEUING_LOCAL_MAX_TIME_LIMIT
                } else {
                    SecKilProcessFailedTypeEnum.WS_NETWORK_FAILED
                },
                msg ?: SecKilProcessFailedTypeEnum.WS_NETWORK_FAILED.defMsg
            )
        }

        fun createBySubmitOrderFailed(
            networkFailed: Boolean = false,
            ownedNeedToPay: Boolean = false,
            needToCustomerSupport: Boolean = false,
            orderIdEmpty: Boolean = false,
            otherBizFailed: Boolean = false,
            msg: String? = null,
        ): SecKilProcessFailedInfoBean {
            // ownedNeedToPay is checked before needToCustomerSupport and orderIdEmpty; a null msg
            // takes SUBMIT_ORDER_API_NETWORK_FAILED's defMsg whatever category was chosen.
            return SecKilProcessFailedInfoBean(
                if (networkFailed) {
                    SecKilProcessFailedTypeEnum.SUBMIT_ORDER_API_NETWORK_FAILED
                } else if (ownedNeedToPay) {
                    SecKilProcessFailedTypeEnum.SUBMIT_ORDER_OWNED_NEED_TO_PAY
                } else if (needToCustomerSupport) {
                    SecKilProcessFailedTypeEnum.SUBMIT_ORDER_NEED_TO_CUSTOMER_SUPPORT
                } else if (orderIdEmpty) {
                    SecKilProcessFailedTypeEnum.SUBMIT_ORDER_API_ORDER_ID_EMPTY
                } else if (otherBizFailed) {
                    SecKilProcessFailedTypeEnum.SUBMIT_ORDER_API_BIZ_FAILED
                } else {
                    SecKilProcessFailedTypeEnum.SUBMIT_ORDER_API_NETWORK_FAILED
                },
                msg ?: SecKilProcessFailedTypeEnum.SUBMIT_ORDER_API_NETWORK_FAILED.defMsg
            )
        }
        
    }


}
