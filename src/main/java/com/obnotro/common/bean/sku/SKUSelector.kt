package com.obnotro.common.bean.sku

/**
 * Removes only the first element that matches the filter and returns it, or null when nothing
 * matches or the list is empty.
 */
inline fun <E> MutableList<E>.remove(filter: (E) -> Boolean): E? {
    val iterator = iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        if (filter(item)) {
            iterator.remove()
            return item
        }
    }
    return null
}
