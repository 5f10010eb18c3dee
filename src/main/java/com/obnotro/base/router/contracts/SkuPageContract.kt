package com.obnotro.base.router.contracts

/**
 * Constant groups for sku pages. Values repeat across groups (0 to 2, 1 to 2, 1 to 3), so a value
 * has meaning only together with the page it is sent to.
 */
object SkuPageContract {

    /**
     * RN容器中转的游戏详情更多列表 - 合集
     * */
    const val DETAIL_MORE_LIST_GROUP = 0

    /**
     * RN容器中转的游戏详情更多列表 - 专题
     * */
    const val DETAIL_MORE_LIST_THEME = 1

    /**
     * RN容器中转的游戏详情更多列表 - 资料
     * */
    const val DETAIL_MORE_LIST_INFO = 2

    /**
     * 评论列表页 - 嗖壳评论
     * */
    const val REVIEW_TAB_OBNOTRO = 1

    /**
     * 评论列表页 - Steam评测
     * */
    const val REVIEW_TAB_STEAM = 2

    /**
     * 跳转至单个商品选择优惠券页面场景码，来源为 购物车
     *
     */
    const val SCENES_SKU_PIECE_COUPON_FROM_CART = 1

    /**
     * 跳转至单个商品选择优惠券页面场景码，来源为 预下单页-立即购买
     *
     */
    const val SCENES_SKU_PIECE_COUPON_FROM_PRE_ORDER = 2

    /**
     * 跳转至单个商品选择优惠券页面场景码，来源为 原生中转的预下单页-立即购买
     *
     */
    const val SCENES_SKU_PIECE_COUPON_FROM_NATIVE_PRE_ORDER = 3

}
