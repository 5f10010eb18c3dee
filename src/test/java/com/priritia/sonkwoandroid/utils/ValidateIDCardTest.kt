package com.priritia.sonkwoandroid.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Identity: the ID number check made before a real-name identity is sent. */
class ValidateIDCardTest {

    @Test
    fun checkCharacterAndBirthDateDecide() {
        // 18 characters: the last is a check character computed from the first 17, and the middle
        // digits must form a real birth date.
        assertTrue(ValidateIDCard.validateCard("11010519491231002X"))
        assertTrue(ValidateIDCard.validateCard("11010519491231002x"))   // lower-case x is read as X
        assertTrue(ValidateIDCard.validateCard("110105200002291235"))   // 29 Feb of a leap year
        assertFalse(ValidateIDCard.validateCard("110105194912310021"))  // wrong check character
        assertFalse(ValidateIDCard.validateCard("110105190002291239"))  // right check character, but 1900 had no 29 Feb
        assertFalse(ValidateIDCard.validateCard("11010519491231002"))   // 17 characters
        // null is rejected, not thrown on.
        assertFalse(ValidateIDCard.validateCard(null))
    }
}
