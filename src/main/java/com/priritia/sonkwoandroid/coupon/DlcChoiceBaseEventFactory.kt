/*
 * A lambda that returns a new SingleLiveEvent carrying GameDLCBuyDialogUIData on each invocation.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.utils.SingleLiveEvent
import com.priritia.sonkwoandroid.pdp.ui.bean.GameDLCBuyDialogUIData

private val DlcChoiceBaseEventFactory = { SingleLiveEvent<GameDLCBuyDialogUIData>() }
