/*
 * Turns a recommend-show response into the cart purchase tip. It casts the response, reorders its
 * hint list in place by weight, and posts the top hint's text to the model.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.custom.bean.CartHint
import com.priritia.sonkwoandroid.custom.bean.RecommendShowBean

/**
 * 把 [RecommendShowBean] 中的凑单提示按 weight 降序排列后，用第一条的文案回填 [PhysicalListModel.purchaseTip]。只处理 `cart_Hint` 非空的情形。
 */
internal fun handleRecShow(model: PhysicalListModel, response: HttpResponse) {
    val data = response as RecommendShowBean
    // The mutable cast lets sortWith reorder the bean's own list rather than a copy.
    val hintBean = data.data.Cart_Hint as MutableList<CartHint>?
    if (!hintBean.isNullOrEmpty()) {
        if (hintBean.size > 1) {
            // 按 weight 降序（大值在前）
            hintBean.sortWith(HintWeightComparator())
        }
        // A null theme, custom_word or chs skips posting and leaves purchaseTip as it was.
        hintBean[0].theme?.custom_word?.chs?.let {
            model.purchaseTip.postValue(it)
        }
    }
}
