package com.priritia.rnmodule.alipay

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The payment result string the pay call decides on (status 8000 and up counts as paid).
 */
@RunWith(RobolectricTestRunner::class)
class PayResultTest {

    @Test
    fun statusAndMemoAreTakenFromTheirBraces() {
        // Each value is read from the braces after its key, and the result JSON does not affect
        // the status.
        val result = PayResult("resultStatus={9000};memo={paid};result={\"out_trade_no\":\"1\"}")
        assertEquals("9000", result.resultStatus)
        assertEquals("paid", result.memo)
    }

    @Test
    fun emptyBracesGiveEmptyFields() {
        val result = PayResult("resultStatus={6001};memo={};result={}")
        assertEquals("6001", result.resultStatus)
        // Empty braces give an empty string, not null.
        assertEquals("", result.memo)
    }

    @Test
    fun missingOrEmptyResultLeavesFieldsUnset() {
        // An empty or null string, or a missing key, leaves the field null.
        assertNull(PayResult("").resultStatus)
        assertNull(PayResult(null).memo)
        assertNull(PayResult("memo={x}").resultStatus)
    }
}
