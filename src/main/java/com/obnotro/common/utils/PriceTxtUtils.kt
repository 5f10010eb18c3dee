/*
 * Writes a current price and an original price into TextViews, each prefixed with ¥ and formatted
 * through StringUtils.getNumRoundValue. When the two prices are equal, the original price is
 * hidden, and curOrgDropTxt also hides its drop label. Otherwise the original price is struck
 * through, and curOrgDropTxt also shows the rounded percentage saved. The functions hold no state
 * and change only the views passed in.
 */
package com.obnotro.common.utils

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.obnotro.base.utils.StringUtils

class PriceTxtUtils {
    companion object {

        /**
         * 现价-原价
         */
        fun curOrgTxt(curTxt: TextView, orgTxt: TextView, curPrice: Double, orgPrice: Double) {
            //现价
            val curTxtContent = "¥${StringUtils.getNumRoundValue(curPrice, 2, true)}"
            // The range from length - 2 to length covers the last two characters, so for ¥12.50 it
            // spans indices 4 to 6, the "50".
            TextSpanUtils.setText2BigSmall(
                curTxt,
                curTxtContent,
                10,
                curTxtContent.length - 2,
                curTxtContent.length
            )
            //原价
            orgTxt.text = "¥${StringUtils.getNumRoundValue(orgPrice, 2, true)}"
            //比较两者是否相等
            if (curPrice == orgPrice) {
                orgTxt.visibility = View.GONE
            } else {
                // Visibility is set in both branches, so a view left GONE by an earlier call with
                // equal prices shows again.
                orgTxt.visibility = View.VISIBLE
                orgTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        /**
         * 现价-原价-减免
         */
        fun curOrgDropTxt(
            curTxt: TextView,
            orgTxt: TextView,
            dropTxt: TextView,
            curPrice: Double,
            orgPrice: Double
        ) {
            //现价
            curTxt.text = "¥${StringUtils.getNumRoundValue(curPrice, 2, true)}"
            //原价
            orgTxt.text = "¥${StringUtils.getNumRoundValue(orgPrice, 2, true)}"
            //比较两者是否相等
            if (curPrice == orgPrice) {
                orgTxt.visibility = View.GONE
                dropTxt.visibility = View.GONE
            } else {
                orgTxt.visibility = View.VISIBLE
                orgTxt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // The drop text is set only when the prices differ and is hidden when they
                // are equal.
                dropTxt.text =
                    "-${Math.round((orgPrice - curPrice) / orgPrice * 100)}%"
                // The label is Math.round((org - cur) / org * 100): org 100 and cur 80 give
                // "-20%", while org 30 and cur 20 give 33.3, shown as "-33%".
                dropTxt.visibility = View.VISIBLE
            }
        }

    }
}
