/*
 * Click listener with an empty body, usable wherever a (View) -> Unit is required.
 */
package com.priritia.sonkwoandroid.order

import android.view.View

/**
 * Close button of the pre-sale tip shown before a game sku order: does nothing, shared as one
 * instance.
 */
public final object GameSkuPreSaleTipCloseClick : Function1<View, Unit> {
  public override fun invoke(`it`: View) {
  }
}
