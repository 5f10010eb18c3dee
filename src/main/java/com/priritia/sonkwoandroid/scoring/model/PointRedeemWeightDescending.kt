/*
 * Orders PointRedeem items by weight, heaviest first; passing b before a to compareValues reverses
 * natural order.
 */
package com.priritia.sonkwoandroid.scoring.model

import com.priritia.sonkwoandroid.scoring.bean.PointRedeem

import java.util.Comparator

class PointRedeemWeightDescending : Comparator<PointRedeem> {
    override fun compare(a: PointRedeem, b: PointRedeem): Int {
        return compareValues(b.weight, a.weight)
    }

}
