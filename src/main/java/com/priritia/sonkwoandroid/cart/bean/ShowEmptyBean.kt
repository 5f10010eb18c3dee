/*
 * Wraps a single isEmpty flag in a one-field message object.
 */
package com.priritia.sonkwoandroid.cart.bean

class ShowEmptyBean(val isEmpty: Boolean)
