package com.priritia.sonkwoandroid.cart.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** 优先用持有者的默认 Factory，没有时退回 Fragment 的默认 Factory */
private val factoryProducer: (() -> ViewModelStoreOwner, Fragment) -> () -> ViewModelProvider.Factory =
    { ownerProducer, fragment ->
        {
            (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
