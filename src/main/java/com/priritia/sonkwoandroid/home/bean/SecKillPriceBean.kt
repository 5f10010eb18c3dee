/*
 * Gives a named list type for SecKillPriceBeanItem entries.
 */
package com.priritia.sonkwoandroid.home.bean

class SecKillPriceBean : ArrayList<SecKillPriceBeanItem>()
