/*
 * Gathers every callback a cart page must answer into one interface, so a single implementation
 * can serve the bottom bar, page UI, each item view type and the invalid-SKU view.
 */
package com.priritia.sonkwoandroid.cart

import com.priritia.sonkwoandroid.cart.kit.CartBottomBarView
import com.priritia.sonkwoandroid.cart.kit.CartFragmentPageUI
import com.priritia.sonkwoandroid.cart.kit.CartGameItemView
import com.priritia.sonkwoandroid.cart.kit.CartInvalidSkuView
import com.priritia.sonkwoandroid.cart.kit.CartPhysicalItemView
import com.priritia.sonkwoandroid.cart.v3.CartGamePLPItemViewV3
import com.priritia.sonkwoandroid.kit.PLPCallback

interface CartUIPageCallback : CartBottomBarView.Callback, CartFragmentPageUI.Callback, PLPCallback, CartGameItemView.Callback, CartPhysicalItemView.Callback, CartPhysicalPLPItemView.Callback, CartGamePLPItemViewV3.Callback, CartInvalidSkuView.Callback
