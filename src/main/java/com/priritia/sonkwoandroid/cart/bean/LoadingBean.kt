/*
 * Carries a single manage flag, fixed at construction.
 */
package com.priritia.sonkwoandroid.cart.bean

class LoadingBean(val manage: Boolean) {
}
