package com.priritia.sonkwoandroid.sign.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.SignInRecordModel

/** Sign-in calendar: how a backend sign-in record becomes a calendar day's record. */
class SignInRecordRulesTest {

    @Test
    fun recordTypeTellsNormalFromMakeUpSignIn() {
        // Type "1" is a normal sign-in, "2" a make-up one.
        val normal = SignInRecordUIData.mapFromModel(SignInRecordModel(recordId = "r1", type = "1", srcDate = "2024-03-05"))!!
        assertTrue(normal.getSignedInByNormal())
        assertFalse(normal.getSignedInBySup())
        val makeUp = SignInRecordUIData.mapFromModel(SignInRecordModel(recordId = "r2", type = "2", srcDate = "2024-03-04"))!!
        assertFalse(makeUp.getSignedInByNormal())
        assertTrue(makeUp.getSignedInBySup())
        // The date is kept in its yyyy-MM-dd form.
        assertEquals("2024-03-04", makeUp.getSrcDateFmtStr())
        // No rewards listed: the day has no special reward, so nothing counts as received.
        assertFalse(makeUp.hasRewards)
        assertFalse(makeUp.rewardHasReceived)
    }

    @Test
    fun recordsWithoutAUsableDateAreDropped() {
        // A blank date drops the record.
        assertNull(SignInRecordUIData.mapFromModel(SignInRecordModel(recordId = "r1", type = "1", srcDate = " ")))
        // A date in another format drops the record.
        assertNull(SignInRecordUIData.mapFromModel(SignInRecordModel(recordId = "r1", type = "1", srcDate = "05/03/2024")))
        // A missing date drops the record.
        assertNull(SignInRecordUIData.mapFromModel(SignInRecordModel(recordId = "r1", type = "1")))
    }

    @Test
    fun aMissingRecordIdIsKeptAsEmpty() {
        val record = SignInRecordUIData.mapFromModel(SignInRecordModel(type = "1", srcDate = "2024-03-05"))!!
        // A missing record id is kept as an empty string, not null.
        assertEquals("", record.getRecordId())
    }
}
