package com.priritia.sonkwoandroid.mall.seckil.bean

enum class SecKilBuyStepEnum {

    //开始（当前可不存在此步骤）
    START,

    //检查购买资格
    CHECK_BUY,

    //检查购买资格API已返回
    POST_CHECK_BUY,

    //展示滑动验证码
    SHOW_SLIDE_CHECKER,

    //滑动验证码结果已返回（当前为闭环代码，不返回结果时，该步骤不会被触发）
    ON_SLIDE_CHECKER_RESULT,

    //抢购排队中
    //WebSocket：
    //建立WebSocket连接
    //WebSocket收到有效抢购票据
    //过期及超时：
    //WebSocket连接超时（包含超过了最终有效收到的票据的时间）（过期后，在买单步骤时，如果拿到了实时票据，也将继续购买）
    BUY_QUEUING,


    //已拿到抢购票据相关
    //WebSocket连接相关：
    //关闭WebSocket连接
    //接口相关：
    //开始提交抢购订单，调用提交订单接口
    //关于购买流程的所有步骤均已结束且最终出现故障时（进入了到最终结果页，全闭环）也包含在内
    //过期及超时：
    //发现WebSocket连接的票据已过期或超时，但为本地第一个拿到的实时票据
    //排队状态的有效期超时，但提交抢购表单接口已发起或已返回
    BUY_TICKET_FETCHED,


    //订单相关
    //提交抢购订单（点击或自动）
    BUY_SUBMIT_ORDER,


    //提交抢购订单返回后，到支付页或订单详情页
    //手动需求：
    //抢购期间，点击过抢购按钮【在没有进入排队之前，抢购期间只能点击一次，如果进入到有效排队中，则无论是成功或失败，均不允许重试】
    //已提交过抢购订单
    TO_PAY_ORDER_PAGE,


    //这个quit状态用来一个出口统一处理所有被弹出时的清理动作(定时器、WebSocket、网络请求等等）
    FINISH,

    /**
     * Declared after FINISH, so its ordinal is the highest; code comparing steps by ordinal would
     * rank it after every other step.
     */
    READY,
}
