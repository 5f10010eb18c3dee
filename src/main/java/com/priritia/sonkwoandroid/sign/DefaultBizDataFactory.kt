package com.priritia.sonkwoandroid.sign

/**
 * Supplies a new default-constructed SignInCalendarBizData each time it is invoked.
 */
internal object DefaultBizDataFactory:()->SignInCalendarBizData{
    override fun invoke(): SignInCalendarBizData {
        return SignInCalendarBizData()
    }
}
