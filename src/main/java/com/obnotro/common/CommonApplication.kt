/*
 * Application base that forwards memory callbacks unchanged and holds one shared ShanYanBean.
 * Reading that bean before it is assigned throws.
 */
package com.obnotro.common

import com.obnotro.base.BaseApplication
import com.obnotro.common.bean.ShanYanBean

open class CommonApplication: BaseApplication() {

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    companion object{
        lateinit var shanYanBean: ShanYanBean
    }
}
