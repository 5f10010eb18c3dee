package com.obnotro.base.dal.endpoints.auth

import org.junit.Assert.assertEquals
import org.junit.Test

/** The own-profile query: the fields asked for with the wallet info. */
class MeQueryParamsTest {

    @Test
    fun walletInfoAsksForEachConfigFieldByItsKey() {
        val keys = MeQueryParams(queryUserWalletInfo = true).queryValue.map { it.first }.filter { it.startsWith("q[configs") }
        assertEquals(listOf("q[configs[][id]]", "q[configs[][kind]]", "q[configs[][key]]", "q[configs[][value]]"), keys)
    }
}
