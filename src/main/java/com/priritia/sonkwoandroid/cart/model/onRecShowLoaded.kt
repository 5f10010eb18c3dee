/*
 * Handles the recommend-show response in two passes. Each pass first sorts its list in place by
 * weight, highest first. Cart hints supply only the purchase tip. Big-data entries are scanned in
 * order, and the first one whose first text link is live drives the recommendation. If no entry is
 * live, nothing is posted.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.custom.bean.CartHint
import com.priritia.sonkwoandroid.custom.bean.GameBigData
import com.priritia.sonkwoandroid.custom.bean.RecommendShowBean

internal fun AllGameModel.onRecShowLoaded(bean: RecommendShowBean) {
    bean.data.Cart_Hint?.apply {
        if (this.isNotEmpty()) {
            // A list with one element needs no sort, so the MutableList cast is only reached with
            // two or more hints.
            if (this.size > 1) {
                (this as MutableList<CartHint>).sortWith(CartHintWeightComparator<Any>())
            }
            // Only the heaviest hint after sorting is used, and a null word leaves purchaseTip
            // unchanged.
            if (this[0].theme?.custom_word?.chs != null) {
                purchaseTip.postValue(
                    this@apply[0].theme?.custom_word?.chs
                )
            }
        }
    }

    bean.data.Game_BigData?.apply {
        if (this.isNotEmpty()) {
            if (this.size > 1) {
                (this as MutableList<GameBigData>).sortWith(GameBigDataWeightComparator<Any>())
            }

            for (i in this.indices) {
                val isShowRec: Boolean =
                    if (this[i].theme?.custom_text_and_links?.isNotEmpty() == true) {
                        // Only the first text link is checked.
                        if (this[i].theme!!.custom_text_and_links!![0].started_at_timestamp == null &&
                            this[i].theme!!.custom_text_and_links!![0].ended_at_timestamp == null
                        ) {
                            // A link with neither bound set counts as always live.
                            true

                        } else {
                            // An entry with exactly one bound set is hidden. With both bounds set,
                            // the checks are strict: start 1000 and end 5000 show at now 3000 but
                            // not at 1000 or 5000.
                            if (this[i].theme!!.custom_text_and_links!![0].started_at_timestamp == null || this[i].theme!!.custom_text_and_links!![0].ended_at_timestamp == null) {
                                false
                            } else {
                                // With both bounds set, it shows only when now is after the start
                                // and before the end.
                                System.currentTimeMillis() > this[i].theme!!.custom_text_and_links!![0].started_at_timestamp.toString()
                                    .toLong()

                                        && System.currentTimeMillis() < this[i].theme!!.custom_text_and_links!![0].ended_at_timestamp.toString()
                                    .toLong()

                            }
                        }

                    } else {
                        false
                    }
                if (isShowRec) {
                    if (this[i].theme?.custom_text_and_links!![0].text?.chs != null) {
                        recTitle.postValue(this[i].theme?.custom_text_and_links!![0].text?.chs)
                    }
                    // Reaching this point sets the title and flag and calls getRecommendData; the
                    // break ends the scan, so this runs at most once per response.
                    this@onRecShowLoaded.isShowRec.postValue(true)
                    getRecommendData()
                    break
                }
            }
        }
    }

}
