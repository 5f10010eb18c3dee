/*
 * Each invoke builds a fresh SingleLiveEvent of Unit, so callers never share an instance.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.utils.SingleLiveEvent

import kotlin.Unit

internal object  CalendarUiDataFoundFactory:()-> SingleLiveEvent<Unit>{

    override fun invoke(): SingleLiveEvent<Unit> {
        return SingleLiveEvent()
    }

}
