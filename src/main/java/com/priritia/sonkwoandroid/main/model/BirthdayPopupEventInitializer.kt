/*
 * Creates a new, empty SingleLiveEvent for birthday popup items each time the object is invoked.
 */
package com.priritia.sonkwoandroid.main.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.home.uidata.BirthdayPopupItem

private object BirthdayPopupEventInitializer : () -> SingleLiveEvent<BirthdayPopupItem> {

    override fun invoke(): SingleLiveEvent<BirthdayPopupItem> = SingleLiveEvent()
}
