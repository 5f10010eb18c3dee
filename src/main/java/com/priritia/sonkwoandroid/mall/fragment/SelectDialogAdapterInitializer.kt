/*
 * A factory that returns a new MallSelectAdapter on each call, so each caller gets its own.
 */
package com.priritia.sonkwoandroid.mall.fragment

import com.priritia.sonkwoandroid.mall.adapter.MallSelectAdapter

object SelectDialogAdapterInitializer : Function0<MallSelectAdapter>{
    override fun invoke(): MallSelectAdapter {
        return MallSelectAdapter()
    }
}
