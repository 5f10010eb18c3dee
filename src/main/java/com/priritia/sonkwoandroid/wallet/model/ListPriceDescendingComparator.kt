/*
 * Orders Sku items from highest to lowest list price.
 */
package com.priritia.sonkwoandroid.wallet.model

import com.priritia.sonkwoandroid.wallet.bean.Sku

class ListPriceDescendingComparator : Comparator<Sku> {
    override fun compare(o1: Sku, o2: Sku): Int {
        // The arguments are swapped, so the order is descending: "9.99" sorts before "5.00". A
        // non-numeric price throws NumberFormatException.
        return compareValues(o2.list_price.toDouble(), o1.list_price.toDouble())
    }
}
