/*
 * Returns a new empty ArrayList of string IDs each time invoked.
 */
package com.priritia.sonkwoandroid.pdp

internal val InSteamOwnSkuIdListFactory = { ArrayList<String>() }
