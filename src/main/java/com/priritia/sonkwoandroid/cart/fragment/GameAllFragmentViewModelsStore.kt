/*
 * Turns an owner producer into a ViewModelStore supplier; each call re-invokes the producer and
 * returns that owner's store.
 */
package com.priritia.sonkwoandroid.cart.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private val viewModelStoreProducer: (() -> ViewModelStoreOwner) -> () -> ViewModelStore = { ownerProducer ->
    { ownerProducer().viewModelStore }
}
