package com.priritia.sonkwoandroid.cart.fragment

import androidx.fragment.app.Fragment

/** ViewModel 的持有者就是 Fragment 本身 */
private val ownerProducer: (Fragment) -> () -> Fragment = { fragment ->
    { fragment }
}
