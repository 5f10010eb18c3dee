/*
 * Supplies a new ProductDetailRepository on each call.
 */
package com.priritia.sonkwoandroid.pdp

val RepositoryFactory = fun() = ProductDetailRepository()
