/*
 * Lists the two channels, phone number or email, for verification.
 */
package com.priritia.sonkwoandroid.mine.login.kit

enum class VerifyWay {
    PHONE_NUM,
    EMAIL
}
