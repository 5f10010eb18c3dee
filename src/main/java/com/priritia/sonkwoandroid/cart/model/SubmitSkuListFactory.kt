/*
 * Holds a lambda that returns a new empty ArrayList of Sku on each call.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.cart.bean.Sku

private val SubmitSkuListFactory = { ArrayList<Sku>() }
