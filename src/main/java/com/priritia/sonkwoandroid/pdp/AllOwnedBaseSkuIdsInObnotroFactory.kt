/*
 * Supplies a fresh, empty mutable list of strings on each call.
 */
package com.priritia.sonkwoandroid.pdp

internal val AllOwnedBaseSkuIdsInObnotroFactory = { arrayListOf<String>() }
