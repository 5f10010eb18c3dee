/*
 * A factory that builds a new GameSelectorTagAdapter on each call, so callers never share an
 * instance.
 */
package com.priritia.sonkwoandroid.mall.fragment

import com.priritia.sonkwoandroid.mall.adapter.GameSelectorTagAdapter

object ConfigAdapterInitializer : Function0<GameSelectorTagAdapter>{
    override fun invoke(): GameSelectorTagAdapter {
        return GameSelectorTagAdapter()
    }
}
