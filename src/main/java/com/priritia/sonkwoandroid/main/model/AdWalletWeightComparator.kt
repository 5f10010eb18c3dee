/*
 * Orders AdWallet entries by descending weight by swapping the compareValues arguments, so weights
 * 1, 5, 3 sort as 5, 3, 1.
 */
package com.priritia.sonkwoandroid.main.model

import com.priritia.sonkwoandroid.custom.bean.AdWallet
import kotlin.comparisons.compareValues

/**
 * 通过weight字段从大到小进行排序
 */
class AdWalletWeightComparator : Comparator<AdWallet> {
    override fun compare(p0: AdWallet, p1: AdWallet) = compareValues(p1.weight, p0.weight)
}
