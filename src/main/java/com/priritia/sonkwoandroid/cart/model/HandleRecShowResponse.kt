/*
 * Reads a recommendation display response and pushes its results into a GameListModel. Cart hints
 * are sorted by weight, highest first, and the top hint's Chinese custom word, if present, is
 * posted as the purchase tip. Game big-data items are sorted the same way and then scanned in
 * order. The first item whose first text-and-link entry is active posts its Chinese text as the
 * recommendation title, sets isShowRec, and starts getRecommendData. The time window excludes its
 * ends: with a start of 1000 and an end of 5000, a clock reading of 3000 qualifies, but 1000 or
 * 5000 does not.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.custom.bean.CartHint
import com.priritia.sonkwoandroid.custom.bean.GameBigData
import com.priritia.sonkwoandroid.custom.bean.RecommendShowBean

suspend fun handleRecShowResponse(model: GameListModel, response: HttpResponse) {
    // Casts in place so the response is smart-cast afterwards; a response of any other type throws
    // ClassCastException.
    response as RecommendShowBean
    response.data.Cart_Hint?.let { hints ->
        hints as MutableList<CartHint>
        if (hints.isNotEmpty()) {
            //根据权重排序
            if (hints.size > 1) {
                hints.sortWith(CartHintWeightDescendingComparator())
            }
            // Only the highest-weight hint is used, and its title is posted only when theme,
            // custom_word and chs are all non-null.
            hints[0].theme?.custom_word?.chs?.let { title ->
                model.purchaseTip.postValue(title)
            }
        }
    }
    response.data.Game_BigData?.let {
        it as MutableList<GameBigData>
        if (it.isNotEmpty()) {
            //根据权重排序
            if (it.size > 1) {
                it.sortWith(GameBigDataWeightDescendingComparator())
            }
            val size = it.size
            // Only the first text-and-link entry of each item is checked; an item with an empty
            // entry list is passed over.
            for (i in 0 until size) {
                // An item qualifies when its first entry has no start and no end time, or has both
                // and the current time is after start and before end.
                it[i].theme?.custom_text_and_links?.takeIf { links -> links.isNotEmpty() }
                    ?.let { customTextAndLinkLists ->
                    var isSelected: Boolean =
                        ((customTextAndLinkLists[0].started_at_timestamp ==
                                null &&
                                customTextAndLinkLists[0].ended_at_timestamp ==
                                null))
                                || (customTextAndLinkLists[0].started_at_timestamp !=
                                null &&
                                customTextAndLinkLists[0].ended_at_timestamp !=
                                null &&
                                System.currentTimeMillis() >
                                customTextAndLinkLists[0].started_at_timestamp.toString()
                                    .toLong() &&
                                System.currentTimeMillis() <
                                customTextAndLinkLists[0].ended_at_timestamp.toString()
                                    .toLong())
                    //筛选开始
                    if (isSelected) {
                        customTextAndLinkLists[0].text?.let { text ->
                            if (text.chs != null) {
                                model.recTitle.postValue(text.chs)
                            }
                        }

                        // isSelected is always true at this point, so this posts true.
                        model.isShowRec.postValue(isSelected)
                        model.getRecommendData()
                        // Returning ends the scan, so at most one item is chosen and
                        // getRecommendData runs at most once per response.
                        return
                    }
                }
            }
        }
    }
}
