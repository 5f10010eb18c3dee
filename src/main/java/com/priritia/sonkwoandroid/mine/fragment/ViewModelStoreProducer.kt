/*
 * Supplies the ViewModelStore of the owner from ownerProducer, calling ownerProducer again on
 * every invoke.
 */
package com.priritia.sonkwoandroid.mine.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
        Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
