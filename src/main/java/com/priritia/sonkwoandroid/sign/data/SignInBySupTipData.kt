/*
 * Holder for the day targeted by a sup sign-in, plus its point cost and continuous-day counts as
 * strings.
 */
package com.priritia.sonkwoandroid.sign.data

import com.obnotro.base.work.date.CalendarViewDayInfo

class SignInBySupTipData(
    val targetDayInfo : CalendarViewDayInfo,
    var costPoints : String = "",
    var accContinuousDaysAfterSignInBySup : String = "",
    var continuousDaysInTotalAfterSignInBySup : String? = null
) {

}
