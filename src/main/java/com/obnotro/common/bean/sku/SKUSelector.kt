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

/**
 * Holds the specs chosen so far (one per group) and marks each spec selected, and enabled while
 * some sku still has it together with the choices of the other groups.
 */
class SKUSelector(val skuList: List<SKU>, val specList: List<Spec>) {

    val mSelected: MutableList<Spec> = mutableListOf()

    val selected: List<Spec>
        get() = mSelected

    fun addSelected(spec: Spec) {
        mSelected.add(spec)
        onSelectedChanged()
    }

    /** Drops the choice made in the spec's group. */
    fun removeSelected(spec: Spec) {
        mSelected.remove { it.groupId == spec.groupId }
        onSelectedChanged()
    }

    fun onSelectedChanged() {
        specList.forEach { spec ->
            spec.isSelected = mSelected.any { it.specId == spec.specId }
            val withOtherGroups = mSelected.filter { it.groupId != spec.groupId } + spec
            spec.isEnable = skuList.any { it.hasSpecs(withOtherGroups) }
        }
    }
}
