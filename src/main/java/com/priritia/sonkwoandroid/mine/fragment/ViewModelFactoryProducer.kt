/*
 * Supplies a ViewModelProvider.Factory and resolves the owner through ownerProducer each time it
 * is invoked.
 */
package com.priritia.sonkwoandroid.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // Uses the owner's default factory when the owner implements
        // HasDefaultViewModelProviderFactory. Otherwise it falls back to the fragment's own
        // default factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
