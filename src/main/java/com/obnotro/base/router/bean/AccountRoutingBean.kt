/*
 * Carries the flags for account-binding navigation: whether the request came from RN, whether to
 * go back after the next step, whether a page result is expected, and which of WeChat, QQ or
 * Alipay to bind. Instances come from the companion factories, each of which fixes one
 * combination. The phone-binding factories leave all bind flags false.
 */
package com.obnotro.base.router.bean

/**
 *
 * 这里存放 业务账号相关的 委托 RN 账号登录相关的页面 跳转 便于管理
 */
data class AccountRoutingBean(
    //来源于 RN
    val fromRN: Boolean = false,
    //是否需要 完下步之后 返回
    val needBack: Boolean = false,
    //是否需要回调页面结果
    val needResult: Boolean = false,
    //是否绑定微信
    val bindWechat: Boolean = false,
    //是否绑定QQ
    val bindQQ: Boolean = false,
    //是否绑定支付宝
    val bindAliPay: Boolean = false,
) : IRoutingBean {

    /**
     * The FromRN factories always set fromRN and never needResult, and only the WeChat and QQ ones
     * take needBack. The FromSimple factories leave fromRN false. Alipay has only a FromSimple
     * variant.
     */
    companion object {

        /**
         * 构建用于 绑定手机的 数据传输类
         */
        fun createByOpenBindPhoneFromSimple(needResult: Boolean = false): AccountRoutingBean {
            return AccountRoutingBean(needResult = needResult)
        }

        fun createByOpenBindPhoneFromRN(): AccountRoutingBean {
            return AccountRoutingBean(fromRN = true)
        }

        fun createByOpenBindWeChatFromRN(needBack: Boolean): AccountRoutingBean {
            return AccountRoutingBean(fromRN = true, needBack = needBack, bindWechat = true)
        }

        fun createByOpenBindQQFromRN(needBack: Boolean): AccountRoutingBean {
            return AccountRoutingBean(fromRN = true, needBack = needBack, bindQQ = true)
        }

        fun createByOpenBindWeChatFromSimple(
            needBack: Boolean,
            needResult: Boolean
        ): AccountRoutingBean {
            return AccountRoutingBean(
                needBack = needBack,
                needResult = needResult,
                bindWechat = true
            )
        }

        fun createByOpenBindQQtFromSimple(
            needBack: Boolean,
            needResult: Boolean
        ): AccountRoutingBean {
            return AccountRoutingBean(
                needBack = needBack,
                needResult = needResult,
                bindQQ = true
            )
        }

        fun createByOpenBindAliPayFromSimple(
            needBack: Boolean,
            needResult: Boolean
        ): AccountRoutingBean {
            return AccountRoutingBean(
                needBack = needBack,
                needResult = needResult,
                bindAliPay = true
            )
        }
    }
}
