package com.priritia.sonkwoandroid.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Checks a mainland resident ID number before it is sent for real-name identity: 18 characters, a real birth
 * date in positions 7-14, and the ISO 7064 MOD 11-2 check character last ('X' stands for 10).
 */
object ValidateIDCard {

    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val checkChars = "10X98765432"

    @JvmStatic
    fun validateCard(idCard: String?): Boolean {
        val id = idCard?.trim()?.uppercase(Locale.ROOT) ?: return false
        if (!Regex("^\\d{17}[\\dX]$").matches(id)) return false
        val birth = id.substring(6, 14)
        val birthOk = try {
            SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { isLenient = false }.parse(birth) != null
        } catch (e: Exception) {
            false
        }
        if (!birthOk) return false
        val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
        return checkChars[sum % 11] == id[17]
    }
}
