/*
 * Creates a new single-shot event on each call, carrying a nullable wallet payment method for the
 * verify dialog.
 */
package com.priritia.sonkwoandroid.payment.model

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.payment.ObnotroWalletPaymentMethod

internal val NeedShowVerifyDialogEventFactory: () -> SingleLiveEvent<ObnotroWalletPaymentMethod?> = { SingleLiveEvent() }
