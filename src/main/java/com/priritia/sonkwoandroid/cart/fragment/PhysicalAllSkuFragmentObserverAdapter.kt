package com.priritia.sonkwoandroid.cart.fragment

import androidx.lifecycle.Observer

/** 把函数包装成 Observer，onChanged 时直接调用该函数 */
private val observerAdapter: ((Any?) -> Unit) -> Observer<Any?> = { function ->
    Observer(function)
}
