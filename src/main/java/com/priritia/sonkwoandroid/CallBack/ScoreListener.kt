package com.priritia.sonkwoandroid.CallBack

/**
 * Told the user's new points balance when another screen changes it.
 */
interface ScoreListener {
    fun <T> updateScore(s: T)
}
