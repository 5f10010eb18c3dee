/*
 * Callback contract through which implementers receive a mutable map of integer keys to integer
 * values.
 */
package com.priritia.sonkwoandroid.search.listener

interface AmountInterface {

    fun amount(map: MutableMap<Int,Int>)
}
