/*
 * Carries one flag, isNewOrder, for a cart order refresh.
 */
package com.priritia.sonkwoandroid.cart.bean

class CartToRefreshOrder(val isNewOrder: Boolean)
