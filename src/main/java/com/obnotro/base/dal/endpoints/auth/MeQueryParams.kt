/*
 * Collects flags for a current-user request and turns several of them into fixed query pairs,
 * mostly with value "1". The quick-pay flags add account config attributes instead, using
 * quickPayId and, when opening, openQuickPayCode.
 */
package com.obnotro.base.dal.endpoints.auth

class MeQueryParams(
    private val queryHasBindPhoneNumber: Boolean = false,
    private val queryHasSetPwd: Boolean = false,
    private val queryHasBindEmail: Boolean = false,
    private val querySteamOpen: Boolean = false,
    private val queryPersonalInfo: Boolean = false,
    private val queryBindPlatform: Boolean = false,
    private val queryUserWalletInfo: Boolean = false,
    private val queryUserPointInfo: Boolean = false,
    private val openUserQuickPay: Boolean = false,
    private val closeUserQuickPay: Boolean = false,
    private val openQuickPayCode: String = "",
    private val quickPayId: String = "",
) {
    /**
     * Rebuilt on each access, with pairs in the order of the if blocks; for example, the wallet
     * and point flags give six wallet and config pairs, then two point pairs.
     */
    val queryValue: List<Pair<String, String>>
        get() {
            val result = mutableListOf<Pair<String, String>>()
            if (queryHasBindPhoneNumber) {
                result.add("q[phone_number_asterisks]" to "1")
            }

            if (queryBindPlatform) {
                result.add("q[platforms][show_id]" to "1")
                result.add("q[platforms][kind]" to "1")
            }

            if (queryUserWalletInfo) {
                result.add("q[wallet][balance]" to "1")
                result.add("q[wallet][status]" to "1")
                result.add("q[configs[][id]]" to "1")
                result.add("q[configs[][kind]]" to "1")
                result.add("q[configs[][key]]" to "1")
                result.add("q[configs[][value]]" to "1")
            }

            if (queryUserPointInfo) {
                result.add("q[point][history_score]" to "1")
                result.add("q[point][score]" to "1")
            }

            // Opening adds a verification_code pair after the four config fields, while closing
            // omits it. If both flags are set, both groups are appended with the same id.
            if (openUserQuickPay) {
                result.add("account[configs_attributes][][id]" to quickPayId)
                result.add("account[configs_attributes][][kind]" to "wallet")
                result.add("account[configs_attributes][][key]" to "quick_pay")
                result.add("account[configs_attributes][][value]" to "enabled")
                result.add("account[configs_attributes][][message][verification_code]" to openQuickPayCode)
            }

            if (closeUserQuickPay) {
                result.add("account[configs_attributes][][id]" to quickPayId)
                result.add("account[configs_attributes][][kind]" to "wallet")
                result.add("account[configs_attributes][][key]" to "quick_pay")
                result.add("account[configs_attributes][][value]" to "disabled")
            }

            return result
        }

    companion object {
        /**
         * A new instance with every flag false, so queryValue is empty.
         */
        val none: MeQueryParams get() = MeQueryParams()
    }
}
