/*
 * Carries the id and nickname that SentryReport attaches to crash reports.
 */
package com.priritia.report

data class SentryUser(
    val userId: String?,
    val nickname: String?
) {

    companion object {

        @JvmStatic
        fun fabricate(userId:Int?,nickname:String?): SentryUser? {
            // Only positive ids yield a user; null, zero or negative return null, which
            // bindLoginUser treats as logged out.
            if (userId != null && userId.takeIf { it > 0 } != null) {
                return SentryUser(userId = userId.toString(), nickname = nickname)
            }
            return  null
        }
    }
}
